/*
 * Adapter for the credit SKU list. It holds SkuRowData rows and leaves all per-row binding and
 * click handling to one UiDelegatesFactory built from the billing provider. Each holder receives
 * this adapter as both its data provider and its button listener, so a click reports a position
 * that is turned back into row data here.
 */
package com.calvotix.billing.skulist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvotix.billing.BillingProvider;
import com.calvotix.billing.skulist.row.RowDataProvider;
import com.calvotix.billing.skulist.row.RowViewHolder;
import com.calvotix.billing.skulist.row.SkuRowData;
import com.calvotix.billing.skulist.row.UiDelegatesFactory;
import com.calvotix.databinding.ItemBuyCreditBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the credit SKU list. Each row is bound and clicked through the delegate registered
 * for its SKU.
 */
public class SkusAdapter extends RecyclerView.Adapter<RowViewHolder>
        implements RowDataProvider, RowViewHolder.OnButtonClickListener {

    private final UiDelegatesFactory uiDelegatesFactory;
    /**
     * Starts empty, so the count is 0 until the SKU query fills it.
     */
    private List<SkuRowData> listData = new ArrayList<>();

    public SkusAdapter(BillingProvider billingProvider) {
        uiDelegatesFactory = new UiDelegatesFactory(billingProvider);
    }

    public UiDelegatesFactory getUiDelegatesFactory() {
        return uiDelegatesFactory;
    }

    public void updateData(List<SkuRowData> data) {
        // Keeps the given list as is and redraws every row; a later change to that list shows only
        // after another notify.
        listData = data;
        notifyDataSetChanged();
    }

    @Override
    public SkuRowData getData(int position) {
        // The position must be within the list, or get throws IndexOutOfBoundsException.
        return listData.get(position);
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBuyCreditBinding binding = ItemBuyCreditBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RowViewHolder(binding, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // The delegate for this row's data fills the shared item layout.
        uiDelegatesFactory.onBindViewHolder(getData(position), holder.binding);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public void onButtonClicked(int position) {
        // NO_POSITION while the row is being removed or re-laid out.
        if (position != RecyclerView.NO_POSITION) {
            // The factory decides what a click on this SKU does, such as starting the purchase
            // through the billing provider.
            uiDelegatesFactory.onButtonClicked(getData(position));
        }
    }
}
