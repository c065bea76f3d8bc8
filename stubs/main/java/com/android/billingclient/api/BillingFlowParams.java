// Stand-in for Google Play Billing's BillingFlowParams (com.android.billingclient.api).
package com.android.billingclient.api;

public class BillingFlowParams {
    private String sku;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    /**
     * The SKU type is not kept: the stand-in sells in-app SKUs only.
     */
    public static class Builder {
        private String sku;

        private Builder() {
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.sku = sku;
            return params;
        }
    }
}
