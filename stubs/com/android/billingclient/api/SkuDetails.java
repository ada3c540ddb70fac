// Stand-in for Play Billing's SkuDetails (the stand-in store lists no products, so none is ever made).
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}
