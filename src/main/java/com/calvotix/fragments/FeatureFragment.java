/*
 * Shows featured users in a paged RecyclerView, loading 10 items per page from
 * ApiClient.list_featured. Results are kept in the static list from
 * AppConstant.getCachefeaturedItems(), and the next page number in AppConstant.featuredpageLoaded,
 * so both outlive this fragment. onActivityCreated wires the list and listeners and starts the
 * first load, and scrolling to the bottom or pull-to-refresh start later loads. Every load goes
 * fetchFeatureData, then getFeaturedList, then getFreshFeaturedList. The requestUnderWay and
 * loadmore flags block a second request until a response or error clears them on the main thread.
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
import com.calvotix.utils.AppConstant;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.views.ActionBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FeatureFragment extends BaseFragment<FragmentFeaturedBinding> {
    private static final String TAG = "FeatureFragment";
    private LinearLayoutManager layoutManager;
    private Disposable disposable;
    private MyBaseAdapter<FeaturedItem> featuredAdapter;
    /**
     * requestUnderWay is true from the moment a fetch passes its gate until a response or error
     * arrives. loadmore is cleared when the scroll listener starts a next-page load, so the many
     * onScrolled calls of one gesture start at most one load.
     */
    private boolean requestUnderWay=false,loadmore=true;

    public static FeatureFragment newInstance() {
        Bundle args = new Bundle();
        FeatureFragment fragment = new FeatureFragment();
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

        fetchFeatureData(false,false);
        showWaitScreen();
    }

    private void setListener() {
        ly.mainList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        Log.d(TAG,"onScrolled: ");
                        if (dy > 0) { //scrolling down

                            // Fires once the last adapter position is on screen: with 10 items,
                            // first visible position 4 and 6 children laid out, 4 + 6 >= 10
                            // triggers a load.
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                            if (loadmore)
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                    if (!requestUnderWay) {
                                        loadmore=false;

                                        fetchFeatureData(false,true);

                                        Log.v(TAG, "Last Item Wow !");
                                    }
                                }
                        }
                    }
                });
        // A refresh during a running load is dropped and its spinner stopped. Otherwise emptying
        // the shared cache makes getFreshFeaturedList restart at page 1, and the adapter's
        // contents are replaced.
        ly.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (requestUnderWay) {
                ly.swipeRefreshLayout.setRefreshing(false);
            } else {
                AppConstant.getCachefeaturedItems().clear();
                fetchFeatureData(true,false);

            }
        });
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
        // The adapter is created once per fragment instance, so the same adapter object is
        // reattached to each RecyclerView created for a new view.
        if(featuredAdapter==null){
            featuredAdapter = new MyBaseAdapter<FeaturedItem>(R.layout.item_featured, false);
            featuredAdapter.setItemClickListner(data -> {
                // User ids are compared as strings: tapping the signed-in user's own entry opens
                // their profile, and any other entry opens a profile screen built from the tapped
                // item's fields.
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

   private void fetchFeatureData(boolean isPulltoRefresh, boolean isLoadNextPage) {
       // The filter makes a call during a running request emit nothing, leaving the adapter
       // untouched. doOnNext sets the flag on the calling thread before the network flow is
       // subscribed on the io scheduler.
       disposable = Flowable.just(true).filter(aBoolean -> !this.requestUnderWay)
                .doOnNext(item->{
                    requestUnderWay=true;
                    Log.d(TAG,"requestUnderWay: "+requestUnderWay);
                })
               .flatMap(aBoolean -> getFeaturedList(isPulltoRefresh,isLoadNextPage).subscribeOn(Schedulers.io()))
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(listResponse -> {
                           hideWaitScreen();
                           Log.d(TAG, "fetchFeatureData: " + listResponse);
                           // The emitted list is the whole shared cache, or an empty list when
                           // the server answers without success, not only the newest page.
                           if (isPulltoRefresh) {
                               featuredAdapter.updateData(listResponse);
                           } else {
                               featuredAdapter.addData(listResponse);
                           }
                       },
                       throwable -> {
                           hideWaitScreen();
                           ly.swipeRefreshLayout.setRefreshing(false);
                           // A network failure that outlasts the retries ends here, leaving the
                           // shown list as it is. A response resets the flags inside the map.
                           requestUnderWay = false;
                           loadmore = true;
                           Log.d(TAG,"error requestUnderWay: "+requestUnderWay);
                           showError(throwable.getMessage());
                       });
   }


    /**
     * A next-page load asks for the stored page counter. A first load with a non-empty cache emits
     * the cached list at once, then the merged result of the stored page. A first load with an
     * empty cache, or a pull-to-refresh, restarts from page 1 and replaces the cache.
     */
    public Flowable<List<FeaturedItem>> getFeaturedList(boolean isPullToRefresh, boolean isLoadNextPage) {
        return Flowable.just(AppConstant.getCachefeaturedItems())
                .flatMap(localList -> {
                    if (isLoadNextPage) {
                        return getFreshFeaturedList(false);
                    } else {
                        if (!isPullToRefresh && !localList.isEmpty()) {
                            return getFreshFeaturedList(false).startWith(localList);
                        } else {
                            return getFreshFeaturedList(true);
                        }
                    }
                });
    }

    public Flowable<List<FeaturedItem>> getFreshFeaturedList(boolean refreshData) {
        // defer reads the cache and the page counter when the request is subscribed, so the page
        // number reflects any response that has already arrived.
        return Flowable.defer(() -> {
            int mpagenum = 0;

            // Resetting to page 1 whenever the cache is empty means a cleared cache never resumes
            // from an old page number.
            if (refreshData) {
                mpagenum = 1;
                AppConstant.featuredpageLoaded = 1;
            } else {
                if (AppConstant.getCachefeaturedItems().isEmpty()) {
                    mpagenum = 1;
                    AppConstant.featuredpageLoaded = 1;
                } else {
                    mpagenum = AppConstant.featuredpageLoaded;
                }
            }
            return ApiClient.getInstance().list_featured(getUser().getToken(), String.valueOf(mpagenum),
                    String.valueOf(10))
                    .retryWhen(new RetryWithDelay(5, 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(listResponse -> {
                        // This map runs on the main thread because of the observeOn before it, so
                        // the flags and spinner are touched on the UI thread. They are reset for
                        // every response, successful or not.
                        requestUnderWay = false;
                        loadmore = true;

                        ly.swipeRefreshLayout.setRefreshing(false);
                        Log.d(TAG,"success requestUnderWay: "+requestUnderWay);
                        List<FeaturedItem> featuredItemList;
                        if (listResponse != null && listResponse.isStatus() && listResponse.getBody() != null) {
                            // The counter advances only after a full page of 10. A shorter page
                            // leaves it, so the next load asks for that page again and the
                            // contains check below drops repeats. For example, counter 3 with 10
                            // items becomes 4, while counter 3 with 6 items stays 3.
                            if (!listResponse.getBody().isEmpty() && listResponse.getBody().size() >= 10) {
                                AppConstant.featuredpageLoaded++;
                            }

                            if (refreshData) {
                                AppConstant.getCachefeaturedItems().clear();
                                AppConstant.getCachefeaturedItems().addAll(listResponse.getBody());
                            } else {
                                // Each incoming item is added only if the cache does not already
                                // contain it by equals, so re-fetched pages add no duplicate rows.
                                if (!AppConstant.getCachefeaturedItems().isEmpty()) {
                                    for (int i = 0; i < listResponse.getBody().size(); i++) {
                                        if (!AppConstant.getCachefeaturedItems().contains(listResponse.getBody().get(i))) {
                                            AppConstant.getCachefeaturedItems().add(listResponse.getBody().get(i));
                                        }
                                    }
                                } else {
                                    AppConstant.getCachefeaturedItems().addAll(listResponse.getBody());
                                }
                            }

                            // The shared list object itself is emitted, not a copy, and later
                            // loads modify that same object.
                            featuredItemList = AppConstant.getCachefeaturedItems();
                        } else {
                            featuredItemList = new ArrayList<>();
                        }
                        return featuredItemList;
                    });
        });
    }

    /**
     * The parent must be an ExploreTabsFragment, since its loader is the visible indicator;
     * screenWait stays hidden in both methods.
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
        Log.d(TAG,"onDestroyView: ");
        hideWaitScreen();
        // Clearing the flag is needed because a disposed request never reaches the handlers that
        // reset it, and the recreated view could not fetch otherwise.
        if (disposable != null) disposable.dispose();
        disposable = null;
        requestUnderWay=false;

        super.onDestroyView();
    }
}
