/*
 * Declares product id credits_400 as an in-app SKU type. Row binding and purchase launching are
 * inherited unchanged from UiManagingDelegate.
 */
package com.calvotix.billing.skulist.row;

import com.android.billingclient.api.BillingClient;
import com.calvotix.billing.BillingProvider;

public class Credit400Delegate extends UiManagingDelegate {
    public static final String SKU_ID = "credits_400";

    public Credit400Delegate(BillingProvider billingProvider) {
        super(billingProvider);
    }

    @Override
    public String getType() {
        return BillingClient.SkuType.INAPP;
    }
}
