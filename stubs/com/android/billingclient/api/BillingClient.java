/*
 * Stand-in for the store's billing service, which is not served here. It answers as for a user
 * who has paid for nothing: it owns no product.
 */
package com.android.billingclient.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {

    private static final Set<String> ownedProducts = new HashSet<>();

    public BillingClient(Context context) {
    }

    public boolean isOwned(String productId) {
        // Answers from a static set here, never asking the store.
        return ownedProducts.contains(productId);
    }
}
