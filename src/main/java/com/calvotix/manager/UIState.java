/*
 * Holds the flags a chat screen reads about the other user, the conversation group and the
 * relation between the two users, and builds them in one static factory. prepareUIState takes both
 * members, the group and four relation flags. It derives a price and an enable flag for each of
 * text, image and video, copies last-message details when the group is not empty, and stores the
 * other values as given. The string-comparing helpers read the stored type fields, so they rely on
 * those fields having been filled first.
 */
package com.calvotix.manager;

import android.text.TextUtils;

import com.calvotix.model.Group;
import com.calvotix.model.Member;
import com.calvotix.model.Pricing;
import com.calvotix.utils.Utils;

public class UIState {

    /**
     * Raw user type string of the other member; the helpers compare it against "business" and
     * "normal".
     */
    private String otherUserType;
    /**
     * Credit prices per channel; prepareUIState sets each to 0 unless that channel is priced and
     * enabled for a business user.
     */
    private int otherUserMsgPrice;
    private int otherUserImgPrice;
    private int otherUserVideoPrice;
    /**
     * Enable flags per channel, 1 or 0 as set by prepareUIState; there a 0 flag always goes with a
     * 0 price.
     */
    private int otherUserMsgEnable;
    private int otherUserImgEnable;
    private int otherUserVideoEnable;
    /**
     * Copied from the group only when non-blank, so it stays null for an empty group or a blank
     * group value.
     */
    private String lastRequestMsgType;
    private String lastRequestMsgFor;
    private boolean isLastMsgbyMe;
    private boolean isBothFollowEachOther;
    private boolean isBlockbyMe;
    private boolean isBlockbyOtherUser;
    private boolean isGroupEmpty;
    /**
     * Copied unchanged from the other member's incoming_messages field; it is an int even though
     * its getter has an is-prefix.
     */
    private int isMessagingStopByOtherUser;
    private Member otherMember;
    private Member myUser;
    /**
     * isRefunded and lastMessageTime are set only from a non-empty group and are not part of
     * toString.
     */
    private boolean isRefunded;
    private long lastMessageTime;

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int isMessagingStopByOtherUser() {
        return isMessagingStopByOtherUser;
    }

    public void setMessagingStopByOtherUser(int messagingStopByOtherUser) {
        isMessagingStopByOtherUser = messagingStopByOtherUser;
    }

    public boolean isGroupEmpty() {
        return isGroupEmpty;
    }

    public void setGroupEmpty(boolean groupEmpty) {
        isGroupEmpty = groupEmpty;
    }


    public Member getMyUser() {
        return myUser;
    }

    public void setMyUser(Member myUser) {
        this.myUser = myUser;
    }

    public int getOtherUserMsgEnable() {
        return otherUserMsgEnable;
    }

    public void setOtherUserMsgEnable(int otherUserMsgEnable) {
        this.otherUserMsgEnable = otherUserMsgEnable;
    }

    public int getOtherUserImgEnable() {
        return otherUserImgEnable;
    }

    public void setOtherUserImgEnable(int otherUserImgEnable) {
        this.otherUserImgEnable = otherUserImgEnable;
    }

    public int getOtherUserVideoEnable() {
        return otherUserVideoEnable;
    }

    public void setOtherUserVideoEnable(int otherUserVideoEnable) {
        this.otherUserVideoEnable = otherUserVideoEnable;
    }

    public Member getOtherMember() {
        return otherMember;
    }

    public void setOtherMember(Member otherMember) {
        this.otherMember = otherMember;
    }

    public String getOtherUserType() {
        return otherUserType;
    }

    public void setOtherUserType(String otherUserType) {
        this.otherUserType = otherUserType;
    }

    public int getOtherUserMsgPrice() {
        return otherUserMsgPrice;
    }

    public void setOtherUserMsgPrice(int otherUserMsgPrice) {
        this.otherUserMsgPrice = otherUserMsgPrice;
    }

    public int getOtherUserImgPrice() {
        return otherUserImgPrice;
    }

    public void setOtherUserImgPrice(int otherUserImgPrice) {
        this.otherUserImgPrice = otherUserImgPrice;
    }

