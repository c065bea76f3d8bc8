/*
 * Holds one chat group's summary: its id, details of the last message, a refund flag and the
 * members keyed by their child key. dataSnapshotParse builds a Group from a Firebase DataSnapshot.
 * It reads the scalar fields through FirebaseUtil, then fills members, and finally picks
 * other_member as a member whose key differs from the caller's. equals and hashCode depend only on
 * group_id, so a Group must have its id set before it is compared or put into a hash set.
 */
package com.calvotix.model;

import com.calvotix.utils.FirebaseUtil;
import com.calvotix.utils.Utils;
import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;
import java.util.Map;

public class Group {
    public boolean refund;
    public long last_message_reverse_time;
    public String last_message_text;
    public long last_message_time;
    public String last_message_type;
    public String last_message_user_id;
    public String last_message_requested_type;
    public String last_message_requested_for;
    /**
     * Keyed by the child key under the group's members node, not by the Member's own user_id
     * field.
     */
    public Map<String, Member> members;
    /**
     * Set by dataSnapshotParse to a member whose key is not the caller's; it stays null when no
     * such member exists.
     */
    public Member other_member;
    public String group_id;

    public boolean isRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public String getLast_message_requested_type() {
        return last_message_requested_type;
    }

    public void setLast_message_requested_type(String last_message_requested_type) {
        this.last_message_requested_type = last_message_requested_type;
    }

    public String getLast_message_requested_for() {
        return last_message_requested_for;
    }

    public void setLast_message_requested_for(String last_message_requested_for) {
        this.last_message_requested_for = last_message_requested_for;
    }

    public String getLast_message_user_id() {
        return last_message_user_id;
    }

    public void setLast_message_user_id(String last_message_user_id) {
        this.last_message_user_id = last_message_user_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public Member getOther_member() {
        return other_member;
    }

    public void setOther_member(Member other_member) {
        this.other_member = other_member;
    }

    public long getLast_message_reverse_time() {
        return last_message_reverse_time;
    }

    public void setLast_message_reverse_time(long last_message_reverse_time) {
        this.last_message_reverse_time = last_message_reverse_time;
    }

    public String getLast_message_text() {
        return last_message_text;
    }

    public void setLast_message_text(String last_message_text) {
        this.last_message_text = last_message_text;
    }

    public long getLast_message_time() {
        return last_message_time;
    }

    public void setLast_message_time(long last_message_time) {
        this.last_message_time = last_message_time;
    }

    public String getLast_message_type() {
        return last_message_type;
    }

    public void setLast_message_type(String last_message_type) {
        this.last_message_type = last_message_type;
    }

    public Map<String, Member> getMembers() {

        return members;
    }

    public void setMembers(Map<String, Member> members) {
        this.members = members;
    }

    /**
     * Groups are equal exactly when their group_id strings match; all last-message fields and
     * members are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Group group = (Group) o;

        return group_id.equals(group.group_id);
    }

    /**
     * Uses group_id's hash to stay consistent with equals, so group_id must be non-null here.
     */
    @Override
    public int hashCode() {
        return group_id.hashCode();
    }

    /**
     * Lists every field except refund; members and other_member are printed through
     * Member.toString.
     */
    @Override
    public String toString() {
        return "Group{" +
                "last_message_reverse_time=" + last_message_reverse_time +
                ", last_message_text='" + last_message_text + '\'' +
                ", last_message_time=" + last_message_time +
                ", last_message_type='" + last_message_type + '\'' +
                ", last_message_user_id='" + last_message_user_id + '\'' +
                ", last_message_requested_type='" + last_message_requested_type + '\'' +
                ", last_message_requested_for='" + last_message_requested_for + '\'' +
                ", members=" + members +
                ", other_member=" + other_member +
                ", group_id='" + group_id + '\'' +
                '}';
    }

    /**
     * Returns a fresh Group on every call. If the snapshot is null or holds no value, the Group
     * keeps Java defaults, including a null group_id and null members.
     */
    public static Group dataSnapshotParse(DataSnapshot groupSnapshot, String myUserID) {

        Group tempGroup = new Group();
        if (groupSnapshot != null && groupSnapshot.getValue() != null) {

            // The group id comes from the snapshot's key rather than from a stored child field.
            tempGroup.setGroup_id(groupSnapshot.getKey());
            tempGroup.setLast_message_reverse_time(FirebaseUtil.getLong(groupSnapshot, "last_message_reverse_time"));

            tempGroup.setLast_message_time(FirebaseUtil.getLong(groupSnapshot, "last_message_time"));

            tempGroup.setLast_message_text(FirebaseUtil.getString(groupSnapshot, "last_message_text"));
            tempGroup.setLast_message_type(FirebaseUtil.getString(groupSnapshot, "last_message_type"));
            tempGroup.setLast_message_user_id(FirebaseUtil.getString(groupSnapshot, "last_message_user_id"));
            tempGroup.setLast_message_requested_for(FirebaseUtil.getString(groupSnapshot, "last_message_requested_for"));
            tempGroup.setLast_message_requested_type(FirebaseUtil.getString(groupSnapshot, "last_message_requested_type"));

            tempGroup.setRefund(FirebaseUtil.getBoolean(groupSnapshot, "refund"));


            //////////Members
            Map<String, Member> tempMembers = new HashMap<>();
            // Each child of members becomes a Member carrying only full_name, is_verified,
            // profile_picture and user_id; the other Member fields keep their defaults.
            for (DataSnapshot memberSnapshot : groupSnapshot.child("members").getChildren()) {
                Member tempMember = new Member();
                tempMember.setFull_name(FirebaseUtil.getString(memberSnapshot, "full_name"));
                tempMember.setIs_verified(FirebaseUtil.getBoolean(memberSnapshot, "is_verified"));
                tempMember.setProfile_picture(FirebaseUtil.getString(memberSnapshot, "profile_picture"));
                tempMember.setUser_id(FirebaseUtil.getString(memberSnapshot, "user_id"));

                // Stored under the child's key, which the next loop compares to choose
                // other_member.
                tempMembers.put(memberSnapshot.getKey(), tempMember);
            }

            tempGroup.setMembers(tempMembers);


            // Every entry whose key differs, ignoring case, from Utils.fireUserId(myUserID)
            // overwrites other_member. With several such keys, the last one in HashMap iteration
            // order wins. For example, with keys u1 and u2 where only u1 matches, other_member
            // ends up as u2's Member.
            for (Map.Entry<String, Member> entry : tempGroup.getMembers().entrySet()) {
                if (!entry.getKey().equalsIgnoreCase(Utils.fireUserId(myUserID))) {
                    Member otherMember = entry.getValue();
                    tempGroup.setOther_member(otherMember);
                }
            }
        }
        return tempGroup;
    }

}
