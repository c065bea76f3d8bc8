/*
 * Runs a live search screen in which text typed in the action bar's search box is turned into
 * server searches, and the results fill a vertical list. onActivityCreated builds the list and its
 * click handling first. getActionBar then wires the search box and keeps the resulting
 * subscription in disposable, and onDestroyView disposes it. Tapping a result opens the signed-in
 * user's own profile when its user_id matches theirs, and the celebrity profile screen for anyone
 * else.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.api.model.Response;
import com.calvotix.base.BaseFragment;
import com.calvotix.base.MyBaseAdapter;
import com.calvotix.databinding.FragmentSearchBinding;
import com.calvotix.model.FeaturedItem;
import com.calvotix.views.ActionBar;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> {

    /**
     * Holds the search subscription created in getActionBar. onDestroyView disposes it so no
     * callback touches ly after the view is gone.
     */
    Disposable disposable;
    private MyBaseAdapter<FeaturedItem> adapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search;
    }

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        setListener();
    }


    private void setListener() {

    }


    private void initView() {

        // Each response replaces the adapter's contents through updateData, and each empty or
        // failed response clears it through removeAllData.
        adapter = new MyBaseAdapter<>(R.layout.item_inbox);
        DividerItemDecoration dividerItem = new DividerItemDecoration(ly.mainList.getContext(), DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        ly.mainList.setAdapter(adapter);
        ly.mainList.setHasFixedSize(true);
        ly.mainList.setItemAnimator(new DefaultItemAnimator());
        ly.mainList.addItemDecoration(dividerItem);
        ly.mainList.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter.setItemClickListner(item -> {

            // user_id is turned into a string before it is compared, because getUserId is compared
            // as a String here. A match opens the user's own profile and marks that tab active;
            // any other item passes its own fields to CelebProfileFragment.
            if (String.valueOf(item.getUser_id()).equals(getUser().getUserId())) {
                getMainActivity().setActivieProfile();
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(UserProfileFragment.newInstance());
            } else {
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(CelebProfileFragment.newInstance(String.valueOf(item.user_id), item.getFull_name(), item.getProfession(), item.getProfile_picture(), item.getUsername(), item.is_verified()));
            }

        });
    }


    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showSearchBox();
        actionBar.ly.editSearch.requestFocus();
        // The box is cleared without submitting. Any empty emission this causes is later dropped
        // by the length filter, so no request is sent.
        actionBar.ly.editSearch.setQuery("", false);

        actionBar.ly.searchBackBtn.setOnClickListener(v -> goBack());

        // A query is taken only after 800 ms without further typing, so typing "cat" quickly sends
        // one request instead of three. Then queries shorter than 2 characters after trimming are
        // dropped, so text deleted during the pause is not searched.
        disposable = RxSearchView.queryTextChanges(actionBar.ly.editSearch).toFlowable(BackpressureStrategy.DROP)
                .debounce(800, TimeUnit.MILLISECONDS)
                .filter(s -> s.toString().trim().length() >= 2)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(charSequence -> {
                    // Runs on the main thread before each request, so the spinner shows and the
                    // old "no content" notice hides while the query is in flight.
                    ly.searchProgress.setVisibility(View.VISIBLE);
                    ly.noContentFound.setVisibility(View.GONE);
                })
                .switchMap(charSequence -> ApiClient.getInstance().list_search(getUser().getToken(), charSequence.toString(),
                        null, null, null, null, null, null, null, null, "100", "1")
                        .onErrorResumeNext(throwable -> {
                            // switchMap drops the previous request when a newer query arrives, so
                            // only the latest query's results reach the list. A failed request
                            // becomes a success response with a null body, so the user sees "no
                            // content" rather than an error, and the outer stream stays alive for
                            // later queries.
                            Response<java.util.List<FeaturedItem>> response = new Response<>();
                            response.setStatus(true);
                            response.setBody(null);
                            return Flowable.just(response);
                        })
                        .subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {

                    // Because failed requests arrive as status true with a null body, this branch
                    // sees only a false status reported by the server, and it shows that server's
                    // message.
                    if (r.isStatus()) {
                        // A non-empty body replaces the list, while a null or empty body shows the
                        // "no content" notice. For example, a search that matches nothing gives an
                        // empty list and an empty screen with the notice.
                        if (r.getBody() != null && r.getBody().size() > 0) {
                            ly.searchProgress.setVisibility(View.GONE);
                            ly.noContentFound.setVisibility(View.GONE);
                            adapter.updateData(r.getBody());
                        } else {
                            ly.searchProgress.setVisibility(View.GONE);
                            ly.noContentFound.setVisibility(View.VISIBLE);
                            adapter.removeAllData();
                        }
                    } else {
                        ly.searchProgress.setVisibility(View.GONE);
                        ly.noContentFound.setVisibility(View.VISIBLE);
                        showError(r.getMessage());
                        adapter.removeAllData();
                    }

                }, throwable -> {
                    // Reached only for errors raised outside the inner request. It ends the
                    // subscription, so no further searches run until getActionBar subscribes
                    // again.
                    ly.searchProgress.setVisibility(View.GONE);
                    ly.noContentFound.setVisibility(View.VISIBLE);
                    adapter.removeAllData();
                    showError(throwable.getMessage());
                });

    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            // Disposing stops the debounce timer and cancels any request still in flight.
            disposable.dispose();
        }
        super.onDestroyView();
    }


}
