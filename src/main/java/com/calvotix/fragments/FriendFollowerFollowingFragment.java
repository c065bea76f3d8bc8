/*
 * Lists the friends, followers or followed users of one user, chosen by the type argument, with a
 * local text filter and pull-to-refresh. The type picks both the search hint in initView and the
 * endpoint in fetchData. Each endpoint is asked once for page "1" with a size of "1000", and a
 * success replaces the adapter's whole list. Requests are bound to the view's lifetime, and the
 * adapter created in initView must exist before setListener attaches to it.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.calvotix.R;
import com.calvotix.adapters.UserItemAdapter;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.databinding.FragmentFriendFollowingFollowerBinding;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.views.ActionBar;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class FriendFollowerFollowingFragment extends BaseFragment<FragmentFriendFollowingFollowerBinding> {
  /**
   * Values expected for the type argument; getActionBar also shows the chosen one as the title.
   */
  public static final String FRIENDS = "Friends";
  public static final String FOLLOWER = "Followers";
  public static final String FOLLOWING = "Following";
  private static final String TAG = "FriendFollowerFollowing";
  private UserItemAdapter adapter;
  private String type;
  private String user_id;

  @Override public int getLayoutID() {
    return R.layout.fragment_friend_following_follower;
  }

  /**
   * user_id is the person whose list is shown, and type selects the list by matching one of the
   * three constants above.
   */
  public static FriendFollowerFollowingFragment newInstance(String user_id, String type) {
    Bundle args = new Bundle();
    args.putString("user_id", user_id);
    args.putString("type", type);
    FriendFollowerFollowingFragment fragment = new FriendFollowerFollowingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read here, so type and user_id are set before onActivityCreated runs initView
    // and fetchData.
    if (getArguments() != null) {
      user_id = getArguments().getString("user_id");
      type = getArguments().getString("type");
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initView();
    fetchData();
    setListener();
  }

  private void setListener() {
    ly.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextSubmit(String query) {
        return false;
      }

      // The adapter filters the list it already holds; no request is made per keystroke.
      @Override public boolean onQueryTextChange(String newText) {
        adapter.setQuery(newText);
        return true;
      }
    });
    ly.swipeRefreshLayout.setOnRefreshListener(() -> {
      // While the full-screen wait view is showing, a pull only stops the spinner and starts no
      // second request.
      if (ly.screenWait.getVisibility() == View.VISIBLE) {
        ly.swipeRefreshLayout.setRefreshing(false);
      } else {
        fetchData();
      }
    });

    adapter.setItemClickListner(item -> {
      if (String.valueOf(item.getUser_id()).equals(getUser().getUserId())) {
        getMainActivity().setActivieProfile();
        getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(UserProfileFragment.newInstance());
      } else {
        getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(
            CelebProfileFragment.newInstance(String.valueOf(item.getUser_id()), item.getFull_name(), item.getProfession(), item.getProfile_picture(),
                item.getUsername(), item.is_verified()));
      }
    });
  }

  /**
   * Shows the loading bar, which the callbacks of the chosen fetch hide.
   */
  private void fetchData() {
    getMainActivity().showLoadingBar();
    switch (type) {
      case FRIENDS:
        fetchFriend();
        break;
      case FOLLOWER:
        fetchFollower();
        break;
      case FOLLOWING:
        fetchFollowing();
        break;
    }
  }

  public void fetchFollower() {
    // Failed calls go through retryWhen with RetryWithDelay(5, 1000) before the error callback
    // sees them. bindUntilEvent ends the stream at DESTROY_VIEW, so no callback touches a released
    // binding.
    ApiClient.getInstance()
        .list_followers(getUser().getToken(), user_id, "1000", "1")
        .retryWhen(new RetryWithDelay(5, 1000))
        .compose(RxUtil.applySchedulers())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(listResponse -> {
          ly.swipeRefreshLayout.setRefreshing(false);
          getMainActivity().hideLoadingBar();
          if (listResponse.isStatus()) {
            // Replaces rather than appends, so a refresh shows the current list without
            // duplicates.
            adapter.replace(listResponse.getBody());
          } else {
            getMainActivity().hideLoadingBar();
            showError(listResponse.getMessage());
          }
        }, throwable -> {
          ly.swipeRefreshLayout.setRefreshing(false);
          getMainActivity().hideLoadingBar();
          showError(throwable.getMessage());
        });
  }

  public void fetchFollowing() {
    // The following list comes from list_favorite, which takes the size before the user id, and
    // the id as an Integer built by Integer.valueOf.
    ApiClient.getInstance()
        .list_favorite(getUser().getToken(), "1000", Integer.valueOf(user_id), "1")
        .retryWhen(new RetryWithDelay(5, 1000))
        .compose(RxUtil.applySchedulers())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(listResponse -> {
          ly.swipeRefreshLayout.setRefreshing(false);
          getMainActivity().hideLoadingBar();
          if (listResponse.isStatus()) {
            adapter.replace(listResponse.getBody());
          } else {
            getMainActivity().hideLoadingBar();
            showError(listResponse.getMessage());
          }
        }, throwable -> {
          ly.swipeRefreshLayout.setRefreshing(false);
          getMainActivity().hideLoadingBar();
          showError(throwable.getMessage());
        });
  }

  public void fetchFriend() {
    // Same flow as fetchFollower, against list_friends.
    ApiClient.getInstance()
        .list_friends(getUser().getToken(), user_id, "1000", "1")
        .retryWhen(new RetryWithDelay(5, 1000))
        .compose(RxUtil.applySchedulers())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(listResponse -> {
          ly.swipeRefreshLayout.setRefreshing(false);
          getMainActivity().hideLoadingBar();
          if (listResponse.isStatus()) {
            adapter.replace(listResponse.getBody());
          } else {
            getMainActivity().hideLoadingBar();
            showError(listResponse.getMessage());
          }
        }, throwable -> {
          ly.swipeRefreshLayout.setRefreshing(false);
          getMainActivity().hideLoadingBar();
          showError(throwable.getMessage());
        });
  }

  @Override public void onDestroyView() {
    getMainActivity().hideLoadingBar();
    super.onDestroyView();
  }

  private void initView() {
    // Created here, before setListener attaches its click listener.
    adapter = new UserItemAdapter(getContext());
    DividerItemDecoration dividerItem = new DividerItemDecoration(ly.mainList.getContext(), DividerItemDecoration.VERTICAL);
    dividerItem.setDrawable(getResources().getDrawable(R.drawable.line_divider));
    ly.mainList.setAdapter(adapter);
    ly.mainList.setHasFixedSize(true);
    ly.mainList.setItemAnimator(new DefaultItemAnimator());
    ly.mainList.addItemDecoration(dividerItem);
    ly.mainList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Kept expanded but without focus, so the field is visible and the keyboard does not open on
    // entry.
    ly.searchView.setIconified(false);
    ly.searchView.setIconifiedByDefault(false);
    ly.searchView.clearFocus();
    switch (type) {
      case FRIENDS:
        ly.searchView.setQueryHint("Search friends...");
        break;
      case FOLLOWER:
        ly.searchView.setQueryHint("Search followers...");
        break;
      case FOLLOWING:
        ly.searchView.setQueryHint("Search following...");
        break;
    }
  }

  /**
   * Shows the credit and back items with the list type as the title; back leaves through goBack.
   */
  @Override public void getActionBar(ActionBar actionBar) {
    actionBar.hideAll();
    actionBar.showCredit();
    actionBar.ly.itemImage.setVisibility(View.GONE);
    actionBar.showEditProfileTitle(type);
    actionBar.showBack();
    actionBar.ly.itemBack.setOnClickListener(v -> goBack());
  }
}
