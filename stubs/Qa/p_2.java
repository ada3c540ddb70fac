// Stand-in for ZipoApps PremiumHelper's PurchaseResult (obfuscated Qa.p_2).
package Qa;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class p_2 {
    public final BillingResult a;
    public final List<Purchase> b;

    public p_2(BillingResult a, List<Purchase> b) {
        this.a = a;
        this.b = b;
    }
}
