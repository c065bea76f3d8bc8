/*
 * Runs the signed-in home screen. onCreate checks for a current user, then wires the bottom tabs,
 * a live credit label, a Realm-backed unread badge and a Firebase groups listener, and finally
 * opens any conversation named by the launching intent. Group events write InboxItem rows, and
 * per-group message listeners write CounterItem rows. A live Realm query over unread CounterItem
 * rows drives the badge. The Realm instance, the CompositeDisposable and the messageListeners map
 * are shared state that both logout and onDestroy tear down.
 */
package com.calvotix.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.calvotix.R;
import com.calvotix.billing.BaseBillingActivity;
import com.calvotix.database.model.CounterItem;
import com.calvotix.database.model.InboxItem;
import com.calvotix.databinding.ActivityMain2Binding;
import com.calvotix.fragments.ContactsFragment;
import com.calvotix.fragments.ExploreTabsFragment;
import com.calvotix.fragments.InboxFragment;
import com.calvotix.fragments.MessagesFragment;
import com.calvotix.fragments.SettingFragment;
import com.calvotix.fragments.UserProfileFragment;
import com.calvotix.model.Group;
import com.calvotix.model.Member;
import com.calvotix.model.Message;
import com.calvotix.utils.FirebaseUtil;
import com.calvotix.utils.RxFirebase;
import com.calvotix.utils.RxFirebaseChildEvent;
import com.calvotix.utils.RxRealm;
import com.calvotix.utils.Utils;
import com.calvotix.views.ActionBar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Home screen: the bottom bar switches between discover, contacts, inbox, profile and settings,
 * the action bar shows the user's credits, and the Realm inbox is kept in step with the Firebase
 * groups and messages of the user.
 */
public class MainActivity extends BaseBillingActivity<ActivityMain2Binding> {

    private static final String TAG = "MainActivity";
    /**
     * Local broadcast action that triggers logout(); any component can send it through
     * LocalBroadcastManager.
     */
    public static final String ACTION_LOGOUT = "action_logout";
    /**
     * Extra holding a group id whose conversation openGroupFromIntent opens.
     */
    public static final String EXTRA_GROUP_ID = "group_id";

