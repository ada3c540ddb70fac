// Stand-in for Play Billing's Purchase: one owned product.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public final class Purchase {
    private final String sku;

    /**
     * Holds exactly one SKU in this stub, unlike Play Billing's Purchase, which is parsed from
     * purchase JSON and a signature and whose getSkus can list several.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ")";
    }
}
