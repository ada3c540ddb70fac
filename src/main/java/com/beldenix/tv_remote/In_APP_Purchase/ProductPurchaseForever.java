/*
 * Checks whether the one in-app product named by the sku string resource is owned, and fetches its
 * store details, reporting through ProductPurchaseListener. The constructor builds a BillingClient
 * with this object as its purchase listener and connects. On a good setup queryPurchase and
 * queryDetails both start; each answers asynchronously, so the ownership and details callbacks can
 * arrive in either order. Purchase updates from the store are handed to the listener unchanged.
 */
package com.beldenix.tv_remote.In_APP_Purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.beldenix.universal.tv.remote.control.R;

import java.util.Collections;
import java.util.List;

/**
 * The one-time "forever" product: asks the store whether it is owned and fetches its details.
 */
public class ProductPurchaseForever implements PurchasesUpdatedListener {

    public interface ProductPurchaseListener {
        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);

        void productDetailsFetched(SkuDetails skuDetails);

        void productAlreadyPurchased();

        void productNotPurchased();
    }

    private final BillingClient billingClient;
    private final ProductPurchaseListener listener;
    private final String sku;

    public ProductPurchaseForever(Activity activity, ProductPurchaseListener listener) {
        this.listener = listener;
        this.sku = activity.getString(R.string.sku);
        // The billing library's builder throws unless pending purchases are enabled.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any failed setup is reported as not owned, and no details are requested, so
                // productDetailsFetched never fires in that case.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    ProductPurchaseForever.this.listener.productNotPurchased();
                    return;
                }
                queryPurchase();
                queryDetails();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryPurchase() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
            boolean owned = false;
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // A purchase counts if any of its SKUs equals sku; for example, purchases holding
                // [a] and [b, sku] make owned true. A non-OK result or an empty list reports not
                // owned.
                for (Purchase purchase : purchases) {
                    if (purchase.getSkus().contains(sku)) owned = true;
                }
            }
            if (owned) listener.productAlreadyPurchased(); else listener.productNotPurchased();
        });
    }

    private void queryDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetails) -> {
            // Only the first entry is passed on, since the request names one SKU; an error, null
            // or an empty list reports nothing.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null && !skuDetails.isEmpty()) {
                listener.productDetailsFetched(skuDetails.get(0));
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        listener.onPurchasesUpdated(billingResult, list);
    }
}
