/*
 * Shows the featured-user list as a paged RecyclerView, keeping pages only in this fragment's own
 * featuredItemList and pageLoaded fields. Callers set requestUnderWay to true before each
 * fetchFeatureData call, and the success or error handler clears it. Scroll-to-bottom and
 * pull-to-refresh check that flag to avoid overlapping requests. Each successful page is appended
 * to the list, and the whole list is passed to the adapter.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.base.MyBaseAdapter;
import com.calvotix.databinding.FragmentFeaturedBinding;
import com.calvotix.model.FeaturedItem;
import com.calvotix.views.ActionBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeaturePagingFragment extends BaseFragment<FragmentFeaturedBinding> {
    private static final String TAG = "FeaturePagingFragment";
    private LinearLayoutManager layoutManager;
    private Disposable disposable;
    /**
     * Next page to request, starting at 1 and advanced only after a non-empty page arrives.
     */
    private int pageLoaded=1;
    private boolean requestUnderWay=false;
    private List<FeaturedItem> featuredItemList = new ArrayList<>();
    private MyBaseAdapter<FeaturedItem> featuredAdapter;

    public static FeaturePagingFragment newInstance() {
        Bundle args = new Bundle();
        FeaturePagingFragment fragment = new FeaturePagingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_featured;
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setListener();

        // These fields survive view recreation, so the first load resets the list and counter and
        // sets the flag, as the refresh listener does.
        featuredItemList.clear();
        pageLoaded=1;
        requestUnderWay=true;
        fetchFeatureData();
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItem = new DividerItemDecoration(ly.mainList.getContext(),
                LinearLayoutManager.VERTICAL);
        dividerItem.setDrawable(getResources().getDrawable(R.drawable.line_divider));

        ly.mainList.setHasFixedSize(true);
        ly.mainList.setItemAnimator(new DefaultItemAnimator());
        ly.mainList.addItemDecoration(dividerItem);
        ly.mainList.setLayoutManager(layoutManager);
        if(featuredAdapter==null){
            featuredAdapter = new MyBaseAdapter<FeaturedItem>(R.layout.item_featured, false);
            featuredAdapter.setItemClickListner(data -> {
                if(String.valueOf(data.getUser_id()).equals(getUser().getUserId())) {
                    getMainActivity().setActivieProfile();
                    getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(UserProfileFragment.newInstance());
                }
                else
                    getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(CelebProfileFragment.newInstance(String.valueOf(data.user_id),
                            data.getFull_name(), data.getProfession(), data.getProfile_picture(),data.getUsername(),data.is_verified()));
            });
        }
        ly.mainList.setAdapter(featuredAdapter);
    }

    private void setListener() {
        ly.mainList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        Log.d(TAG,"onScrolled: ");
                        if (dy > 0) { //scrolling down

                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();


                            // The load fires when the first visible position plus the laid-out
                            // children reaches the item count. Setting the flag first keeps later
                            // onScrolled calls from starting another request.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                                if (!requestUnderWay) {

                                    requestUnderWay=true;
                                    fetchFeatureData();
                                }
                            }
                        }
                    }
                });
        ly.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (requestUnderWay) {
                ly.swipeRefreshLayout.setRefreshing(false);
            } else {
                featuredItemList.clear();
                pageLoaded = 1;
                requestUnderWay = true;
                fetchFeatureData();
            }
        });
    }

    private void fetchFeatureData() {
        disposable = ApiClient.getInstance().list_featured(getUser().getToken(), String.valueOf(pageLoaded), String.valueOf(10))
                .subscribeOn(Schedulers.io())
                .flatMap(listResponse -> {
                    // Turns each unusable outcome into an error. An empty body becomes "No Data
                    // found", which is how the end of the list shows up, and an unsuccessful
                    // response carries its own message.
                    if (listResponse!=null && listResponse.isStatus() && listResponse.getBody() != null) {
                        if (listResponse.getBody().isEmpty())
                            return Flowable.error(new Throwable("No Data found"));
                        else
                            return Flowable.just(listResponse.getBody());

                    } else {
                        if(listResponse!=null)
                            return Flowable.error(new Throwable(listResponse.message));
                        else
                            return Flowable.error(new Throwable("No Data found"));
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    // Runs on the subscribing main thread as the request starts. The bottom
                    // spinner appears only from page 2 on, because the first page uses the
                    // parent's loader.
                    showWaitScreen();

                    if (pageLoaded > 1) {
                        ly.loadMoreProgress.setVisibility(View.VISIBLE);
                    }
                })

                .subscribe(listResponse -> {
                    requestUnderWay=false;
                    ly.swipeRefreshLayout.setRefreshing(false);
                    ly.loadMoreProgress.setVisibility(View.GONE);
                    hideWaitScreen();
                    // For example, page 1 with 10 items moves pageLoaded to 2 with 10 items
                    // listed. Page 2 with 4 items moves pageLoaded to 3 with 14 listed.
                    pageLoaded++;
                    featuredItemList.addAll(listResponse);
                    featuredAdapter.updateData(featuredItemList);

                }, throwable -> {
                    requestUnderWay=false;

                    hideWaitScreen();
                    ly.swipeRefreshLayout.setRefreshing(false);
                    ly.loadMoreProgress.setVisibility(View.GONE);
                    // Errors are shown only before any page has loaded. Later, an empty or failed
                    // page ends silently with pageLoaded unchanged, so the next scroll to the
                    // bottom asks for the same page again.
                    if (pageLoaded <= 1) {
                        showError(throwable.getMessage());
                    }
                });
    }

    /**
     * The parent must be an ExploreTabsFragment, whose loader is the visible indicator; screenWait
     * stays hidden in both methods.
     */
    public void showWaitScreen() {
        ((ExploreTabsFragment) getParentFragment()).showLoader();
        ly.screenWait.setVisibility(View.GONE);
    }
    public void hideWaitScreen() {
        ((ExploreTabsFragment) getParentFragment()).hideLoader();
        ly.screenWait.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Stops a pending request from reaching the destroyed view. onActivityCreated resets the
        // list, the counter and the flag when the view is recreated.
        if (disposable != null) disposable.dispose();
        super.onDestroyView();
    }
}
