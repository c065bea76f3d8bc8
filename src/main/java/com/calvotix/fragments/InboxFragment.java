/*
 * Shows the inbox conversations stored in the local Realm database, newest message first, and
 * opens a conversation screen when one is tapped. A Realm instance is opened when the view is
 * built and closed when it is destroyed. In between, the adapter reads from that instance's query
 * results.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.calvotix.R;
import com.calvotix.adapters.RealmInboxAdapter;
import com.calvotix.base.BaseFragment;
import com.calvotix.database.model.InboxItem;
import com.calvotix.databinding.FragmentInboxBinding;
import com.calvotix.utils.Utils;
import com.calvotix.views.ActionBar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.Sort;

public class InboxFragment extends BaseFragment<FragmentInboxBinding> {


  private static final String TAG = "InboxFragment";
  Disposable disposable;
  private RealmInboxAdapter adapter;
  private DatabaseReference mDatabase;
  private Realm realm;
  @Override public int getLayoutID() {
    return R.layout.fragment_inbox;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reference to the root of the Firebase realtime database, taken once per fragment instance.
    mDatabase = FirebaseDatabase.getInstance().getReference();
  }

  public static InboxFragment newInstance() {

    Bundle args = new Bundle();

    InboxFragment fragment = new InboxFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initView();
    initFirebaseListener();
  }

  private void initFirebaseListener() {

  }

  private void initView() {
    // Opened once per view. The results given to the adapter belong to this instance, so they are
    // read only while it is open.
    realm = Realm.getDefaultInstance();
    // Sorted by last_message_time in descending order, so the latest conversation comes first.
    adapter = new RealmInboxAdapter(realm.where(InboxItem.class).findAllSorted("last_message_time", Sort.DESCENDING), getUser());
    DividerItemDecoration dividerItem = new DividerItemDecoration(ly.mainList.getContext(), DividerItemDecoration.VERTICAL);
    dividerItem.setDrawable(getResources().getDrawable(R.drawable.line_divider));
    ly.mainList.setAdapter(adapter);
    ly.mainList.setHasFixedSize(true);
    ly.mainList.setItemAnimator(new DefaultItemAnimator());
    ly.mainList.addItemDecoration(dividerItem);
    ly.mainList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Passes the other user's details from the inbox row so the messages screen can show them; the
    // id first goes through Utils.removefireUserId.
    adapter.setItemClickListner(
        item -> getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(
        MessagesFragment.newInstance(Utils.removefireUserId(item.getOther_user_id()), item.getOther_user_full_name(),
        item.getOther_user_profession_text(), item.getOther_user_profile_picture(), item.getOther_user_username(),
        item.isOther_user_is_verified())));
  }

  @Override public void getActionBar(ActionBar actionBar) {
    actionBar.hideAll();
    actionBar.showCredit();
  }

  @Override public void onDestroyView() {
    if (disposable != null) {
      disposable.dispose();
    }
    // Pairs with getDefaultInstance in initView. Each rebuilt view opens a new instance, so each
    // destroyed view closes its own.
    realm.close();
    super.onDestroyView();
  }
}
