/*
 * Runs a one-to-one chat screen between the signed-in user and one other user. The arguments carry
 * the other user's profile, and onCreate derives a chat id from both user ids. That id keys the
 * Firebase message list, the group record and the Realm read counters. onActivityCreated fills the
 * header, builds the list and then subscribes to two streams: a combined UI state from
 * UiStateManager, and the chat's message children. Each accepted state passes through setUiState,
 * which first locks every control with disableState and then unlocks some of them and sets
 * requestType and requestFor. sendMessage reads those two fields to choose between an API call,
 * when either side is a business account, and a direct Firebase write. Picked images and videos
 * are uploaded to Firebase Storage and then sent through sendMessage, and onStop marks the chat
 * read in Realm.
 */
package com.calvotix.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.activities.ImagePreviewActivity;
import com.calvotix.adapters.MessagesAdapter;
import com.calvotix.api.ApiClient;
import com.calvotix.base.ImageUploadFragment;
import com.calvotix.database.model.CounterItem;
import com.calvotix.database.model.InboxItem;
import com.calvotix.databinding.FragmentMessagesBinding;
import com.calvotix.manager.UIState;
import com.calvotix.manager.UiStateManager;
import com.calvotix.model.Member;
import com.calvotix.model.Message;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxBus;
import com.calvotix.utils.RxFirebase;
import com.calvotix.utils.RxFirebaseChildEvent;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.utils.VerticalSpaceItemDecoration;
import com.calvotix.utils.VideoUploadResult;
import com.calvotix.views.ActionBar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class MessagesFragment extends ImageUploadFragment<FragmentMessagesBinding> {
    /**
     * Argument keys used by newInstance to write the other user's profile and by onCreate to read
     * it back.
     */
    private static final String TAG = "MessagesFragment";
    private static final String OTHER_USER_ID = "other_user_id";
    private static final String OTHER_USER_USERNAME = "other_user_username";
    private static final String OTHER_USER_PROFESSION = "other_user_profession";
    private static final String OTHER_USER_FULL_NAME = "other_user_full_name";
    private static final String OTHER_USER_PROFILE_PIC = "other_user_profile_pic";
    private static final String OTHER_USER_IS_VERIFIED = "other_user_is_verified";
    /**
     * Opened in onCreate and closed in onDestroy; clearCounter uses it from onStop, which can run
     * several times in between.
     */
    private Realm realm;
    /**
     * Allowed-type value passed to enableAttachButton when a business user is in a free chat, in
     * place of one requested kind.
     */
    private static final String ALL = "all";
    private DatabaseReference mDatabase;
    private StorageReference storage;
    /**
     * Chat id from Utils.generateGroupID; it names the messages/<id> and groups/<id> nodes and
     * matches the group_id column of the Realm counter and inbox rows.
     */
    private String otherUserID, myUserID, myID_otherID;
    private MessagesAdapter messagesAdapter;
    private String otherUserusername, otherUserprofression, otherUserfullname, otherUserPic;
    private UiStateManager uiStateManager;
    /**
     * The last state that passed the checks in setUIStateListener; sendMessage does nothing while
     * this is still null.
     */
    private UIState uiState;
    /**
     * requestFor is the kind being asked for or answered ("text", "image", "video"), and
     * requestType is the mode ("normal", "request", "replied"). setUiState and the request icons
     * set them, disableState sets both to null, and sendMessage sends nothing unless both are set.
     */
    private String requestFor = null;
    private String requestType = null;
    private ProgressDialog progressDialog;
    /**
     * onActivityCreated sets this to false, and only a state that clears all blocking checks sets
     * it to true. The blocking notices of the first states are therefore only written into the
     * message box, while later ones also pop up through showWarning.
     */
    private boolean isFirstStateComplete = true;
    private boolean otherUserIsVerified;
    private CompositeDisposable disposable;
    /**
     * busDisposable lives from onStart to onStop. mediaUploadDisposable holds the single running
     * upload; each new pick disposes the previous one, and onDestroyView disposes it as well.
     */
    private Disposable busDisposable, mediaUploadDisposable;
    /**
     * True while the message box shows a blocking notice, so the first later state without that
     * block empties the box once instead of wiping the user's draft on every state.
     */
    private boolean isPreviousBlockingMessage = false;
    /**
     * Modes for disableAttachButton: HIDE removes the button from the layout, and SHOW_DISABLE
     * (any value other than HIDE) keeps it greyed but tappable for a warning.
     */
    private static final int HIDE = 0;
    private static final int SHOW_DISABLE = 1;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_messages;
    }

    /**
     * Packs the other user's profile into arguments so populateUserDetailsInitial can fill the
     * header before any Firebase data arrives.
     */
    public static MessagesFragment newInstance(String otherUserID, String otherUserfullname,
                                               String otherUserprofression, String other_user_pic,
                                               String otherUserusername, boolean isOtherUserIsVerified) {
        Bundle args = new Bundle();
        args.putString(OTHER_USER_ID, otherUserID);
        args.putString(OTHER_USER_USERNAME, otherUserusername);
        args.putString(OTHER_USER_PROFESSION, otherUserprofression);
        args.putString(OTHER_USER_FULL_NAME, otherUserfullname);
        args.putString(OTHER_USER_PROFILE_PIC, other_user_pic);
        args.putBoolean(OTHER_USER_IS_VERIFIED, isOtherUserIsVerified);
        MessagesFragment fragment = new MessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Root references for the realtime database and for storage; message nodes and uploaded
        // files hang off these.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        storage = FirebaseStorage.getInstance().getReference();
        disposable = new CompositeDisposable();
        // My id as the fragment sees it; outgoing normal messages store it converted by
        // Utils.fireUserId.
        myUserID = getUser().getUserId();
        realm = Realm.getDefaultInstance();
        if (getArguments() != null) {
            otherUserID = getArguments().getString(OTHER_USER_ID);
            // The chat id depends on both ids, so the same two users reach the same messages/<id>
            // node from either side as long as generateGroupID gives both orders the same result.
            myID_otherID = Utils.generateGroupID(otherUserID, getUser().getUserId());
            Log.d(TAG, "onCreate: other user ID " + otherUserID);
            Log.d(TAG, "onCreate: chat ID " + myID_otherID);

            // Each string is copied only when present, so a missing key leaves its field null and
            // the header shows that field empty.
            if (getArguments().getString(OTHER_USER_USERNAME) != null) {
                otherUserusername = getArguments().getString(OTHER_USER_USERNAME);
                Log.d(TAG, "otherUserusername: " + otherUserusername);
            }

            if (getArguments().getString(OTHER_USER_PROFESSION) != null) {
                otherUserprofression = getArguments().getString(OTHER_USER_PROFESSION);
                Log.d(TAG, "otherUserprofression: " + otherUserprofression);
            }

            if (getArguments().getString(OTHER_USER_FULL_NAME) != null) {
                otherUserfullname = getArguments().getString(OTHER_USER_FULL_NAME);
                Log.d(TAG, "otherUserfullname: " + otherUserfullname);
            }

            if (getArguments().getString(OTHER_USER_PROFILE_PIC) != null) {
                otherUserPic = getArguments().getString(OTHER_USER_PROFILE_PIC);
                Log.d(TAG, "otherUserPic: " + otherUserPic);
            }
            // Bundle.getBoolean returns false for a missing key, so an absent flag hides the
            // verified badge.
            otherUserIsVerified = getArguments().getBoolean(OTHER_USER_IS_VERIFIED);
            Log.d(TAG, "otherUserIsVerified: " + otherUserIsVerified);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // RxBus events are only logged here; the subscription is disposed again in onStop.
        busDisposable = RxBus.getInstance()
                .asFlowable()
                .subscribe(aBoolean -> Log.d(TAG, "onStart: "));
    }

    @Override
    public void onStop() {
        // Dismisses the progress dialog so it does not outlive the visible screen.
        hideProgressDialog();
        // Puts the activity window back to pan mode, undoing the resize mode set in onViewCreated.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Log.d(TAG, "onStop: ");
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        // Runs on each stop, so messages that arrived while the chat was on screen leave no unread
        // count behind.
        clearCounter();
        super.onStop();
    }

    /**
     * Marks every counter row and inbox row for this chat read, one transaction each. An exception
     * cancels the transaction under way and is printed.
     */
    private void clearCounter() {
        try {
            // A chat with no counter rows gives an empty result, and the transaction then commits
            // with no changes.
            RealmResults<CounterItem> groupMessages = realm.where(CounterItem.class).equalTo("group_id", myID_otherID).findAll();
            realm.beginTransaction();
            for (CounterItem item : groupMessages) {
                item.setIs_read(true);
            }
            realm.commitTransaction();
            RealmResults<InboxItem> inbox = realm.where(InboxItem.class).equalTo("group_id", myID_otherID).findAll();
            realm.beginTransaction();
            for (InboxItem item : inbox) {
                item.setIs_read(true);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // The exception can come from either transaction or from a query between them, so
            // cancel is only called while a transaction is actually open.
            if (realm.isInTransaction()) realm.cancelTransaction();
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resize mode shrinks the window when the keyboard opens; the layout listener in initView
        // reacts to that shrink by scrolling to the newest message.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The order matters: UiStateManager needs the ids set in onCreate, and initView must create
     * messagesAdapter before setListener and setMessagesListener use it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        isFirstStateComplete = false;
        // Built again on every onActivityCreated, so a view recreated from the back stack gets
        // fresh streams; onDestroyView clears the old subscriptions.
        uiStateManager = new UiStateManager(mDatabase, otherUserID, myID_otherID, getBaseActivity());
        populateUserDetailsInitial();
        initView();
        setListener();
        setUIStateListener();
        setMessagesListener();
    }

    /**
     * Crop results are ignored; images reach this screen only through onImagesChosen.
     */
    @Override
    public void onCropPicture(String pickedFile) {

    }

    /**
     * Streams every added or changed child of messages/<chat id> into the adapter and marks
     * incoming messages seen.
     */
    private void setMessagesListener() {

        // Each added or changed message is paired with the full name of the other member that the
        // group record holds when the message arrives; a later name change re-emits nothing.
        // Messages reach the adapter in arrival order, one at a time.
        this.disposable.add(RxFirebase.observeChildEvent(mDatabase.child("messages").child(myID_otherID)).filter(event -> event.getEventType() == RxFirebaseChildEvent.EventType.ADDED || event.getEventType() == RxFirebaseChildEvent.EventType.CHANGED).flatMap(event -> RxFirebase.observeValueEvent(mDatabase.child("groups").child(myID_otherID).child("members").child(Utils.fireUserId(otherUserID)).child("full_name")).take(1), (messageEvent, fullNameSnapshot) -> {
            // Parses the raw child value; if it is a message from the other user that has not been
            // seen yet, writes seen=true on its node.
            Message msg = Message.parseData(messageEvent.getValue());
            String senderID = msg.getUser_id();
            // Stored sender ids are in the converted form (see sendNormalMessage), so they are
            // converted back before comparing with my plain id.
            if (!getUser().getUserId().equals(Utils.removefireUserId(senderID))) {
                if (!msg.isSeen()) {
                    // This write changes the message child, so Firebase raises a CHANGED event for
                    // it, which passes the filter above and reaches addItem a second time.
                    mDatabase.child("messages").child(myID_otherID).child(messageEvent.getKey()).child("seen").setValue(true);
                }

            }
            msg.setOther_user_full_name(fullNameSnapshot.getValue(String.class));

            return msg;
        }, false, 1)
                .subscribe(o -> {
                    Log.d(TAG, "Screen Message: " + String.valueOf(o));
                    // Every emitted message is handed to addItem, including CHANGED ones for
                    // messages already in the list.
                    messagesAdapter.addItem(o);
                }, Throwable::printStackTrace));
    }

    /**
     * Locks the controls, then merges seven UiStateManager streams into one UIState per change and
     * applies it on the main thread.
     */
    private void setUIStateListener() {
        disableState();
        // combineLatest waits until each of the seven sources has emitted once, and after that it
        // emits a new state whenever any one of them changes.
        this.disposable.add(Flowable.combineLatest(uiStateManager.provideUser(),
                uiStateManager.provideGroup(),
                uiStateManager.provideOtherUser(),
                uiStateManager.provideOtherUserIsFollowingMe(),
                uiStateManager.provideMeIsFollowingOtherUser(),
                uiStateManager.provideMeBlockingOtherUser(),
                uiStateManager.provideOtherUserisBlockingMe(),
                (user, group, otherUser, provideOtherUserIsFollowingMe, provideMeIsFollowingOtherUser, provideMeBlockingOtherUser, provideOtherUserisBlockingMe) -> {
                    // prepareUIState takes the blocking and following flags in a different order
                    // from the lambda parameters; the arguments are passed by name, not by
                    // position.
                    UIState uiState = UIState.prepareUIState(user, otherUser, group, provideOtherUserisBlockingMe, provideMeBlockingOtherUser, provideOtherUserIsFollowingMe, provideMeIsFollowingOtherUser);
                    Log.d(TAG, "uiState: " + uiState.toString());
                    return uiState;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(auiState -> {
                    // A rejected state only shows an error and leaves uiState and the controls as
                    // the last accepted state set them, or locked by the disableState call above
                    // if none was accepted yet.
                    if (Utils.isMemberisEmpty(auiState.getOtherMember())) {
                        showError("User details not found");
                    } else if (Utils.isMemberisEmpty(auiState.getMyUser())) {
                        showError("your details not found");
                    } else if (!auiState.isGroupEmpty() && (TextUtils.isEmpty(auiState.getLastRequestMsgType()) || TextUtils.isEmpty(auiState.getLastRequestMsgFor()))) {
                        showError("last message details is not found");
                    } else {
                        uiState = auiState;
                        setUiState(auiState);
                    }
                }, throwable -> showError(throwable.getMessage())));
    }

    /**
     * Resets every control and then walks a priority chain: me deactivated, other deactivated,
     * blocked by me, blocked by the other user, messaging stopped. Only when none applies does it
     * choose controls from the account types, the follow status and the last request. A
     * combination that matches no branch keeps the locked state from disableState with requestFor
     * and requestType null, so sending is off.
     */
    private void setUiState(UIState uiState) {
        Log.d(TAG, "setUiState: " + uiState.toString());
        // Also nulls requestFor and requestType, so each branch below must set both again for
        // sendMessage to work.
        disableState();
        populateUserDetails(uiState.getOtherMember());

        // Blocking notices are written into the input box itself, which disableState has already
        // disabled, so they cannot be edited.
        if (!uiState.getMyUser().is_active()) {// u r deactivated
            setMessageBoxText("You are deactivated by admin");
            isPreviousBlockingMessage = true;
            if (isFirstStateComplete) {
                showWarning("You are deactivated by admin");
            }
        } else {
            // Each block level first clears a notice left by the previous state, then checks its
            // own condition; the same pattern repeats at every level below.
            if (isPreviousBlockingMessage) {
                isPreviousBlockingMessage = false;
                setMessageBoxText("");
            }
            if (!uiState.getOtherMember().is_active()) {// other user is deactivated
                setMessageBoxText("This user is deactivated by admin");
                isPreviousBlockingMessage = true;
                if (isFirstStateComplete) {
                    showWarning("This user is deactivated by admin");
                }
            } else {
                if (isPreviousBlockingMessage) {
                    isPreviousBlockingMessage = false;
                    setMessageBoxText("");
                }
                if (uiState.isBlockbyMe()) {// you blocked the user
                    setMessageBoxText("You have blocked this user");
                    isPreviousBlockingMessage = true;
                    if (isFirstStateComplete) {
                        showWarning("You have blocked this user");
                    }
                } else {
                    if (isPreviousBlockingMessage) {
                        isPreviousBlockingMessage = false;
                        setMessageBoxText("");
                    }
                    if (uiState.isBlockbyOtherUser()) { //Other user blocked you
                        setMessageBoxText("This user has blocked you.");
                        isPreviousBlockingMessage = true;
                        if (isFirstStateComplete) {
                            showWarning("This user has blocked you.");
                        }
                    } else {
                        if (isPreviousBlockingMessage) {
                            isPreviousBlockingMessage = false;
                            setMessageBoxText("");
                        }
                        // This value is a number; 0 stops messaging here, and any other value lets
                        // the chat continue.
                        if (uiState.isMessagingStopByOtherUser() == 0) { //Other user Off messages
                            setMessageBoxText("Messaging Disabled");
                            isPreviousBlockingMessage = true;
                            if (isFirstStateComplete) {
                                showWarning("Messaging Disabled");
                            }
                        } else {
                            if (isPreviousBlockingMessage) {
                                isPreviousBlockingMessage = false;
                                setMessageBoxText("");
                            }
                            // Free chat: the other user is business or normal and both follow each
                            // other, so messages go out as "normal" text with no price.
                            if (((uiState.otherUserTypeBusiness() || uiState.otherUserTypeNormal()) && uiState.isBothFollowEachOther())) { //  if should be able to exchange messages without request
                                requestType = "normal";
                                requestFor = "text";
                                // A normal user in a free chat gets no attach button, and the
                                // request icons are greyed with a null warning, so tapping them
                                // does nothing.
                                if (uiState.myUserTypeNormal()) {
                                    setRequestText("");
                                    disableAttachButton(HIDE, null);
                                    disableRequestBox("text", null);
                                    enableMessageBox();
                                    enableSendButton();
                                } else if (uiState.myUserTypeBusiness()) {
                                    setRequestText("");
                                    enableAttachButton(ALL);
                                    // autoUpdate false keeps the price line empty when a request
                                    // icon is tapped, because nothing is charged in a free chat. An
                                    // empty group has no last request: text is highlighted then.
                                    enableRequestBox(uiState.isGroupEmpty() ? "text" : uiState.getLastRequestMsgFor(), uiState, false);
                                    enableMessageBox();
                                    enableSendButton();
                                }
                            } else if ((uiState.otherUserTypeBusiness()) && !uiState.isBothFollowEachOther()) {// messaging enable  cond:otherUser is business and both not following each other
                                if (uiState.myUserTypeNormal()) {
                                    // First contact: a text request at the other user's text
                                    // price; autoUpdate true lets the image and video icons
                                    // rewrite the price line with their own prices.
                                    if (uiState.isGroupEmpty()) { // group == null/empty
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice());
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(HIDE, null);
                                    } else if (uiState.getlastRequestMsgTypeNormal()) { //if last request msg is normal
                                        requestType = "request";
                                        requestFor = "text";
                                        // With a text price of 3 the line reads "You are
                                        // requesting a Text costing 3 Coin(s):".
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(HIDE, null);
                                    } else if (uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeRequest()) { // if last request msg is request
                                        //disable all( message edit text and all request type) you cannot send duplicate request
                                        requestType = "request";
                                        requestFor = uiState.getLastRequestMsgFor();
                                        setRequestText("You are requesting a " + Utils.UppcaseOrChangeImageToPicture(uiState.getLastRequestMsgFor()) + ":");
                                        disableRequestBox(uiState.getLastRequestMsgFor(), "You have already requested a Message!!");
                                        disableMessageBox();
                                        disableSendButton("You have already requested a Message!!");
                                        disableAttachButton(HIDE, null);
                                        /**
                                         * if request time is exceeds then set below line
                                         * */
                                        if (isTimeExceed(uiState)) {
                                            //set requesting text
                                            requestType = "request"; // request
                                            requestFor = "text";
                                            enableMessageBox();
                                            enableSendButton();
                                            setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                            enableRequestBox("text", uiState, true);
                                        }
                                    } else if (uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeReply()) { // if last request msg is reply
                                        //allow to send request only
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(HIDE, null);
                                    } else if (!uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeRequest()) { // if opponent send request
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(HIDE, null);

                                    } else if (!uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeReply()) {// if opponent send reply
                                        // allow to send request or message
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(HIDE, null);
                                    }
                                } else if (uiState.myUserTypeBusiness()) {
                                    if (uiState.isGroupEmpty()) { //if group is empty
                                        //I can send message or request
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(SHOW_DISABLE, null);
                                    } else if (uiState.getlastRequestMsgTypeNormal()) { //if last request msg is normal
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(SHOW_DISABLE, null);
                                    } else if (uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeRequest()) { //if last request msg is request and iam the user
                                        //disable all
                                        requestType = "replied";
                                        requestFor = uiState.getLastRequestMsgFor();
                                        setRequestText("You requested a " + Utils.UppcaseOrChangeImageToPicture(uiState.getLastRequestMsgFor()) + ":");
                                        disableRequestBox(uiState.getLastRequestMsgFor(), "You have already requested a Message");
                                        disableMessageBox();
                                        disableSendButton("You have already requested a Message");
                                        disableAttachButton(SHOW_DISABLE, null);
                                        /**
                                         * if request time is exceeds then set below lines
                                         *
                                         * */
                                        if (isTimeExceed(uiState)) {
                                            requestType = "request";
                                            requestFor = "text";
                                            enableMessageBox();
                                            enableSendButton();
                                            setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + "Coin(s):");
                                            enableRequestBox("text", uiState, true);
                                        }

                                    } else if (uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeReply()) { // if last request as i sent the reply
                                        //allow to send request only
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableMessageBox();
                                        enableSendButton();
                                        disableAttachButton(SHOW_DISABLE, null);
                                    } else if (!uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeRequest()) {// if last request is sent by other user
                                        // allow to send reply only
                                        requestType = "replied";
                                        requestFor = uiState.getLastRequestMsgFor();
                                        setRequestText(uiState.getOtherMember().getUsername() + " requested a " + Utils.UppcaseOrChangeImageToPicture(uiState.getLastRequestMsgFor()) + ":");
                                        disableRequestBox(uiState.getLastRequestMsgFor(), "you cannot request Message");
                                        // getLastRequestMsgFor is non-empty here because of the
                                        // check in setUIStateListener, so equals cannot be called
                                        // on null.
                                        if (uiState.getLastRequestMsgFor().equals("text")) { // if last requested is text
                                            enableMessageBox();
                                            enableSendButton();
                                            disableAttachButton(SHOW_DISABLE, "you can only reply with a text message");
                                        } else {
                                            disableMessageBox();
                                            disableSendButton("you cannot send text message");
                                            enableAttachButton(uiState.getLastRequestMsgFor());
                                        }

                                        /**
                                         *
                                         * if request is refunded set below lines
                                         * */
                                        if (isTimeExceed(uiState)) {
                                            requestType = "request";
                                            requestFor = "text";
                                            enableMessageBox();
                                            enableSendButton();
                                            disableAttachButton(SHOW_DISABLE, null);
                                            setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                            enableRequestBox("text", uiState, true);
                                        }
                                    } else if (!uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeReply()) {// if last message is reply and other user sent
                                        //allow to send request
                                        requestType = "request";
                                        requestFor = "text";
                                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                                        enableRequestBox("text", uiState, true);
                                        enableSendButton();
                                        enableMessageBox();
                                        disableAttachButton(SHOW_DISABLE, null);

                                    }
                                }

                            } else if (uiState.otherUserTypeNormal() && !uiState.isBothFollowEachOther()) { //messaging enable cond: other user type normal and both not following each other
                                if (uiState.myUserTypeNormal()) { //me normal user
                                    //can chat normally
                                    requestType = "normal";
                                    requestFor = "text";
                                    setRequestText("");
                                    disableRequestBox("text", null);
                                    disableAttachButton(HIDE, null);
                                    enableMessageBox();
                                    enableSendButton();


                                } else if (uiState.myUserTypeBusiness()) { // me business user
                                    if (uiState.isGroupEmpty()) { //if group is empty
                                        requestType = "replied";
                                        requestFor = "text";
                                        setRequestText("");
                                        disableRequestBox("text", null);
                                        disableMessageBox();
                                        disableSendButton(null);
                                        disableAttachButton(SHOW_DISABLE, null);

                                    } else if (uiState.getlastRequestMsgTypeNormal()) { //if last request msg is normal
                                        requestType = "replied";
                                        requestFor = "text";
                                        setRequestText("");
                                        disableRequestBox("text", null);
                                        disableMessageBox();
                                        disableSendButton(null);
                                        disableAttachButton(SHOW_DISABLE, null);

                                    } else if (uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeReply()) { //if last request msg is reply and iam the user
                                        //disable all
                                        requestType = "request";
                                        requestFor = uiState.getLastRequestMsgFor();
                                        setRequestText("You replied with a " + Utils.UppcaseOrChangeImageToPicture(uiState.getLastRequestMsgFor()) + ":");
                                        disableRequestBox(uiState.getLastRequestMsgFor(), null);
                                        disableAttachButton(SHOW_DISABLE, null);
                                        disableMessageBox();
                                        disableSendButton(null);

                                    } else if (uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeRequest()) { // if last request as i sent the request
                                        requestType = "replied";
                                        requestFor = uiState.getLastRequestMsgFor();
                                        setRequestText("You requested a" + Utils.UppcaseOrChangeImageToPicture(uiState.getLastRequestMsgFor()) + ":");
                                        disableRequestBox(uiState.getLastRequestMsgFor(), null);
                                        disableAttachButton(SHOW_DISABLE, null);
                                        disableMessageBox();
                                        disableSendButton(null);

                                    } else if (!uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeReply()) {// if last reply is sent by other user
                                        requestType = "replied";
                                        requestFor = "text";
                                        setRequestText(uiState.getOtherMember().getFull_name() + " replied with a" + Utils.UppcaseOrChangeImageToPicture(uiState.getLastRequestMsgFor()) + ":");
                                        disableRequestBox(uiState.getLastRequestMsgFor(), null);
                                        disableAttachButton(SHOW_DISABLE, null);
                                        disableMessageBox();
                                        disableSendButton(null);

                                    } else if (!uiState.isLastMsgbyMe() && uiState.getlastRequestMsgTypeRequest()) {// if last message is request and other user sent
                                        //allow to send reply
                                        requestType = "replied";
                                        requestFor = uiState.getLastRequestMsgFor();
                                        setRequestText(uiState.getOtherMember().getFull_name() + " requested a " + Utils.UppcaseOrChangeImageToPicture(uiState.getLastRequestMsgFor()) + ":");
                                        disableRequestBox(uiState.getLastRequestMsgFor(), null);
                                        if (uiState.getLastRequestMsgFor().equals("text")) { // if last requested is text
                                            enableMessageBox();
                                            disableAttachButton(SHOW_DISABLE, null);
                                            enableSendButton();
                                        } else {
                                            disableMessageBox();
                                            enableAttachButton(uiState.getLastRequestMsgFor());
                                            disableSendButton(null);
                                        }
                                    }
                                }
                            }
                            // Reached only after all blocking checks passed, so later blocking
                            // states also raise a warning popup.
                            isFirstStateComplete = true;
                        }

                    }
                }

            }
        }
    }

    /**
     * A request counts as timed out exactly when the state reports it refunded; no clock is
     * checked here.
     */
    public boolean isTimeExceed(UIState uiState) {
        return uiState.isRefunded();
    }

    /**
     * Wires the character counter and the taps on list items; other message types are ignored on
     * tap.
     */
    private void setListener() {
        ly.txtMessage.addTextChangedListener(textWatcher);
        messagesAdapter.setItemClickListner(item -> {
            // Video messages open in an external player through ACTION_VIEW with the stored video
            // URL and type video/mp4. A device with no matching app throws, and the exception is
            // only printed.
            if (item.getType().equalsIgnoreCase("video")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(item.getVideo_url()), "video/mp4");
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Image messages keep their uploaded URL in the message text (see onImagesChosen),
                // so that text is passed to the preview screen as image_url.
                if (item.getType().equalsIgnoreCase("image")) {
                    try {
                        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                        intent.putExtra("image_url", item.getMessage());
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Shared watcher added to the input in setListener; only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows characters left out of 200: 15 typed characters give "185" and 205 give "-5".
            // The watcher only displays the count and does not cut the text.
            ly.counter.setText(String.format("%d", 200 - editable.toString().length()));
        }
    };

    /**
     * True when the text has at least one non-space character; "   " is rejected, while " hi "
     * passes and is sent untrimmed.
     */
    private boolean isValidate() {
        if (ly.txtMessage.getText().toString().trim().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Installed by enableSendButton; sends the typed text as a "text" message with no video URL.
     */
    public class SendClickLisetener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (isValidate()) {
                sendMessage(ly.txtMessage.getText().toString(), null, "text");
            }
        }
    }

    /**
     * clear() disposes the Firebase and state subscriptions but keeps the container usable, so a
     * view recreated from the back stack can add new ones in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: ");
        getMainActivity().hideLoadingBar();
        disposable.clear();
        // Stops a running upload so its callbacks cannot touch views of the destroyed layout.
        if (mediaUploadDisposable != null) {
            mediaUploadDisposable.dispose();
        }
        // Undoes hideBottomBar from initView.
        getMainActivity().showBottomBar();
        super.onDestroyView();
    }

    /**
     * The Realm opened in onCreate stays open while the fragment waits on the back stack, so
     * onStop can still mark the chat read when it is shown and left again.
     */
    @Override
    public void onDestroy() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * One dialog is created lazily and reused, and each call only swaps its message.
     */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends through the API for chats that involve a business account; the request's price
     * handling is left to the server.
     */
    private void sendBusinessUserMessage(String message, String videoUrl, String type) {
        // Takes the request fields as they are at tap time; a later state change cannot alter a
        // call already built.
        String requestFor = this.requestFor;
        String requestType = this.requestType;
        getMainActivity().showLoadingBar();
        // Integer.valueOf requires otherUserID to be a decimal integer string, and it throws
        // before any network call otherwise. Failures are resubscribed through RetryWithDelay(5,
        // 1000) before they reach the error handler.
        disposable.add(ApiClient.getInstance().send_message(getUser().getToken(), Integer.valueOf(otherUserID), message, type, videoUrl, requestFor, requestType)
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(RxUtil.applySchedulers())
                .subscribe(res -> {
                    hideProgressDialog();
                    getMainActivity().hideLoadingBar();
                    hideProgress();
                    if (res.isStatus()) {
                        // The input is cleared only on a successful status; a false status shows
                        // the server message and keeps the typed text for another try.
                        ly.txtMessage.setText("");
                    } else {
                        showError(res.getMessage());
                    }
                }, throwable -> {
                    getMainActivity().hideLoadingBar();
                    hideProgressDialog();
                    showError("send message error" + throwable.getMessage());
                }));
    }

    /**
     * Sends only after a state was accepted and while both request fields are set; otherwise the
     * tap does nothing. Either party being business routes the message through the API, and only
     * two normal users write to Firebase directly.
     */
    private void sendMessage(String message, @Nullable String videoUrl, String type) {
        if (uiState != null) {
            if (requestFor != null && requestType != null) {
                if ((uiState.myUserTypeBusiness() || uiState.otherUserTypeBusiness())) { // business user chat
                    sendBusinessUserMessage(message, videoUrl, type);
                } else { // normal user chat
                    sendNormalMessage(message, videoUrl, type);
                }
            }
        }
    }

    private void sendNormalMessage(String message, @Nullable String videoUrl, String type) {
        // push() creates a unique, time-ordered key on the client, which is used both as the node
        // name and as the message's own id.
        String message_id = mDatabase.child("messages").child(myID_otherID).push().getKey();
        String request_for_reply = requestType;
        String request_for = requestFor;
        // The sender is stored in the converted id form, which setMessagesListener reverses, and
        // seen starts false until the other side's listener sets it.
        Message message_object = new Message(myID_otherID, message, type, Utils.fireUserId(myUserID), message_id, videoUrl, request_for_reply, request_for, false);
        getMainActivity().showLoadingBar();
        mDatabase.child("messages").child(myID_otherID).child(message_id).setValue(message_object).addOnSuccessListener(aVoid -> {
            getMainActivity().hideLoadingBar();
            hideProgressDialog();
            hideProgress();
            ly.txtMessage.setText("");
        }).addOnFailureListener(e -> {
            getMainActivity().hideLoadingBar();
            hideProgressDialog();
            hideProgress();
            ly.txtMessage.setText("");
            showError(e.getMessage());
        }).addOnCompleteListener(task -> {
            getMainActivity().hideLoadingBar();
            hideProgressDialog();
            hideProgress();
            ly.txtMessage.setText("");
        });
    }

    /**
     * Holds the kind the attach dialog may offer: ALL in a free business chat, or the single
     * requested kind when replying.
     */
    public class AttachClickLisetener implements View.OnClickListener {

        private String attachTypeAllowed;

        public AttachClickLisetener(String allowedType) {
            attachTypeAllowed = allowedType;
        }

        @Override
        public void onClick(View view) {
            showImageOrVideoWitoutGalleryDialog(attachTypeAllowed);
        }
    }

    /**
     * A null or empty message makes the tap do nothing, which is how greyed controls with no
     * warning stay silent while still enabled.
     */
    public class WarningClickLisetener implements View.OnClickListener {
        private String msg;

        public WarningClickLisetener(String warningMessage) {
            msg = warningMessage;
        }

        @Override
        public void onClick(View view) {
            if (!TextUtils.isEmpty(msg))
                showWarning(msg);
        }
    }

    /**
     * One instance serves all three request icons and tells them apart by view id. A tap changes
     * requestFor only; requestType stays as setUiState set it.
     */
    public class RequestItemClickListener implements View.OnClickListener {

        /**
         * This field hides the fragment's uiState; prices come from the state passed in when
         * enableRequestBox created the listener.
         */
        UIState uiState;
        boolean updateRequestBoxMessage;

        public RequestItemClickListener(UIState auiState, boolean autoUpdateRequestBoxMessage) {
            uiState = auiState;
            updateRequestBoxMessage = autoUpdateRequestBoxMessage;
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_request_txt: {
                    // Unselects all three icons first, so exactly one stays highlighted after the
                    // tap.
                    reset();
                    if (updateRequestBoxMessage) {
                        setRequestText("You are requesting a Text costing " + uiState.getOtherUserMsgPrice() + " Coin(s):");
                    }
                    requestFor = "text";
                    ly.itemRequestTxt.setBackgroundColor(getResources().getColor(R.color.blue));
                    ly.itemRequestTxt.setColorFilter(getResources().getColor(R.color.white));
                }
                break;
                case R.id.item_request_img: {
                    reset();
                    if (updateRequestBoxMessage) {
                        // With a picture price of 10 the line reads "You are requesting a Picture
                        // costing 10 Coin(s):".
                        setRequestText("You are requesting a Picture costing " + uiState.getOtherUserImgPrice() + " Coin(s):");
                    }
                    requestFor = "image";
                    ly.itemRequestImg.setBackgroundColor(getResources().getColor(R.color.blue));
                    ly.itemRequestImg.setColorFilter(getResources().getColor(R.color.white));
                }
                break;

                case R.id.item_request_video: {
                    reset();
                    if (updateRequestBoxMessage) {
                        setRequestText("You are requesting a Video costing " + uiState.getOtherUserVideoPrice() + " Coin(s):");
                    }
                    requestFor = "video";
                    ly.itemRequestVideo.setBackgroundColor(getResources().getColor(R.color.blue));
                    ly.itemRequestVideo.setColorFilter(getResources().getColor(R.color.white));
                }
                break;
            }
        }
    }

    /**
     * Uses only the first chosen image and uploads its thumbnail path, not the original file; the
     * resulting download URL is sent as the text of an "image" message.
     */
    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (list != null && !list.isEmpty()) {
            if (TextUtils.isEmpty(list.get(0).getThumbnailPath())) {
                Toast.makeText(getContext(), "Error occured on image uploading please try again", Toast.LENGTH_SHORT).show();
            } else {
                String thumpPath = list.get(0).getThumbnailPath();
                String mimetype = list.get(0).getMimeType();
                getMainActivity().showLoadingBar();
                // Disposing the previous upload means only the most recent pick can send a
                // message.
                if (mediaUploadDisposable != null) {
                    mediaUploadDisposable.dispose();
                    mediaUploadDisposable = null;
                }
                // just(true) with switchMap only starts the upload when subscribed; observeOn
                // moves the result to the main thread before views and sendMessage are touched.
                mediaUploadDisposable = Flowable.just(true)
                        .switchMap(ignore -> RxFirebase.uploadFile(storage, thumpPath, mimetype)
                                .toFlowable())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fileUploadResult -> {
                            getMainActivity().hideLoadingBar();
                            hideProgressDialog();
                            hideProgress();
                            sendMessage(fileUploadResult.getFileUploadUrl(), null, "image");
                        }, throwable -> {
                            getMainActivity().hideLoadingBar();
                            hideProgressDialog();
                            showError(throwable.getMessage());
                        });
            }
        } else {
            Toast.makeText(getContext(), "Error occured on image uploading please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the video, then its preview image, and sends one "video" message whose text is the
     * preview URL and whose video URL is the video file. An empty list or a missing path does
     * nothing.
     */
    @Override
    public void onVideosChosen(List<ChosenVideo> list) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getOriginalPath())) {
            String videoPath = list.get(0).getOriginalPath();
            String videoPreviewImagePath = list.get(0).getPreviewImage();
            String mimetype = list.get(0).getMimeType();
            getMainActivity().showLoadingBar();
            if (mediaUploadDisposable != null) {
                mediaUploadDisposable.dispose();
                mediaUploadDisposable = null;
            }
            // The preview upload starts only after the video upload succeeds; zip pairs its result
            // with the video URL, so an error in either step goes to the error handler and nothing
            // is sent.
            mediaUploadDisposable = Flowable.just(true)
                    .switchMap(ignore -> RxFirebase.uploadFile(storage, videoPath, mimetype)
                            .toFlowable()
                            .flatMap(fileUploadResult ->
                                    Flowable.zip(RxFirebase.uploadFile(storage, videoPreviewImagePath)
                                            .toFlowable(),
                                            Flowable.just(fileUploadResult.getFileUploadUrl()),
                                            (previewUploadResult, videoUrl) -> new VideoUploadResult(videoUrl, previewUploadResult.getFileUploadUrl()))))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoUploadResult -> {
                        getMainActivity().hideLoadingBar();
                        hideProgressDialog();
                        hideProgress();
                        sendMessage(videoUploadResult.getVideoPreviewUrl(), videoUploadResult.getVideoUrl(), "video");
                    }, throwable -> {
                        getMainActivity().hideLoadingBar();
                        hideProgressDialog();
                        showError(throwable.getMessage());
                    });
        }
    }

    /**
     * Hides the bottom bar and sets up a list anchored to the bottom with item animations off.
     */
    private void initView() {
        getMainActivity().hideBottomBar();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        messagesAdapter = new MessagesAdapter(getUser());
        linearLayoutManager.setStackFromEnd(true);
        ly.chatList.setItemAnimator(null);
        ly.chatList.setLayoutAnimation(null);
        ly.chatList
                .addItemDecoration(new VerticalSpaceItemDecoration(getResources()
                        .getDimension(R.dimen.listview_vertical_space)));
        ly.chatList.setLayoutManager(linearLayoutManager);
        ly.chatList.setAdapter(messagesAdapter);
        // When the list's bottom edge moves up, for example when the keyboard opens in resize
        // mode, it scrolls to the last item after 100 ms so the newest message stays visible.
        ly.chatList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom) {
                ly.chatList.postDelayed(() -> ly.chatList.scrollToPosition(ly.chatList.getAdapter().getItemCount() - 1), 100);
            }
        });
        ly.txtMessage.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ly.chatList.scrollToPosition(messagesAdapter.getItemCount() - 1);
            }
        });
        // Auto-scrolls on insert only when nothing is fully visible yet, or when the user was
        // looking at the last item. Example: with items 0..9 and item 9 fully visible, an insert
        // at 10 gives count 11, 10 >= 10 and 9 == 9, so the list scrolls to 10; if only item 5 was
        // visible, it stays put.
        final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int friendlyMessageCount = messagesAdapter.getItemCount();
                int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition == RecyclerView.NO_POSITION || (positionStart >= (friendlyMessageCount - 1) && lastVisiblePosition == (positionStart - 1))) {
                    if (ly.chatList != null)
                        ly.chatList.scrollToPosition(positionStart);
                }
            }
        };
        messagesAdapter.registerAdapterDataObserver(adapterDataObserver);

    }

    /**
     * Fills the header from the arguments; populateUserDetails overwrites it with live data on
     * each accepted state.
     */
    private void populateUserDetailsInitial() {
        ly.txtFullName.setText(otherUserfullname);
        ly.txtUserName.setText(otherUserusername);
        ly.txtProfession.setText(otherUserprofression);
        ly.editProfileSmall.setVisibility(otherUserIsVerified ? View.VISIBLE : View.GONE);
        Utils.loadUrlImage(getContext(), otherUserPic, ly.image);
    }

    /**
     * Shows an error instead of blanking the header when the member record is empty.
     */
    private void populateUserDetails(Member otherMember) {
        if (Utils.isMemberisEmpty(otherMember)) {
            showError("User is empty");
        } else {
            ly.txtFullName.setText(otherMember.getFull_name());
            ly.txtUserName.setText(otherMember.getUsername());
            ly.txtProfession.setText(otherMember.getProfession_text());
            ly.editProfileSmall.setVisibility(otherMember.is_verified() ? View.VISIBLE : View.GONE);
            Utils.loadUrlImage(getContext(), otherMember.getProfile_picture(), ly.image);
        }
    }

    /**
     * Puts all three request icons in their unselected look: white background with a blue tint,
     * the reverse of the selected look.
     */
    public void reset() {
        ly.itemRequestVideo.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestTxt.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestImg.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestTxt.setColorFilter(getResources().getColor(R.color.blue));//request txt
        ly.itemRequestImg.setColorFilter(getResources().getColor(R.color.blue));// request img
        ly.itemRequestVideo.setColorFilter(getResources().getColor(R.color.blue));// request video
    }


    /**
     * Shows only the back and credit items, and back leaves through goBack.
     */
    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showBack();
        actionBar.showCredit();
        actionBar.ly.itemBack.setOnClickListener(view -> {
            goBack();
        });
    }

    /**
     * Locks every control: icons and buttons are greyed, disabled and stripped of listeners, the
     * request line is cleared and both request fields are nulled. The input's text and the attach
     * button's visibility are left as they were.
     */
    public void disableState() {
        ly.itemRequestImg.setColorFilter(getResources().getColor(R.color.light_grey));
        ly.itemRequestImg.setEnabled(false);
        ly.itemRequestImg.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestImg.setOnClickListener(null);

        ly.itemRequestTxt.setColorFilter(getResources().getColor(R.color.light_grey));
        ly.itemRequestTxt.setEnabled(false);
        ly.itemRequestTxt.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestTxt.setOnClickListener(null);

        ly.itemRequestVideo.setColorFilter(getResources().getColor(R.color.light_grey));
        ly.itemRequestVideo.setEnabled(false);
        ly.itemRequestVideo.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestVideo.setOnClickListener(null);

        ly.btnAttach.setColorFilter(getResources().getColor(R.color.light_grey));
        ly.btnAttach.setEnabled(false);
        ly.btnAttach.setOnClickListener(null);

        ly.btnSend.setEnabled(false);
        ly.btnSend.setImageResource(R.drawable.inactive_send);
        ly.btnSend.setOnClickListener(null);

        ly.txtMessage.setEnabled(false);

        setRequestText("");
        requestFor = null;
        requestType = null;
    }

    /**
     * Makes all three request icons active with one shared listener, then highlights the icon for
     * lastMessageType; a value other than "text", "image" or "video" highlights none.
     */
    public void enableRequestBox(String lastMessageType, UIState uiState, boolean autoUpdate) {
        RequestItemClickListener requestItemClickListener = new RequestItemClickListener(uiState, autoUpdate);
        ly.itemRequestTxt.setColorFilter(getResources().getColor(R.color.blue));//request txt
        ly.itemRequestTxt.setEnabled(true);
        ly.itemRequestTxt.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestTxt.setOnClickListener(requestItemClickListener);


        ly.itemRequestImg.setColorFilter(getResources().getColor(R.color.blue));// request img
        ly.itemRequestImg.setEnabled(true);
        ly.itemRequestImg.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestImg.setOnClickListener(requestItemClickListener);


        ly.itemRequestVideo.setColorFilter(getResources().getColor(R.color.blue));// request video
        ly.itemRequestVideo.setEnabled(true);
        ly.itemRequestVideo.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestVideo.setOnClickListener(requestItemClickListener);

        switch (lastMessageType) {
            case "text":
                ly.itemRequestTxt.setColorFilter(getResources().getColor(R.color.white));
                ly.itemRequestTxt.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
            case "image":
                ly.itemRequestImg.setColorFilter(getResources().getColor(R.color.white));
                ly.itemRequestImg.setBackgroundColor(getResources().getColor(R.color.blue));

                break;
            case "video":
                ly.itemRequestVideo.setColorFilter(getResources().getColor(R.color.white));
                ly.itemRequestVideo.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
        }


    }

    /**
     * The icons stay enabled but greyed, so a tap shows warningString instead of changing
     * requestFor; the icon of the last kind stays highlighted to show what is pending.
     */
    public void disableRequestBox(String lastMessageType, String warningString) {
        WarningClickLisetener warningClickLisetener = new WarningClickLisetener(warningString);
        ly.itemRequestTxt.setColorFilter(getResources().getColor(R.color.light_grey)); // request text
        ly.itemRequestTxt.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestTxt.setEnabled(true);
        ly.itemRequestTxt.setOnClickListener(warningClickLisetener);


        ly.itemRequestImg.setColorFilter(getResources().getColor(R.color.light_grey));
        ly.itemRequestImg.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestImg.setEnabled(true);
        ly.itemRequestImg.setOnClickListener(warningClickLisetener);


        ly.itemRequestVideo.setColorFilter(getResources().getColor(R.color.light_grey));// request video
        ly.itemRequestVideo.setBackgroundColor(getResources().getColor(R.color.white));
        ly.itemRequestVideo.setEnabled(true);
        ly.itemRequestVideo.setOnClickListener(warningClickLisetener);

        switch (lastMessageType) {
            case "text":
                ly.itemRequestTxt.setColorFilter(getResources().getColor(R.color.white));
                ly.itemRequestTxt.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
            case "image":
                ly.itemRequestImg.setColorFilter(getResources().getColor(R.color.white));
                ly.itemRequestImg.setBackgroundColor(getResources().getColor(R.color.blue));

                break;
            case "video":
                ly.itemRequestVideo.setColorFilter(getResources().getColor(R.color.white));
                ly.itemRequestVideo.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
        }

    }

    public void disableMessageBox() {
        ly.txtMessage.setEnabled(false);
    }

    public void enableMessageBox() {

        ly.txtMessage.setEnabled(true);
    }

    /**
     * Shows the attach button greyed with a warning on tap; with HIDE it is removed from the
     * layout and does not respond at all.
     */
    public void disableAttachButton(int type, String warningMessage) {
        ly.btnAttach.setColorFilter(getResources().getColor(R.color.light_grey));
        ly.btnAttach.setEnabled(true);
        ly.btnAttach.setOnClickListener(new WarningClickLisetener(warningMessage));
        if (type == HIDE) {
            ly.btnAttach.setVisibility(View.GONE);
            ly.btnAttach.setEnabled(false);
            ly.btnAttach.setOnClickListener(null);
        }

    }

    /**
     * This is the only place that sets the attach button visible again, so a button removed by
     * HIDE stays gone through later SHOW_DISABLE calls until this runs.
     */
    public void enableAttachButton(String allowedType) {
        ly.btnAttach.setColorFilter(null);
        ly.btnAttach.setEnabled(true);
        ly.btnAttach.setVisibility(View.VISIBLE);
        ly.btnAttach.setOnClickListener(new AttachClickLisetener(allowedType));
    }


    /**
     * Kept enabled with the inactive icon so that a tap can explain why sending is blocked; a null
     * warning makes the tap silent.
     */
    public void disableSendButton(String warning) {
        ly.btnSend.setImageResource(R.drawable.inactive_send);
        ly.btnSend.setEnabled(true);
        ly.btnSend.setOnClickListener(new WarningClickLisetener(warning));
    }

    /**
     * Replaces any warning listener with a real send handler.
     */
    public void enableSendButton() {
        ly.btnSend.setImageResource(R.drawable.send_icon);
        ly.btnSend.setEnabled(true);
        ly.btnSend.setOnClickListener(new SendClickLisetener());
    }


    public void setRequestText(String msg) {
        ly.requestMessage.setText(msg);
    }

    /**
     * Writes into the input itself, which also fires the text watcher; "Messaging Disabled" (18
     * characters) sets the counter to 182, and an empty string resets it to 200.
     */
    public void setMessageBoxText(String msg) {
        ly.txtMessage.setText(msg);

    }

}
