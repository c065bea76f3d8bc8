/*
 * Models one chat message: group and sender ids, text, type, video link, the requested and request
 * type/target pairs, the seen, refund and charged flags, and a time. parseData builds a Message
 * from a Firebase DataSnapshot, taking message_id from the snapshot key and every other field
 * through FirebaseUtil. When the object is written, the time property comes from getTime as the
 * server timestamp placeholder. The value read back is kept privately and exposed through
 * getTimeLong. Equality and hashing use message_id alone.
 */
package com.calvotix.model;

import com.calvotix.utils.FirebaseUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.ServerValue;

import java.util.Map;

public class Message {

    public String group_id;
    public String message;
    public String type;
    public String user_id;
    public String message_id;
    public String video_url;
    public String requested_type;
    public String requested_for;
    public String request_type;
    public String request_for;
    public String other_user_full_name;
    public boolean seen;
    public boolean refund;
    public boolean charged;
    /**
     * Private, so Firebase does not serialize it as a field; it holds the time read by parseData
     * or passed to setTime.
     */
    private Long time;

    public boolean isCharged() {
        return charged;
    }

    public void setCharged(boolean charged) {
        this.charged = charged;
    }

    public boolean isRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public String getOther_user_full_name() {
        return other_user_full_name;
    }

    public void setOther_user_full_name(String other_user_full_name) {
        this.other_user_full_name = other_user_full_name;
    }

    public String getRequested_type() {
        return requested_type;
    }

    public void setRequested_type(String requested_type) {
        this.requested_type = requested_type;
    }

    public String getRequested_for() {
        return requested_for;
    }

    public String getRequest_type() {
        return request_type;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    public String getRequest_for() {
        return request_for;
    }

    public void setRequest_for(String request_for) {
        this.request_for = request_for;
    }

    public void setRequested_for(String requested_for) {
        this.requested_for = requested_for;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public Message() {

    }

    /**
     * Sets nine fields; request_type, request_for, other_user_full_name, refund, charged and time
     * keep their defaults of null or false.
     */
    public Message(String group_id, String message, String type, String user_id, String message_id, String video_url, String requested_type, String requested_for, boolean seen) {
        this.group_id = group_id;
        this.message = message;
        this.type = type;
        this.user_id = user_id;
        this.message_id = message_id;
        this.video_url = video_url;
        this.requested_type = requested_type;
        this.requested_for = requested_for;
        this.seen = seen;
    }

    public String getGroup_id() {

        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    // Written as the server timestamp placeholder when saved to Firebase
    public Map<String, String> getTime() {
        // Ignores the stored time field entirely, so a Message read with time 1000 still returns
        // the placeholder map here.
        return ServerValue.TIMESTAMP;
    }

    /**
     * The only place parseData stores the read time; getTime never reflects it.
     */
    public void setTime(Long time) {
        this.time = time;
    }

    @Exclude
    public Long getTimeLong() {
        return this.time;
    }

    /**
     * Lists the text and request fields, seen and the stored time; refund and charged are left
     * out.
     */
    @Override
    public String toString() {
        return "Message{" +
                "group_id='" + group_id + '\'' +
                ", message='" + message + '\'' +
                ", type='" + type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", message_id='" + message_id + '\'' +
                ", video_url='" + video_url + '\'' +
                ", requested_type='" + requested_type + '\'' +
                ", requested_for='" + requested_for + '\'' +
                ", request_type='" + request_type + '\'' +
                ", request_for='" + request_for + '\'' +
                ", other_user_full_name='" + other_user_full_name + '\'' +
                ", seen=" + seen +
                ", time=" + time +
                '}';
    }

    /**
     * Messages are equal exactly when message_id matches, so two snapshots of the same key compare
     * equal even if seen or the text changed; this message's message_id must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        return message_id.equals(message.message_id);
    }

    /**
     * Hashes message_id only, as equals compares it, so equal messages hash alike; message_id must
     * be set before a Message is hashed.
     */
    @Override
    public int hashCode() {
        return message_id.hashCode();
    }


    /**
     * Always returns a new Message; for a null or empty snapshot every field stays at its default,
     * including a null message_id.
     */
    public static Message parseData(DataSnapshot dataSnapshot) {
        Message message = new Message();
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            // The id comes from the snapshot key, which makes equals and hashCode usable on parsed
            // messages.
            message.setMessage_id(dataSnapshot.getKey());
            message.setGroup_id(FirebaseUtil.getString(dataSnapshot, "group_id"));
            message.setMessage(FirebaseUtil.getString(dataSnapshot, "message"));
            message.setType(FirebaseUtil.getString(dataSnapshot, "type"));
            message.setUser_id(FirebaseUtil.getString(dataSnapshot, "user_id"));
            message.setVideo_url(FirebaseUtil.getString(dataSnapshot, "video_url"));
            // The requested_* and request_* pairs are each read from their own keys; neither pair
            // is derived from the other.
            message.setRequested_type(FirebaseUtil.getString(dataSnapshot, "requested_type"));
            message.setRequested_for(FirebaseUtil.getString(dataSnapshot, "requested_for"));
            message.setRequest_type(FirebaseUtil.getString(dataSnapshot, "request_type"));
            message.setRequest_for(FirebaseUtil.getString(dataSnapshot, "request_for"));
            // Reads the stored time back into the private field, where getTimeLong can reach it.
            message.setTime(FirebaseUtil.getLong(dataSnapshot, "time"));
            message.setSeen(FirebaseUtil.getBoolean(dataSnapshot, "seen"));
            message.setRefund(FirebaseUtil.getBoolean(dataSnapshot, "refund"));
            // charged is the last field read; other_user_full_name is never parsed here and stays
            // null.
            message.setCharged(FirebaseUtil.getBoolean(dataSnapshot, "charged"));
        }
        return message;
    }
}
