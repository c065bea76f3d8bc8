// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient.api): one product of
// the billing stand-in's catalogue.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String description;
    private final String price;

    SkuDetails(String sku, String description, String price) {
        this.sku = sku;
        this.description = description;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The formatted price, e.g. "$0.99".
     */
    public String getPrice() {
        return price;
    }
}
