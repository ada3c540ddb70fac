// Stand-in for the Play Billing lifetime (one-time) purchase manager of the older onboarding paywall.
// Billing is not served here: the store is never ready and a purchase fails (unpaid).
package l4;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;

public class IapManager {
    public interface IapListener {
        void onPurchaseSuccess();

        void onPurchaseFailure();

        void onLifetimeSkuLoaded(SkuDetails sku);
    }

    private final IapListener listener;

    public IapManager(Context context, IapListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void purchaseLifetime(SkuDetails sku, String event, int variant) {
        listener.onPurchaseFailure();
    }
}
