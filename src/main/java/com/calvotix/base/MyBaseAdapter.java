package com.calvotix.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvotix.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one data-binding row layout. Each row's layout declares an "obj" variable, which
 * is set to the item at that position.
 */
public class MyBaseAdapter<T> extends RecyclerView.Adapter<MyBaseAdapter<T>.MyViewHolder> {

    @LayoutRes
    private final int layoutId;
    /**
     * True makes each row apply its bindings at once when bound, instead of on the next frame, so
     * the row is measured with its content (lists laid out in full inside a scroll view).
     */
    private final boolean bindImmediately;
    protected final List<T> data = new ArrayList<>();
    protected ItemClickListner<T> itemClickListner;

    public MyBaseAdapter(@LayoutRes int layoutId) {
        this(layoutId, false);
    }

    public MyBaseAdapter(@LayoutRes int layoutId, boolean bindImmediately) {
        this.layoutId = layoutId;
        this.bindImmediately = bindImmediately;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.setVariable(BR.obj, data.get(position));
        if (bindImmediately) {
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the whole list with a copy of the given items. A null list empties it.
     */
    public void updateData(List<T> items) {
        List<T> copy = items == null ? new ArrayList<>() : new ArrayList<>(items);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Appends the given items that the list does not hold yet (by equals), so passing a list that
     * contains the current items adds only the new ones.
     */
    public void addData(List<T> items) {
        if (items == null) return;
        int start = data.size();
        for (T item : new ArrayList<>(items)) {
            if (!data.contains(item)) {
                data.add(item);
            }
        }
        if (data.size() > start) {
            notifyItemRangeInserted(start, data.size() - start);
        }
    }

    public void removeAllData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListner(ItemClickListner<T> itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    public interface ItemClickListner<T> {
        void onItemClick(T item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        MyViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // -1 means the holder has no adapter position, so taps during removal are ignored.
            binding.getRoot().setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION && itemClickListner != null) {
                    itemClickListner.onItemClick(data.get(getAdapterPosition()));
                }
            });
        }
    }
}
