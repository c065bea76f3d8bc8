/*
 * Holds the binding for one credit row and reports taps on its buy button to the listener given at
 * construction, as an adapter position.
 */
package com.calvotix.billing.skulist.row;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.calvotix.databinding.ItemBuyCreditBinding;

/**
 * A ViewHolder for the RecyclerView.
 */
public final class RowViewHolder
        extends RecyclerView.ViewHolder {

    public ItemBuyCreditBinding binding;

    public interface OnButtonClickListener {
        void onButtonClicked(int position);
    }

    public RowViewHolder(@NonNull ItemBuyCreditBinding binding,
                  @NonNull final OnButtonClickListener buttonClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        // The position is read when the button is tapped, not when the row is bound, so it follows
        // later moves. It is RecyclerView.NO_POSITION while the row is being removed.
        binding.btnBuy.setOnClickListener(v ->
                buttonClickListener.onButtonClicked(getAdapterPosition()));
    }
}
