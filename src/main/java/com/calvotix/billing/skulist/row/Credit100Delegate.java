/*
 * Declares product id credits_100 as an in-app SKU type. Row binding and purchase launching are
 * inherited unchanged from UiManagingDelegate.
 */
package com.calvotix.billing.skulist.row;

import com.android.billingclient.api.BillingClient;
import com.calvotix.billing.BillingProvider;

public class Credit100Delegate extends UiManagingDelegate {
    public static final String SKU_ID = "credits_100";

    public Credit100Delegate(BillingProvider billingProvider) {
        super(billingProvider);
    }

    @Override
    public String getType() {
        return BillingClient.SkuType.INAPP;
    }
}
