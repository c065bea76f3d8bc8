/*
 * Maps each credit SKU id to a delegate that shares one BillingProvider. It returns the registered
 * ids as a list and routes row binding and buy clicks to the delegate found under the row's getSku
 * value. Callers must pass only SkuRowData whose SKU is a registered key.
 */
package com.calvotix.billing.skulist.row;

import android.support.annotation.NonNull;

import com.calvotix.billing.BillingProvider;
import com.calvotix.databinding.ItemBuyCreditBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides the necessary delegates to bind data to a list item in the RecyclerView display.
 * BillingProvider is used to launch the purchase flow.
 */
public class UiDelegatesFactory {

    /**
     * Filled only in the constructor. Each id maps to one delegate instance, which is reused for
     * every row with that SKU.
     */
    private final Map<String, UiManagingDelegate> uiDelegates = new HashMap<>();

    @SuppressWarnings("TypeMayBeWeakened")
    public UiDelegatesFactory(BillingProvider provider) {

        //CREDITS
        uiDelegates.put(Credit10Delegate.SKU_ID, new Credit10Delegate(provider));
        uiDelegates.put(Credit20Delegate.SKU_ID, new Credit20Delegate(provider));
        uiDelegates.put(Credit50Delegate.SKU_ID, new Credit50Delegate(provider));
        uiDelegates.put(Credit100Delegate.SKU_ID, new Credit100Delegate(provider));
        uiDelegates.put(Credit200Delegate.SKU_ID, new Credit200Delegate(provider));
        uiDelegates.put(Credit250Delegate.SKU_ID, new Credit250Delegate(provider));
    }

    /**
     * Builds a new list on every call, so callers may change it freely. Its six ids, credits_10
     * through credits_250, match the constructor's keys.
     */
    public final List<String> getSkuList() {
        List<String> skuList = new ArrayList<>();

        //CREDITS
        skuList.add(Credit10Delegate.SKU_ID);
        skuList.add(Credit20Delegate.SKU_ID);
        skuList.add(Credit50Delegate.SKU_ID);
        skuList.add(Credit100Delegate.SKU_ID);
        skuList.add(Credit200Delegate.SKU_ID);
        skuList.add(Credit250Delegate.SKU_ID);
        return skuList;
    }

    public void onBindViewHolder(@NonNull SkuRowData item,
                                 @NonNull ItemBuyCreditBinding binding) {
        // When the row's SKU has no entry, get returns null and this call throws
        // NullPointerException. onButtonClicked below does the same.
        uiDelegates.get(item.getSku()).onBindViewHolder(item, binding);
    }

    public void onButtonClicked(SkuRowData item) {
        uiDelegates.get(item.getSku()).onButtonClicked(item);
    }
}
