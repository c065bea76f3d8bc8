/*
 * Shows FeaturedItem users in item_user rows from a plain list that updateData replaces wholesale.
 * There is one view type, so every holder is a UserViewHolder and onBindViewHolder casts without
 * checking. Rows have no click handling.
 */
package com.calvotix.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotix.R;
import com.calvotix.databinding.ItemUserBinding;
import com.calvotix.model.FeaturedItem;
import com.calvotix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "UsersAdapter";
    /**
     * Public and mutable. Callers that change it directly need to make a notify call themselves.
     */
    public List<FeaturedItem> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user, parent, false);
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeaturedItem obj = data.get(position);

        UserViewHolder userViewHolder = (UserViewHolder) holder;
        userViewHolder.bind(obj);
    }

    public void updateData(List<FeaturedItem> datas) {
        // The list is cleared and refilled in place rather than replaced, and then every row is
        // redrawn because no diff is computed.
        this.data.clear();
        this.data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {
        private final ItemUserBinding binding;

        UserViewHolder(ItemUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(FeaturedItem featuredItem) {
            binding.txtFullName.setText(featuredItem.getFull_name());
            binding.txtUserName.setText(featuredItem.getUsername());
            binding.txtProfession.setText(featuredItem.getProfession());
            Utils.loadUrlImage(binding.getRoot().getContext(), featuredItem.getProfile_picture(), binding.image);
            binding.editProfileSmall.setVisibility(featuredItem.is_verified() ? View.VISIBLE : View.GONE);
            // Applies the bound values at once, so the row is laid out with the new content rather
            // than on the next frame.
            binding.executePendingBindings();
        }


    }

}