    private DatabaseReference mDatabase;
    private Realm realm;
    /**
     * Held in a field so the change listener added in setCounter stays attached for the activity's
     * lifetime; onDestroy removes it.
     */
    private RealmResults<CounterItem> unreadCounters;
    /**
     * Collects the credit, groups, deep-link and logout subscriptions; logout and onDestroy clear
     * it.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * One messages listener per group, keyed by group id.
     */
    private final Map<String, Disposable> messageListeners = new HashMap<>();
    /**
     * Plain user id; message senders are compared against it after Utils.removefireUserId strips
     * their Firebase form.
     */
    private String myUserID;
    /**
     * The same id converted by Utils.fireUserId; it is the key under users and under each group's
     * members in Firebase.
     */
    private String myFireUserID;

    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            logout();
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_main2;
    }

    @Override
    protected int fragmentContainerId() {
        return R.id.content;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the user check, so the early-return path still pairs with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter(ACTION_LOGOUT));
        // Every Firebase path below needs the user id, so without a user the login screen opens
        // and this activity finishes.
        if (getCurrentUser() == null) {
            openLogin();
            return;
        }
        myUserID = getCurrentUser().getUserId();
        myFireUserID = Utils.fireUserId(myUserID);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Opened on the main thread and closed in onDestroy; the counter query, inbox writes and
        // logout all use this instance.
        realm = Realm.getDefaultInstance();

        // The ids, mDatabase and realm must be set before these calls, because each listener reads
        // them.
        setBottomBar();
        setCreditListener();
        setCounter();
        setInboxListener();

        // The explore tab is the first fragment shown.
        initFragment(savedInstanceState, ExploreTabsFragment.newInstance());
        openGroupFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent delivered to this running
        // instance.
        setIntent(intent);
        openGroupFromIntent(intent);
    }

    private void setBottomBar() {
        // Each tab first marks its frame and button as selected, then swaps in a fresh fragment
        // instance without animation, so every tap recreates the fragment.
        onTab(ly.frameDiscover, ly.btnDiscover, v -> {
            setActivieDiscover();
            replaceFragmentWithoutAnim(ExploreTabsFragment.newInstance());
        });
        onTab(ly.frameContacts, ly.btnContacts, v -> {
            setActivieContacts();
            replaceFragmentWithoutAnim(ContactsFragment.newInstance());
        });
        onTab(ly.frameInbox, ly.btnInbox, v -> {
            setActivieInbox();
            replaceFragmentWithoutAnim(InboxFragment.newInstance());
        });
        onTab(ly.frameProfile, ly.btnProfile, v -> {
            setActivieProfile();
            replaceFragmentWithoutAnim(UserProfileFragment.newInstance());
        });
        onTab(ly.frameSetting, ly.btnSetting, v -> {
            setActivieSetting();
            replaceFragmentWithoutAnim(SettingFragment.newInstance());
        });
    }

    /**
     * Frame and button share one listener, so a tap on either one switches the tab.
     */
    private void onTab(View frame, View button, View.OnClickListener listener) {
        frame.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }

    /**
     * Matches by identity: the frame equal to activeFrame turns blue and selected, and the other
     * four turn white and unselected; buttons are matched separately against activeButton.
     */
    private void setActive(View activeFrame, View activeButton) {
        View[] frames = {ly.frameDiscover, ly.frameContacts, ly.frameInbox, ly.frameProfile, ly.frameSetting};
        View[] buttons = {ly.btnDiscover, ly.btnContacts, ly.btnInbox, ly.btnProfile, ly.btnSetting};
        // Both arrays must list the tabs in the same order, because index i pairs a frame with its
        // button.
        for (int i = 0; i < frames.length; i++) {
            boolean active = frames[i] == activeFrame;
            frames[i].setSelected(active);
            frames[i].setBackgroundResource(active ? R.color.color_blue : R.color.white);
            buttons[i].setSelected(buttons[i] == activeButton);
        }
    }

    /**
     * Public, unlike the contacts and inbox variants, so other classes can mark this tab.
     */
    public void setActivieDiscover() {
        setActive(ly.frameDiscover, ly.btnDiscover);
    }

    private void setActivieContacts() {
        setActive(ly.frameContacts, ly.btnContacts);
    }

    private void setActivieInbox() {
        setActive(ly.frameInbox, ly.btnInbox);
    }

    public void setActivieProfile() {
        setActive(ly.frameProfile, ly.btnProfile);
    }

    public void setActivieSetting() {
        setActive(ly.frameSetting, ly.btnSetting);
    }

    public void showBottomBar() {
        ly.radioGroup.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        // GONE also removes the bar from layout, so the content can use its space.
        ly.radioGroup.setVisibility(View.GONE);
    }

    public ActionBar provideActionBar() {
        return ly.actionBar;
    }

    public void showLoadingBar() {
        ly.screenWait.setVisibility(View.VISIBLE);
    }

    public void hideLoadingBar() {
        ly.screenWait.setVisibility(View.GONE);
    }

    /**
     * The credits come from users/<fireUserId> and refresh on every change. Tapping them opens the
     * buy-credit screen.
     */
    private void setCreditListener() {
        // Shows 0 until the first Firebase value arrives, so the label reads "0 Credits".
        ly.actionBar.ly.itemCredit.setText(creditsText(0));
        ly.actionBar.ly.itemCredit.setOnClickListener(v -> onPurchaseButtonClicked());
        // observeValueEvent emits the whole user node again on every change, so each emission
        // re-parses the Member and rewrites the label; an error is only logged, and the last text
        // stays.
        disposable.add(RxFirebase.observeValueEvent(mDatabase.child("users").child(myFireUserID))
                .subscribe(dataSnapshot -> {
                    Member member = Member.dataSnapshotParse(dataSnapshot);
                    ly.actionBar.ly.itemCredit.setText(creditsText(member.getCredits()));
                }, throwable -> Log.e(TAG, "credits listener", throwable)));
    }

    private static String creditsText(int credits) {
        // For example, 25 gives "25 Credits".
        return credits + " Credits";
    }

    /**
     * The counter shows the number of unread messages of other users, hidden at zero.
     */
    private void setCounter() {
        // A live query: Realm refreshes the result set when CounterItem rows change, and the
        // change listener then reruns updateCounter.
        unreadCounters = realm.where(CounterItem.class).equalTo("is_read", false).findAll();
        unreadCounters.addChangeListener(results -> updateCounter());
        // Initial run, because the change listener reports only later changes.
        updateCounter();
    }

    private void updateCounter() {
        // For example, three unread rows show "3", while zero hides the badge.
        int count = unreadCounters.size();
        ly.counter.setText(String.valueOf(count));
        ly.counter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every group whose members include this user gets an inbox row, and its messages are
     * followed for the unread counter.
     */
    private void setInboxListener() {
        // Observes every child under groups, not only this user's, and filters by membership
        // below.
        disposable.add(RxFirebase.observeChildEvent(mDatabase.child("groups"))
                .subscribe(event -> {
                    String groupId = event.getKey();
                    // A removed group only stops its messages listener; its Realm rows are kept.
                    if (event.getEventType() == RxFirebaseChildEvent.EventType.REMOVED) {
                        stopMessagesListener(groupId);
                        return;
                    }
                    DataSnapshot groupSnapshot = event.getValue();
                    // Groups that have no entry for myFireUserID under members are ignored.
                    if (groupSnapshot.child("members").child(myFireUserID).getValue() == null) {
                        return;
                    }
                    // Every added or changed group rewrites its InboxItem, so the last-message
                    // fields follow Firebase.
                    saveInboxItem(groupSnapshot);
                    // The map check keeps a group that changes again from getting a second
                    // listener.
                    if (!messageListeners.containsKey(groupId)) {
                        startMessagesListener(groupId);
                    }
                }, throwable -> Log.e(TAG, "groups listener", throwable)));
    }

    private void saveInboxItem(DataSnapshot groupSnapshot) {
        // Group.dataSnapshotParse takes the plain user id and picks the other member; a group with
        // no other member gets no row.
        Group group = Group.dataSnapshotParse(groupSnapshot, myUserID);
        Member other = group.getOther_member();
        if (other == null) {
            return;
        }
        DataSnapshot otherSnapshot = null;
        // Takes the raw snapshot of the member whose key differs from mine, ignoring case; if
        // several differ, the last one wins. Username, profession and user type are read from it.
        for (DataSnapshot memberSnapshot : groupSnapshot.child("members").getChildren()) {
            if (!memberSnapshot.getKey().equalsIgnoreCase(myFireUserID)) {
                otherSnapshot = memberSnapshot;
            }
        }
        // Prefers the other member's user_id converted to Firebase form, and falls back to the
        // snapshot key.
        String otherUserId = !TextUtils.isEmpty(other.getUser_id()) ? Utils.fireUserId(other.getUser_id()) : otherSnapshot.getKey();
        // A missing message type becomes "text" and a missing requested type becomes ""; the row
        // counts as read only when the group has no unread CounterItem.
        InboxItem item = new InboxItem(group.getGroup_id(), null, group.getLast_message_time(),
                group.getLast_message_text(),
                group.getLast_message_type() == null ? "text" : group.getLast_message_type(),
                group.getLast_message_user_id(), other.getFull_name(),
                FirebaseUtil.getString(otherSnapshot, "username"),
                FirebaseUtil.getString(otherSnapshot, "profession_text"), other.is_verified(),
                other.getProfile_picture(), FirebaseUtil.getString(otherSnapshot, "user_type"),
                otherUserId, unreadCount(group.getGroup_id()) == 0,
                group.getLast_message_requested_type() == null ? "" : group.getLast_message_requested_type(),
                group.isRefund());
        realm.beginTransaction();
        realm.insertOrUpdate(item);
        realm.commitTransaction();
    }

    private void startMessagesListener(String groupId) {
        // Only ADDED and CHANGED events pass, so removing a message leaves its CounterItem in
        // place.
        messageListeners.put(groupId, RxFirebase.observeChildEvent(mDatabase.child("messages").child(groupId))
                .filter(event -> event.getEventType() == RxFirebaseChildEvent.EventType.ADDED
                        || event.getEventType() == RxFirebaseChildEvent.EventType.CHANGED)
                .subscribe(event -> {
                    Message msg = Message.parseData(event.getValue());
                    // Only the other user's messages count as unread.
                    if (msg.getUser_id() == null || myUserID.equals(Utils.removefireUserId(msg.getUser_id()))) {
                        return;
                    }
                    // The event key is the message id, which identifies the CounterItem.
                    saveCounterItem(groupId, event.getKey(), msg);
                }, throwable -> Log.e(TAG, "messages listener " + groupId, throwable)));
    }

    private void stopMessagesListener(String groupId) {
        // remove returns null for a group that was never followed, and the null check covers that.
        Disposable listener = messageListeners.remove(groupId);
        if (listener != null) {
            listener.dispose();
        }
    }

    /**
     * A message stays unread until the chat clears its counter (or it is seen there); a later
     * change of the message keeps it read.
     */
    private void saveCounterItem(String groupId, String messageId, Message msg) {
        // The earlier read flag is looked up before the write, so a later change to the message
        // cannot make it unread again.
        CounterItem existing = realm.where(CounterItem.class).equalTo("msg_id", messageId).findFirst();
        // For example, an unseen message whose stored row is already read stays read, while a new
        // unseen message is stored as unread.
        boolean isRead = msg.isSeen() || (existing != null && existing.is_read());
        realm.beginTransaction();
        realm.insertOrUpdate(new CounterItem(messageId, groupId, msg.getUser_id(), isRead));
        // This runs in the same transaction, and Realm queries inside a write transaction see its
        // own writes, so the recount includes the row just written.
        InboxItem inboxItem = realm.where(InboxItem.class).equalTo("group_id", groupId).findFirst();
        if (inboxItem != null) {
            inboxItem.setIs_read(unreadCount(groupId) == 0);
        }
        realm.commitTransaction();
    }

    private int unreadCount(String groupId) {
        // Counts one group's unread CounterItem rows; for example, two such rows give 2, which
        // marks the inbox row unread.
        return realm.where(CounterItem.class).equalTo("group_id", groupId).equalTo("is_read", false).findAll().size();
    }

    /**
     * A notification carries the group id; that conversation opens.
     */
    private void openGroupFromIntent(Intent intent) {
        // Without a user there is no id to tell the other member apart.
        if (intent == null || getCurrentUser() == null) {
            return;
        }
        String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // Removed before loading, so the same Intent object cannot open the conversation a second
        // time.
        intent.removeExtra(EXTRA_GROUP_ID);
        String otherUserId = null;
        // Splits the group id on "_" and keeps the part that is not myUserID; for example, "12_34"
        // with my id "12" gives "34". If every part equals my id, nothing opens.
        for (String id : groupId.split("_")) {
            if (!id.equals(myUserID)) {
                otherUserId = id;
            }
        }
        if (otherUserId == null) {
            return;
        }
        // Effectively final copy for use in the lambdas.
        String otherId = otherUserId;
        // Reads the group once; observeOn moves the result to the main thread, because it changes
        // fragments.
        disposable.add(RxFirebase.observeSingleValueEvent(mDatabase.child("groups").child(groupId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupSnapshot -> {
                    Member other = Group.dataSnapshotParse(groupSnapshot, myUserID).getOther_member();
                    DataSnapshot otherSnapshot = groupSnapshot.child("members").child(Utils.fireUserId(otherId));
                    openConversation(otherId, other == null ? null : other.getFull_name(),
                            FirebaseUtil.getString(otherSnapshot, "profession_text"),
                            other == null ? null : other.getProfile_picture(),
                            FirebaseUtil.getString(otherSnapshot, "username"),
                            other != null && other.is_verified());
                }, throwable -> openConversation(otherId, null, null, null, null, false)));
    }

    private void openConversation(String otherUserId, String fullName, String profession, String picture,
                                  String username, boolean isVerified) {
        // Marks the inbox tab and pushes the chat onto the back stack, so Back returns to the
        // previous fragment.
        setActivieInbox();
        replaceFragmentWithBackstackWithoutAnim(MessagesFragment.newInstance(otherUserId, fullName, profession,
                picture, username, isVerified));
    }

    /**
     * Server-forced logout: local chat data goes, and the login screen opens.
     */
    private void logout() {
        // Listeners stop first, so no Firebase event writes into Realm while it is being emptied.
        disposable.clear();
        for (Disposable listener : messageListeners.values()) {
            listener.dispose();
        }
        messageListeners.clear();
        // realm is null when onCreate returned before opening it.
        if (realm != null && !realm.isClosed()) {
            disposable.add(RxRealm.deleteAll(realm)
                    .subscribe(this::openLogin, throwable -> {
                        Log.e(TAG, "realm not cleared", throwable);
                        openLogin();
                    }));
        } else {
            openLogin();
        }
    }

    private void openLogin() {
        clearAllData();
        Intent intent = new Intent(this, LoginActivity.class);
        // These flags start login in a new task and drop the current one; finish also ends this
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        // Mirrors logout: subscriptions and group listeners stop before the Realm they write to is
        // closed.
        disposable.clear();
        for (Disposable listener : messageListeners.values()) {
            listener.dispose();
        }
        messageListeners.clear();
        // Null when onCreate returned before setCounter.
        if (unreadCounters != null) {
            unreadCounters.removeAllChangeListeners();
        }
        if (realm != null && !realm.isClosed()) {
            // Closed after everything that uses it has stopped.
            realm.close();
        }
        super.onDestroy();
    }
}
