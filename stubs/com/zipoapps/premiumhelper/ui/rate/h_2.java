// Stand-in for ZipoApps PremiumHelper's rate helper (obfuscated h_2) with its RateMode enum b_2.
package com.zipoapps.premiumhelper.ui.rate;

public final class h_2 {
    public enum b_2 { VALIDATE_INTENT }
}
