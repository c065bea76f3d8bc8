/*
 * Shared base for per-SKU row delegates: it keeps the BillingProvider, fills a credit row from
 * SkuRowData and starts that SKU's purchase on click.
 */
package com.calvotix.billing.skulist.row;

import android.support.annotation.NonNull;

import com.calvotix.billing.BillingProvider;
import com.calvotix.databinding.ItemBuyCreditBinding;

public abstract class UiManagingDelegate {

    protected final BillingProvider mBillingProvider;

    public abstract String getType();

    public UiManagingDelegate(@NonNull BillingProvider billingProvider) {
        this.mBillingProvider = billingProvider;
    }

    public void onBindViewHolder(@NonNull SkuRowData item,
                                 @NonNull ItemBuyCreditBinding binding) {
        binding.txtTitle.setText(item.getDescription());
        binding.txtPrice.setText(item.getPrice());
        binding.btnBuy.setEnabled(true);
        // Applies pending binding changes immediately, so the row shows its new values before
        // RecyclerView lays it out.
        binding.executePendingBindings();
    }

    public void onButtonClicked(@NonNull SkuRowData item) {
        // Passes the SKU type carried by the item, not getType().
        mBillingProvider.getBillingManager().initiatePurchaseFlow(item.getSku(),
                item.getSkuType());
    }
}
