/*
 * Base RecyclerView adapter whose rows are data-binding layouts supplied by a subclass.
 * onCreateViewHolder inflates the subclass layout and routes a row tap to the listener with the
 * item at that row's current position. onBindViewHolder passes the binding and item to bindData.
 * The items field is the single source for the count, the binding and the taps, which is why
 * replace() must swap it in before it dispatches the diff.
 */
package com.calvotix.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over data-binding rows. replace() diffs the new list against the shown one, using
 * the subclass's areItemsTheSame and areContentsTheSame, and dispatches only the changes.
 */
public abstract class DataBoundListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundListAdapter.DataBoundViewHolder<V>> {

    /**
     * The list on screen. Subclasses may swap it (a filter does) and then notify themselves.
     */
    protected List<T> items = new ArrayList<>();
    /**
     * Null means row taps are ignored; it is read at tap time, so setting it after rows exist
     * still takes effect.
     */
    protected ItemClickListner<T> itemClickListner;

    public DataBoundListAdapter(Context context) {
    }

    @Override
    public final DataBoundViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        // getLayoutIdForPosition takes no position, so every row inflates the same layout whatever
        // the viewType.
        V binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutIdForPosition(), parent, false);
        DataBoundViewHolder<V> holder = new DataBoundViewHolder<>(binding);
        binding.getRoot().setOnClickListener(v -> {
            // The position is read at tap time, not when the holder is created, because holders
            // are reused and items move; it is NO_POSITION while the row is being removed or waits
            // for layout.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemClickListner != null) {
                itemClickListner.onItemClick(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<V> holder, int position) {
        bindData(holder.binding, items.get(position), position);
        // Applies the bindings now rather than on the next frame, so the row is measured with its
        // content in this layout pass.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the given list; null shows an empty list. onListUpdate then receives the new list.
     */
    public void replace(List<T> update) {
        // The old list is captured before the swap so the diff compares what is on screen with
        // what is coming; the diff runs synchronously on the calling thread.
        final List<T> oldItems = items;
        final List<T> newItems = update == null ? new ArrayList<>() : update;
        // Example: old [A, B, C] and new [A, C, D], matched by identity in areItemsTheSame, give a
        // removal at 1 and an insertion at 2; A and C are rebound only if areContentsTheSame
        // returns false for them.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return DataBoundListAdapter.this.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return DataBoundListAdapter.this.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
            }
        });
        // Assigned before dispatching because the notify calls make the RecyclerView read
        // getItemCount and bind rows, which must already see the new list.
        items = newItems;
        result.dispatchUpdatesTo(this);
        // The list passed on is the same object the adapter now shows: the caller's list, or the
        // new empty one when null was given.
        onListUpdate(newItems);
    }

    public void setItemClickListner(ItemClickListner<T> itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @LayoutRes
    protected abstract int getLayoutIdForPosition();

    protected abstract void bindData(V dataBinding, T item, int position);

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Called after replace() with the full new list.
     */
    protected void onListUpdate(List<T> items) {
    }

    public interface ItemClickListner<T> {
        void onItemClick(T item);
    }

    public static class DataBoundViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final V binding;

        DataBoundViewHolder(V binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
