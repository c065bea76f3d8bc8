/*
 * Realm object holding one inbox entry per group_id. It stores the last message's id, time, text,
 * type, sender and request type, fields about the other user, and read and refund flags. Each
 * field is reached two ways, and both read or write it directly: the bean-style getters and
 * setters, and the realmGet$/realmSet$ pairs of InboxItemRealmProxyInterface. A write through one
 * path is therefore seen through the other. The full constructor fills all sixteen fields at once,
 * and toString renders all sixteen.
 */
package com.calvotix.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class InboxItem extends RealmObject implements io.realm.InboxItemRealmProxyInterface {

    /**
     * As a required primary key, a stored InboxItem must have a non-null group_id that no other
     * stored item shares. Unlike every other field it is private, so outside code reaches it only
     * through getGroup_id/setGroup_id or realmGet$group_id/realmSet$group_id.
     */
    @PrimaryKey
    @Required
    private String group_id;
    public String last_message_id;
    /**
     * Primitive, so it is 0 on an object made by the empty constructor; no unit is fixed anywhere
     * in this class.
     */
    public long last_message_time;
    public String last_message;
    public String last_message_type;

    public String last_message_user_id;
    public String last_message_request_type;
    public String other_user_full_name;
    public String other_user_username;
    public String other_user_profession_text;
    public boolean other_user_is_verified;
    public String other_user_profile_picture;
    public String other_user_type;
    public String other_user_id;

    /**
     * Both flags are primitive booleans, so they are false until set and never null. refund has no
     * bean-style getter or setter. Apart from the constructor and toString, only realmGet$refund
     * and realmSet$refund touch it.
     */
    public boolean is_read;
    public boolean refund;

    /**
     * Leaves every String field null, last_message_time at 0 and both flags false; Realm requires
     * a public no-argument constructor on RealmObject classes.
     */
    public InboxItem() {
    }

    /**
     * The parameters do not follow field order: last_message_request_type is the fifteenth
     * argument after is_read, and refund is the sixteenth. For example, a call ending (...,
     * other_user_id, true, "x", false) sets is_read true, last_message_request_type to "x" and
     * refund false. Arguments are stored as given, with no null checks.
     */
    public InboxItem(String group_id, String last_message_id, long last_message_time, String last_message,
                     String last_message_type, String last_message_user_id, String other_user_full_name, String other_user_username,
                     String other_user_profession_text, boolean other_user_is_verified, String other_user_profile_picture, String other_user_type,
                     String other_user_id, boolean is_read, String last_message_request_type, boolean refund) {
        this.group_id = group_id;
        this.last_message_id = last_message_id;
        this.last_message_time = last_message_time;
        this.last_message = last_message;
        this.last_message_type = last_message_type;
        this.last_message_user_id = last_message_user_id;
        this.other_user_full_name = other_user_full_name;
        this.other_user_username = other_user_username;
        this.other_user_profession_text = other_user_profession_text;
        this.other_user_is_verified = other_user_is_verified;
        this.other_user_profile_picture = other_user_profile_picture;
        this.other_user_type = other_user_type;
        this.other_user_id = other_user_id;
        this.is_read = is_read;
        this.refund = refund;
        this.last_message_request_type = last_message_request_type;
    }

    public String getLast_message_request_type() {
        return last_message_request_type;
    }

    public void setLast_message_request_type(String last_message_request_type) {
        this.last_message_request_type = last_message_request_type;
    }

    public String getLast_message_id() {
        return last_message_id;
    }

    public void setLast_message_id(String last_message_id) {
        this.last_message_id = last_message_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public long getLast_message_time() {
        return last_message_time;
    }

    public void setLast_message_time(long last_message_time) {
        this.last_message_time = last_message_time;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getLast_message_type() {
        return last_message_type;
    }

    public void setLast_message_type(String last_message_type) {
        this.last_message_type = last_message_type;
    }

    public String getLast_message_user_id() {
        return last_message_user_id;
    }

    public void setLast_message_user_id(String last_message_user_id) {
        this.last_message_user_id = last_message_user_id;
    }

    public String getOther_user_full_name() {
        return other_user_full_name;
    }

    public void setOther_user_full_name(String other_user_full_name) {
        this.other_user_full_name = other_user_full_name;
    }

    public String getOther_user_username() {
        return other_user_username;
    }

    public void setOther_user_username(String other_user_username) {
        this.other_user_username = other_user_username;
    }

    public String getOther_user_profession_text() {
        return other_user_profession_text;
    }

    public void setOther_user_profession_text(String other_user_profession_text) {
        this.other_user_profession_text = other_user_profession_text;
    }

    public boolean isOther_user_is_verified() {
        return other_user_is_verified;
    }

    public void setOther_user_is_verified(boolean other_user_is_verified) {
        this.other_user_is_verified = other_user_is_verified;
    }

    public String getOther_user_profile_picture() {
        return other_user_profile_picture;
    }

    public void setOther_user_profile_picture(String other_user_profile_picture) {
        this.other_user_profile_picture = other_user_profile_picture;
    }

    public String getOther_user_type() {
        return other_user_type;
    }

    public void setOther_user_type(String other_user_type) {
        this.other_user_type = other_user_type;
    }

    public String getOther_user_id() {
        return other_user_id;
    }

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    @Override
    public String toString() {
        // Every String is wrapped in single quotes even when null, so a null last_message prints
        // as last_message='null', the same as the text "null". Numbers and booleans print
        // unquoted. last_message_request_type is printed right after other_user_profession_text
        // rather than in declaration order.
        return "InboxItem{" +
                "group_id='" + group_id + '\'' +
                ", last_message_id='" + last_message_id + '\'' +
                ", last_message_time=" + last_message_time +
                ", last_message='" + last_message + '\'' +
                ", last_message_type='" + last_message_type + '\'' +
                ", last_message_user_id='" + last_message_user_id + '\'' +
                ", other_user_full_name='" + other_user_full_name + '\'' +
                ", other_user_username='" + other_user_username + '\'' +
                ", other_user_profession_text='" + other_user_profession_text + '\'' +
                ", last_message_request_type='" + last_message_request_type + '\'' +
                ", other_user_is_verified=" + other_user_is_verified +
                ", other_user_profile_picture='" + other_user_profile_picture + '\'' +
                ", other_user_type='" + other_user_type + '\'' +
                ", other_user_id='" + other_user_id + '\'' +
                ", is_read=" + is_read +
                ", refund=" + refund +
                '}';
    }

    // Field accessors of InboxItemRealmProxyInterface, as Realm's bytecode transformer adds them.

    @Override
    public String realmGet$last_message() {
        return last_message;
    }

    /**
     * Each realmSet$ writes its field and each realmGet$ returns it with no conversion, the same
     * as the matching bean-style setter and getter, so the two kinds of access can be mixed on one
     * object.
     */
    @Override
    public void realmSet$last_message(String value) {
        this.last_message = value;
    }

    /**
     * Setting group_id here changes the primary key value of this object, just as setGroup_id
     * does.
     */
    @Override
    public String realmGet$group_id() {
        return group_id;
    }

    @Override
    public void realmSet$group_id(String value) {
        this.group_id = value;
    }

    @Override
    public String realmGet$last_message_id() {
        return last_message_id;
    }

    @Override
    public void realmSet$last_message_id(String value) {
        this.last_message_id = value;
    }

    @Override
    public String realmGet$last_message_user_id() {
        return last_message_user_id;
    }

    @Override
    public void realmSet$last_message_user_id(String value) {
        this.last_message_user_id = value;
    }

    @Override
    public long realmGet$last_message_time() {
        return last_message_time;
    }

    @Override
    public void realmSet$last_message_time(long value) {
        this.last_message_time = value;
    }

    @Override
    public String realmGet$last_message_type() {
        return last_message_type;
    }

    @Override
    public void realmSet$last_message_type(String value) {
        this.last_message_type = value;
    }

    @Override
    public String realmGet$last_message_request_type() {
        return last_message_request_type;
    }

    @Override
    public void realmSet$last_message_request_type(String value) {
        this.last_message_request_type = value;
    }

    @Override
    public String realmGet$other_user_id() {
        return other_user_id;
    }

    @Override
    public void realmSet$other_user_id(String value) {
        this.other_user_id = value;
    }

    @Override
    public String realmGet$other_user_type() {
        return other_user_type;
    }

    @Override
    public void realmSet$other_user_type(String value) {
        this.other_user_type = value;
    }

    @Override
    public String realmGet$other_user_full_name() {
        return other_user_full_name;
    }

    @Override
    public void realmSet$other_user_full_name(String value) {
        this.other_user_full_name = value;
    }

    @Override
    public String realmGet$other_user_username() {
        return other_user_username;
    }

    @Override
    public void realmSet$other_user_username(String value) {
        this.other_user_username = value;
    }

    @Override
    public String realmGet$other_user_profile_picture() {
        return other_user_profile_picture;
    }

    @Override
    public void realmSet$other_user_profile_picture(String value) {
        this.other_user_profile_picture = value;
    }

    /**
     * The boolean accessors keep the realmGet$ prefix, whereas the bean-style getters are
     * isOther_user_is_verified and is_read.
     */
    @Override
    public boolean realmGet$other_user_is_verified() {
        return other_user_is_verified;
    }

    @Override
    public void realmSet$other_user_is_verified(boolean value) {
        this.other_user_is_verified = value;
    }

    @Override
    public String realmGet$other_user_profession_text() {
        return other_user_profession_text;
    }

    @Override
    public void realmSet$other_user_profession_text(String value) {
        this.other_user_profession_text = value;
    }

    /**
     * The only methods besides the constructor and toString that read or write refund.
     */
    @Override
    public boolean realmGet$refund() {
        return refund;
    }

    @Override
    public void realmSet$refund(boolean value) {
        this.refund = value;
    }

    /**
     * Read and write the same field as is_read() and setIs_read.
     */
    @Override
    public boolean realmGet$is_read() {
        return is_read;
    }

    @Override
    public void realmSet$is_read(boolean value) {
        this.is_read = value;
    }
}