    public int getOtherUserVideoPrice() {
        return otherUserVideoPrice;
    }

    public void setOtherUserVideoPrice(int otherUserVideoPrice) {
        this.otherUserVideoPrice = otherUserVideoPrice;
    }

    public String getLastRequestMsgType() {
        return lastRequestMsgType;
    }

    public void setLastRequestMsgType(String lastRequestMsgType) {
        this.lastRequestMsgType = lastRequestMsgType;
    }

    public String getLastRequestMsgFor() {
        return lastRequestMsgFor;
    }

    public void setLastRequestMsgFor(String lastRequestMsgFor) {
        this.lastRequestMsgFor = lastRequestMsgFor;
    }

    public boolean isLastMsgbyMe() {
        return isLastMsgbyMe;
    }

    public void setLastMsgbyMe(boolean lastMsgbyMe) {
        isLastMsgbyMe = lastMsgbyMe;
    }

    public boolean isBothFollowEachOther() {
        return isBothFollowEachOther;
    }

    public void setBothFollowEachOther(boolean bothFollowEachOther) {
        isBothFollowEachOther = bothFollowEachOther;
    }

    public boolean isBlockbyMe() {
        return isBlockbyMe;
    }

    public void setBlockbyMe(boolean blockbyMe) {
        isBlockbyMe = blockbyMe;
    }

    public boolean isBlockbyOtherUser() {
        return isBlockbyOtherUser;
    }

    public void setBlockbyOtherUser(boolean blockbyOtherUser) {
        isBlockbyOtherUser = blockbyOtherUser;
    }

    /**
     * Calls equals on otherUserType, so it must be set; after prepareUIState it is non-null,
     * because that method has already called equals on the same value.
     */
    public boolean otherUserTypeBusiness(){
            return this.getOtherUserType().equals("business");
    }

    public boolean otherUserTypeNormal(){
        return this.getOtherUserType().equals("normal");
    }

    /**
     * Reads the type from the stored Member rather than a field, so myUser must be set and must
     * have a non-null user type.
     */
    public boolean myUserTypeBusiness(){
            return this.getMyUser().getUser_type().equals("business");
    }

    public boolean myUserTypeNormal(){
        return this.getMyUser().getUser_type().equals("normal");
    }

    /**
     * The three request-type checks call equals on lastRequestMsgType, so it must be non-null;
     * prepareUIState leaves it null when the group is empty or the group's requested type is
     * blank.
     */
    public boolean getlastRequestMsgTypeReply(){
        return this.getLastRequestMsgType().equals("replied");
    }

    public boolean getlastRequestMsgTypeRequest(){
        return this.getLastRequestMsgType().equals("request");
    }

    public boolean getlastRequestMsgTypeNormal(){
        return this.getLastRequestMsgType().equals("normal");
    }

    public boolean isRefunded() {
        return isRefunded;
    }

    public void setRefunded(boolean refunded) {
        isRefunded = refunded;
    }

    @Override
    public String toString() {
        return "UIState{" +
                "otherUserType='" + otherUserType + '\'' +
                ", otherUserMsgPrice=" + otherUserMsgPrice +
                ", otherUserImgPrice=" + otherUserImgPrice +
                ", otherUserVideoPrice=" + otherUserVideoPrice +
                ", otherUserMsgEnable=" + otherUserMsgEnable +
                ", otherUserImgEnable=" + otherUserImgEnable +
                ", otherUserVideoEnable=" + otherUserVideoEnable +
                ", lastRequestMsgType='" + lastRequestMsgType + '\'' +
                ", lastRequestMsgFor='" + lastRequestMsgFor + '\'' +
                ", isLastMsgbyMe=" + isLastMsgbyMe +
                ", isBothFollowEachOther=" + isBothFollowEachOther +
                ", isBlockbyMe=" + isBlockbyMe +
                ", isBlockbyOtherUser=" + isBlockbyOtherUser +
                ", isGroupEmpty=" + isGroupEmpty +
                ", isMessagingStopByOtherUser=" + isMessagingStopByOtherUser +
                ", otherMember=" + otherMember +
                ", myUser=" + myUser +
                '}';
    }

