/*
 * Models a user record: profile text, verification and activity flags, message and credit
 * counters, commission strings and per-type pricing. dataSnapshotParse turns a Firebase
 * DataSnapshot into a Member, reading each field through FirebaseUtil. It assembles a Pricing from
 * the pricing/image, pricing/text and pricing/video children. Group.dataSnapshotParse also uses
 * this class as a lighter member entry and fills only four of its fields.
 */
package com.calvotix.model;

import com.calvotix.utils.FirebaseUtil;
import com.google.firebase.database.DataSnapshot;

public class Member {

    public String full_name;
    public String username;
    public String profession_text;
    public boolean is_verified;
    public String profile_picture;
    public String user_type;
    public String user_id;
    /**
     * Built by dataSnapshotParse with image, text and video parts; it is null on a Member created
     * any other way until setPricing is called.
     */
    public Pricing pricing;
    public int incoming_messages;
    /**
     * Commission and pending-message counts are kept as strings, unlike the int counters below, so
     * any arithmetic on them needs parsing first.
     */
    public String commission_earned;
    public String commission_pending;
    public String messages_pending;

    public String getMessages_pending() {
        return messages_pending;
    }

    public void setMessages_pending(String messages_pending) {
        this.messages_pending = messages_pending;
    }

    public String getCommission_earned() {
        return commission_earned;
    }

    public void setCommission_earned(String commission_earned) {
        this.commission_earned = commission_earned;
    }

    public String getCommission_pending() {
        return commission_pending;
    }

    public void setCommission_pending(String commission_pending) {
        this.commission_pending = commission_pending;
    }

    /**
     * Filled by dataSnapshotParse from the snapshot keys of the same names.
     */
    public boolean is_active;
    public int credits;
    public int messages_received;
    public int messages_sent;

    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getMessages_received() {
        return messages_received;
    }

    public void setMessages_received(int messages_received) {
        this.messages_received = messages_received;
    }

    public int getMessages_sent() {
        return messages_sent;
    }

    public void setMessages_sent(int messages_sent) {
        this.messages_sent = messages_sent;
    }

    public int getIncoming_messages() {
        return incoming_messages;
    }

    /**
     * Returns the same int as getIncoming_messages despite the is prefix.
     */
    public int isIncoming_messages() {
        return incoming_messages;
    }

    public void setIncoming_messages(int incoming_messages) {
        this.incoming_messages = incoming_messages;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfession_text() {
        return profession_text;
    }

    public void setProfession_text(String profession_text) {
        this.profession_text = profession_text;
    }

    public boolean is_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    /**
     * Prints only the profile fields, pricing and incoming_messages; counters, flags such as
     * is_active, and the commission strings are left out.
     */
    @Override
    public String toString() {
        return "Member{" +
                "full_name='" + full_name + '\'' +
                ", username='" + username + '\'' +
                ", profession_text='" + profession_text + '\'' +
                ", is_verified=" + is_verified +
                ", profile_picture='" + profile_picture + '\'' +
                ", user_type='" + user_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", pricing=" + pricing +
                ", incoming_messages=" + incoming_messages +
                '}';
    }

    /**
     * Always returns a new Member. A null snapshot, or one without a value, yields all defaults:
     * null strings, false flags, zero counts and null pricing.
     */
    public static Member dataSnapshotParse(DataSnapshot snapshot) {
        Member tempMember = new Member();
        if (snapshot != null && snapshot.getValue() != null) {

            ///Parse user data/////////////////
            tempMember.setCredits(FirebaseUtil.getInt(snapshot, "credits"));
            tempMember.setMessages_received(FirebaseUtil.getInt(snapshot, "messages_received"));
            tempMember.setMessages_sent(FirebaseUtil.getInt(snapshot, "messages_sent"));
            tempMember.setIs_active(FirebaseUtil.getBoolean(snapshot, "is_active"));
            tempMember.setFull_name(FirebaseUtil.getString(snapshot, "full_name"));
            tempMember.setUsername(FirebaseUtil.getString(snapshot, "username"));
            tempMember.setProfession_text(FirebaseUtil.getString(snapshot, "profession_text"));
            tempMember.setIs_verified(FirebaseUtil.getBoolean(snapshot, "is_verified"));
            tempMember.setProfile_picture(FirebaseUtil.getString(snapshot, "profile_picture"));
            tempMember.setUser_type(FirebaseUtil.getString(snapshot, "user_type"));
            tempMember.setUser_id(FirebaseUtil.getString(snapshot, "user_id"));

            // A Pricing is created even when the snapshot has no pricing child, so pricing is
            // non-null on any Member parsed from a snapshot with a value. Its parts then hold
            // whatever FirebaseUtil returns for absent keys.
            Pricing tempPricing = new Pricing();

            // Each pricing kind reads credits and enabled as ints from its own child, for example
            // pricing/image/credits and pricing/image/enabled; enabled is an int here, not a
            // boolean.
            Image tempImage = new Image();
            tempImage.setCredits(FirebaseUtil.getInt(snapshot.child("pricing").child("image"), "credits"));
            tempImage.setEnabled(FirebaseUtil.getInt(snapshot.child("pricing").child("image"), "enabled"));
            tempPricing.setImage(tempImage);

            Text tempText = new Text();
            tempText.setCredits(FirebaseUtil.getInt(snapshot.child("pricing").child("text"), "credits"));
            tempText.setEnabled(FirebaseUtil.getInt(snapshot.child("pricing").child("text"), "enabled"));
            tempPricing.setText(tempText);

            Video tempVideo = new Video();
            tempVideo.setCredits(FirebaseUtil.getInt(snapshot.child("pricing").child("video"), "credits"));
            tempVideo.setEnabled(FirebaseUtil.getInt(snapshot.child("pricing").child("video"), "enabled"));
            tempPricing.setVideo(tempVideo);

            tempMember.setPricing(tempPricing);

            // incoming_messages is an int read from the top-level key of that name, separate from
            // messages_received.
            tempMember.setIncoming_messages(FirebaseUtil.getInt(snapshot, "incoming_messages"));

            tempMember.setUser_id(FirebaseUtil.getString(snapshot, "user_id"));

            // These three are read as strings, matching their String fields.
            tempMember.setCommission_earned(FirebaseUtil.getString(snapshot, "commission_earned"));
            tempMember.setCommission_pending(FirebaseUtil.getString(snapshot, "commission_pending"));
            tempMember.setMessages_pending(FirebaseUtil.getString(snapshot, "messages_pending"));

        }

        return tempMember;
    }
}
