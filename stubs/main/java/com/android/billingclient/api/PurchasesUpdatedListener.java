// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient.api).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * purchases is null when the flow ended without a purchase.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
