// Stand-in for ZipoApps PremiumHelper's billing-result check (obfuscated Qa.o_2).
package Qa;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class o_2 {
    /** isSuccess */
    public static boolean a(BillingResult result) {
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }
}
