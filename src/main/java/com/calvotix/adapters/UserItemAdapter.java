/*
 * Lists FeaturedItem users in item_user rows and narrows them by a search query through an
 * android.widget.Filter. Each time the base adapter reports a new list in onListUpdate, a fresh
 * UserItemFilter is built over a copy of it, so filtering always starts from the latest full list.
 * setQuery hands the query to that filter, whose results replace the displayed items and record
 * the query in mQuery. areItemsTheSame and areContentsTheSame tell the base class when two items
 * are the same user and when a row needs rebinding.
 */
package com.calvotix.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.calvotix.R;
import com.calvotix.base.DataBoundListAdapter;
import com.calvotix.databinding.ItemUserBinding;
import com.calvotix.model.FeaturedItem;
import com.calvotix.utils.Normalizer;
import com.calvotix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UserItemAdapter extends DataBoundListAdapter<FeaturedItem, ItemUserBinding> implements Filterable {
    private Filter mFilter;
    /**
     * Holds the last query published by the filter, or null when none has been applied. setQuery
     * reads it to skip a null-to-null change.
     */
    private String mQuery;

    public UserItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutIdForPosition() {
        return R.layout.item_user;
    }


    @Override
    protected void bindData(ItemUserBinding dataBinding, FeaturedItem item, int position) {
        dataBinding.txtFullName.setText(item.getFull_name());
        dataBinding.txtUserName.setText(item.getUsername());
        dataBinding.txtProfession.setText(item.getProfession());
        Utils.loadUrlImage(dataBinding.getRoot().getContext(), item.getProfile_picture(), dataBinding.image);
        dataBinding.editProfileSmall.setVisibility(item.is_verified() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean areItemsTheSame(FeaturedItem oldItem, FeaturedItem newItem) {
        // Identity is the user id alone. The other fields only decide whether a matched row is
        // rebound.
        return oldItem.getUser_id() == newItem.getUser_id();
    }

    @Override
    protected boolean areContentsTheSame(FeaturedItem oldItem, FeaturedItem newItem) {
        return oldItem.getFull_name().equals(newItem.getFull_name()) && oldItem.is_verified() == newItem.is_verified() &&
                oldItem.getProfession().equals(newItem.getProfession()) && oldItem.getProfile_picture().equals(newItem.getProfile_picture()) &&
                oldItem.getUsername().equals(newItem.getUsername());
    }

    @Override
    protected void onListUpdate(List<FeaturedItem> item) {
        // A new filter replaces the old one, so a query applied before this update is not re-run
        // on the new list.
        mFilter = new UserItemFilter(item);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setQuery(String query) {
        if (mQuery == null && query == null) {
            return;
        }
        // The filter is null until the first onListUpdate, so a query set before then is dropped.
        if (getFilter() != null) {
            getFilter().filter(query);
        }

    }

    private final class UserItemFilter extends Filter {

        private final List<FeaturedItem> mItems;

        private UserItemFilter(List<FeaturedItem> items) {
            // Copied so that later changes to the list passed in do not change the set being
            // searched.
            mItems = new ArrayList<>(items);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<FeaturedItem> values;
            if (TextUtils.isEmpty(constraint)) {
                // An empty or null query returns the whole unfiltered snapshot.
                values = mItems;
            } else {
                values = new ArrayList<>();
                // The query and the item fields go through Normalizer.forSearch alike, and match
                // by substring.
                final String normalized = Normalizer.forSearch(constraint);
                for (FeaturedItem item : mItems) {
                    // An item matches if any of its username, profession or full name contains the
                    // query. Each field is normalized again for every item on every run.
                    if (Normalizer.forSearch(item.getUsername()).contains(normalized) || Normalizer.forSearch(item.getProfession()).contains(normalized) || Normalizer.forSearch(item.getFull_name()).contains(normalized)) {
                        values.add(item);
                    }
                }
            }

            final FilterResults results = new FilterResults();
            results.values = values;
            results.count = values.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the main thread, so replacing items and notifying here
            // updates the list from the UI thread.
            items = (List<FeaturedItem>) results.values;
            mQuery = constraint != null ? constraint.toString() : null;
            notifyDataSetChanged();
        }
    }
}
