/*
 * Shows the user's favourites as a vertical list that is filled from the favourites LiveData of an
 * activity-scoped MainViewModel. onActivityCreated builds the list, attaches the listeners and
 * then subscribes, and each emission replaces the adapter's data. Pull-to-refresh asks the view
 * model to reload instead of fetching here. Tapping a row opens that person's profile fragment on
 * the back stack.
 */
package com.calvotix.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.base.MyBaseAdapter;
import com.calvotix.databinding.FragmentContactsBinding;
import com.calvotix.model.FeaturedItem;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.viewmodels.MainViewModel;
import com.calvotix.views.ActionBar;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ContactsFragment extends BaseFragment<FragmentContactsBinding> {
    private MyBaseAdapter<FeaturedItem> adapter;
    private MainViewModel viewModel;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_contacts;
    }

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setListener, because setListener registers the row click
        // listener on the adapter that initView creates.
        initView();
        setListener();
        // The provider is scoped to the activity, so fragments of the same activity share one
        // MainViewModel and its favourites data. The refresh lambda reads this field only when a
        // pull happens, so it can be assigned after setListener.
        viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        viewModel.getFav().observe(this, featuredItems -> adapter.updateData(featuredItems));
    }

    private void fetchData() {
        // Requests favourites from the API with a "1000" argument and resubscribes on error
        // through RetryWithDelay. Both callbacks clear the wait screen and the refresh spinner.
        // The subscription is dropped when the view is destroyed, so the callbacks never touch a
        // released binding.
        ApiClient.getInstance().list_favorite(getUser().getToken(), "1000", Integer.valueOf(getUser().getUserId()), "1").retryWhen(new RetryWithDelay(5, 1000)).compose(RxUtil.applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(listResponse -> {
            ly.screenWait.setVisibility(View.GONE);
            ly.swipeRefreshLayout.setRefreshing(false);
            if (listResponse.isStatus()) {
                adapter.updateData(listResponse.getBody());
            } else {
                ly.screenWait.setVisibility(View.GONE);
                showError(listResponse.getMessage());
            }
        }, throwable -> {
            ly.screenWait.setVisibility(View.GONE);
            ly.swipeRefreshLayout.setRefreshing(false);
            showError(throwable.getMessage());
        });

    }

    private void setListener() {
        adapter.setItemClickListner(item -> {
            getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(CelebProfileFragment.newInstance(String.valueOf(item.user_id), item.getFull_name(), item.getProfession(), item.getProfile_picture(), item.getUsername(), item.is_verified()));
        });

        ly.swipeRefreshLayout.setOnRefreshListener(() -> {
            // While the wait screen is visible, a pull only cancels the spinner. Otherwise the
            // reload goes through the view model, and its LiveData then updates the adapter
            // through the observer set in onActivityCreated.
            if (ly.screenWait.getVisibility() == View.VISIBLE) ly.swipeRefreshLayout.setRefreshing(false);
            else {
                ly.swipeRefreshLayout.setRefreshing(false);
                viewModel.refreshFav();
            }
        });
    }

    private void initView() {
        adapter = new MyBaseAdapter(R.layout.item_contacts, true);
        DividerItemDecoration dividerItem = new DividerItemDecoration(ly.mainList.getContext(), DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        ly.mainList.setAdapter(adapter);
        ly.mainList.setHasFixedSize(true);
        ly.mainList.setItemAnimator(new DefaultItemAnimator());
        ly.mainList.addItemDecoration(dividerItem);
        ly.mainList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showCredit();
    }

}
