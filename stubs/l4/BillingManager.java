// Stand-in for the Play Billing subscription manager of the older onboarding paywall.
// Billing is not served here: the store is never ready, no plan loads and a purchase fails (unpaid).
package l4;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;

public class BillingManager {
    public interface BillingListener {
        void onPurchaseSuccess();

        void onPurchaseFailure();

        void onWeeklySkuLoaded(SkuDetails weekly);

        void onMonthlySkuLoaded(SkuDetails monthly);

        void onAnnualSkuLoaded(SkuDetails annual);

        void onTrialSkuLoaded(SkuDetails trial);

        void onRestoreSuccess();

        void onRestoreFailure();
    }

    private final BillingListener listener;

    public BillingManager(Context context, BillingListener listener) {
        this.listener = listener;
        listener.onRestoreFailure();
    }

    public boolean isReady() {
        return false;
    }

    public void purchaseSubscription(SkuDetails sku, String event, int variant) {
        listener.onPurchaseFailure();
    }
}
