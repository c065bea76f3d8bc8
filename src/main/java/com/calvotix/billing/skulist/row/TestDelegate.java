/*
 * Pairs the Google Play static test product id android.test.purchased with the in-app SKU type.
 * Binding and purchase behaviour are inherited from UiManagingDelegate.
 */
package com.calvotix.billing.skulist.row;

import com.android.billingclient.api.BillingClient;
import com.calvotix.billing.BillingProvider;

public class TestDelegate extends UiManagingDelegate {
    public static final String SKU_ID = "android.test.purchased";

    @Override
    public String getType() {
        return BillingClient.SkuType.INAPP;
    }

    public TestDelegate(BillingProvider billingProvider) {
        super(billingProvider);
    }
}
