/*
 * Exposes live Firebase Realtime Database streams for one conversation between the signed-in user
 * and another user: the conversation group, both user records, the newest message, and block and
 * follow relations in each direction. The constructor converts both user ids with Utils.fireUserId
 * once and keeps the shared conversation key unchanged for the groups and messages paths. Each
 * stream maps snapshots to a model or a Boolean. On error it emits a default value, an empty model
 * or false, and then completes, as onErrorReturn does. The group, member and four Boolean streams
 * line up with the arguments prepareUIState takes.
 */
package com.calvotix.manager;

import android.util.Log;

import com.calvotix.base.BaseActivity;
import com.calvotix.model.Group;
import com.calvotix.model.Member;
import com.calvotix.model.Message;
import com.calvotix.utils.RxFirebase;
import com.calvotix.utils.Utils;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.Flowable;

public class UiStateManager {

    private static final String TAG = "UiStateManager";
    private DatabaseReference mDatabase;
    private String otherUserID, myUserID, myID_otherID;
    private BaseActivity activity;

    /**
     * The activity must already have a current user, since its id is read here.
     */
    public UiStateManager(DatabaseReference mDatabase, String otherUserID, String myID_otherID, BaseActivity activity){
        this.mDatabase = mDatabase;
        this.otherUserID = Utils.fireUserId(otherUserID);
        this.myUserID = Utils.fireUserId(activity.getCurrentUser().getUserId());
        this.myID_otherID = myID_otherID;
        this.activity = activity;
    }

    public Flowable<Group> provideGroup(){
        // An absent or null-valued snapshot yields an empty Group instead of a parse; parsing
        // receives the raw current-user id, not the converted one.
        return RxFirebase.observeValueEvent(mDatabase.child("groups").child(myID_otherID))
                .map(dataSnapshot -> dataSnapshot != null && dataSnapshot.getValue() != null? Group.dataSnapshotParse(dataSnapshot, activity.getCurrentUser().getUserId()): new Group())
                .onErrorReturn(throwable -> new Group())
                .doOnNext(group -> Log.d(TAG, "provideGroup: "));
    }

    public Flowable<Member> provideUser(){
        return RxFirebase.observeValueEvent(mDatabase.child("users").child(Utils.fireUserId(myUserID)))
                .map(Member::dataSnapshotParse)
                .onErrorReturn(throwable -> new Member())
                .doOnNext(member -> Log.d(TAG, "provideUser: "));
    }

    public Flowable<Message> provideLastMessage(){
        // Ordering by key and limiting to the last entry makes the query track only the newest
        // message; each child event emits a message parsed from the event's value.
        return RxFirebase.observeChildEvent(mDatabase.child("messages").child(myID_otherID).orderByKey().limitToLast(1))
                .doOnNext(dataSnapshotRxFirebaseChildEvent -> Log.d(TAG, "provideLastMessage: "+dataSnapshotRxFirebaseChildEvent.getKey()))
                .map(dataChildEvent -> Message.parseData(dataChildEvent.getValue()))
                .onErrorReturn(throwable -> new Message())
                .doOnNext(message -> Log.d(TAG, "provideLastMessage: "));
    }

    public Flowable<Member> provideOtherUser(){
        return RxFirebase.observeValueEvent(mDatabase.child("users").child(Utils.fireUserId(otherUserID)))
                .map(Member::dataSnapshotParse)
                .onErrorReturn(throwable -> new Member())
                .doOnNext(member -> Log.d(TAG, "provideOtherUser: "));
    }

    public Flowable<Boolean> provideOtherUserisBlockingMe(){
        // Reads blocks/<other>/<me>; only a value whose string form is "1" counts as blocking. A
        // stored number 1 gives true, while the string "true" or a missing child gives false.
        return RxFirebase.observeValueEvent(mDatabase.child("blocks").child(otherUserID))
                .map(dataSnapshot -> dataSnapshot != null && dataSnapshot.getValue() != null
                        && dataSnapshot.hasChild(myUserID) && dataSnapshot.child(myUserID).getValue() != null
                        ? dataSnapshot.hasChild(myUserID) && String.valueOf(dataSnapshot.child(myUserID).getValue()).equals("1")
                        : false)
                .onErrorReturn(throwable -> false)
                .doOnNext(blocking -> Log.d(TAG, "provideOtherUserisBlockingMe: "));
    }

    public Flowable<Boolean> provideMeBlockingOtherUser(){
        // Same rule with the path reversed: blocks/<me>/<other>.
        return RxFirebase.observeValueEvent(mDatabase.child("blocks").child(myUserID))
                .map(dataSnapshot -> dataSnapshot != null && dataSnapshot.getValue() != null
                        && dataSnapshot.hasChild(otherUserID) && dataSnapshot.child(otherUserID).getValue() != null
                        ? dataSnapshot.hasChild(otherUserID) && String.valueOf(dataSnapshot.child(otherUserID).getValue()).equals("1")
                        : false)
                .onErrorReturn(throwable -> false)
                .doOnNext(blocking -> Log.d(TAG, "provideMeBlockingOtherUser: "));
    }

    public Flowable<Boolean> provideOtherUserIsFollowingMe(){
        // Unlike blocks, any value under friends/<other>/<me> counts; only the presence of the
        // child is checked.
        return RxFirebase.observeValueEvent(mDatabase.child("friends").child(otherUserID))
                .map(dataSnapshot -> dataSnapshot != null && dataSnapshot.getValue() != null? dataSnapshot.hasChild(myUserID): false)
                .onErrorReturn(throwable -> false)
                .doOnNext(following -> Log.d(TAG, "provideOtherUserIsFollowingMe: "));
    }

    public Flowable<Boolean> provideMeIsFollowingOtherUser(){
        // Mirror of the above, reading friends/<me>/<other>.
        return RxFirebase.observeValueEvent(mDatabase.child("friends").child(myUserID))
                .map(dataSnapshot -> dataSnapshot != null && dataSnapshot.getValue() != null? dataSnapshot.hasChild(otherUserID): false)
                .onErrorReturn(throwable -> false)
                .doOnNext(following -> Log.d(TAG, "provideMeIsFollowingOtherUser: "));
    }
}