    /**
     * Builds a state object from both members, the conversation group and four relation flags. The
     * Boolean arguments are unboxed, so none may be null, and otherUser must have a non-null user
     * type because each pricing check calls equals on it.
     */
    public static UIState prepareUIState(Member aUser, Member otherUser, Group aGroup, Boolean isOtherUserIsBlockigMe, Boolean isMeIsBlockingOtherUser, Boolean isOtherUserIsFollowingMe, Boolean isMeIsFollowingOtherUser){
        UIState uiState = new UIState();
        Pricing pricing = null;
        if(otherUser.getPricing() != null){
            pricing = otherUser.getPricing();
        }

        // The text price is copied only for a business user whose text pricing exists and has
        // enabled exactly 1. For example, credits 5 with enabled 1 gives price 5 and enable 1; the
        // same credits with enabled 0, or a normal user, gives 0 and 0.
        if(otherUser.getUser_type().equals("business") && pricing != null && pricing.getText() != null && pricing.getText().getEnabled() == 1){
            uiState.setOtherUserMsgPrice(pricing.getText().getCredits());
            uiState.setOtherUserMsgEnable(pricing.getText().getEnabled());
        }else {
            uiState.setOtherUserMsgPrice(0);
            uiState.setOtherUserMsgEnable(0);
        }

        // Image and video follow the same rule independently, so a business user can charge for
        // one channel and not another.
        if(otherUser.getUser_type().equals("business") && pricing != null && pricing.getImage() != null && pricing.getImage().getEnabled() == 1){
            uiState.setOtherUserImgPrice(pricing.getImage().getCredits());
            uiState.setOtherUserImgEnable(pricing.getImage().getEnabled());
        }else {
            uiState.setOtherUserImgPrice(0);
            uiState.setOtherUserImgEnable(0);
        }

        if(otherUser.getUser_type().equals("business") && pricing != null && pricing.getVideo() != null && pricing.getVideo().getEnabled() == 1){
            uiState.setOtherUserVideoPrice(pricing.getVideo().getCredits());
            uiState.setOtherUserVideoEnable(pricing.getVideo().getEnabled());
        }else {
            uiState.setOtherUserVideoPrice(0);
            uiState.setOtherUserVideoEnable(0);
        }

        // Last-message fields are filled only for a non-empty group; otherwise they keep their
        // defaults of null strings, false and 0.
        if(!Utils.isGroupisEmpty(aGroup)){
            uiState.setGroupEmpty(false);
            uiState.setLastMessageTime(aGroup.getLast_message_time());
            uiState.setRefunded(aGroup.isRefund());

            if(!TextUtils.isEmpty(aGroup.getLast_message_requested_type())){
                uiState.setLastRequestMsgType(aGroup.getLast_message_requested_type());
            }

            // Same non-blank rule as for the requested type, applied to the requested-for value.
            if(aGroup.getLast_message_requested_for() != null && !TextUtils.isEmpty(aGroup.getLast_message_requested_for())){
                uiState.setLastRequestMsgFor(aGroup.getLast_message_requested_for());
            }

            // A missing last sender id counts as "not by me"
            boolean isLastMsgbyMe = false;
            try {
                // The group's sender id is compared with the current user's id after the same
                // fireUserId conversion, so both sides use one id form; any exception, such as a
                // null id on either side, leaves the flag false.
                isLastMsgbyMe = aGroup.getLast_message_user_id().equals(Utils.fireUserId(aUser.getUser_id()));
            }catch (Exception e){}

            uiState.setLastMsgbyMe(isLastMsgbyMe);

        }else {
            uiState.setGroupEmpty(true);
        }

        // These values are set whatever the group state is.
        uiState.setOtherUserType(otherUser.getUser_type());
        uiState.setMessagingStopByOtherUser(otherUser.incoming_messages);
        // Mutual follow needs both directions; one-way following gives false.
        uiState.setBothFollowEachOther(isMeIsFollowingOtherUser && isOtherUserIsFollowingMe);
        uiState.setBlockbyMe(isMeIsBlockingOtherUser);
        uiState.setBlockbyOtherUser(isOtherUserIsBlockigMe);
        uiState.setOtherMember(otherUser);
        uiState.setMyUser(aUser);

        return uiState;
    }
}
