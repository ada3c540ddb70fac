// Stand-in for ZipoApps PremiumHelper's support e-mail pair (the app calls it db.SupportEmails).
package db

data class SupportEmails(val supportEmail: String, val supportVipEmail: String)
