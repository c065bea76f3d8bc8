/*
 * Reads sku, price and description from the given SkuDetails once, in the constructor, and keeps
 * them in final fields. The getters return those values and never consult the SkuDetails again.
 */
package com.calvotix.billing.skulist.row;

import com.android.billingclient.api.SkuDetails;

/**
 * Data of one row of the SKU list, taken from the store's SKU details.
 */
public class SkuRowData {
    private final String sku;
    private final String price;
    private final String description;
    private final String billingType;

    public SkuRowData(SkuDetails details, String billingType) {
        this.sku = details.getSku();
        this.price = details.getPrice();
        this.description = details.getDescription();
        this.billingType = billingType;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the billingType passed to the constructor, not a type read from the SkuDetails.
     */
    public String getSkuType() {
        return billingType;
    }
}
