/*
 * Declares realmGet$/realmSet$ accessor pairs for one inbox entry. These cover its group id, the
 * last message's text, id, sender, time, type and request type, the other user's profile fields,
 * and refund and read flags.
 */
package io.realm;

public interface InboxItemRealmProxyInterface {
    public String realmGet$last_message();

    public void realmSet$last_message(String value);

    public String realmGet$group_id();

    public void realmSet$group_id(String value);

    public String realmGet$last_message_id();

    public void realmSet$last_message_id(String value);

    public String realmGet$last_message_user_id();

    public void realmSet$last_message_user_id(String value);

    /**
     * This is the only long field; every other value here is a String or a boolean.
     */
    public long realmGet$last_message_time();

    public void realmSet$last_message_time(long value);

    public String realmGet$last_message_type();

    public void realmSet$last_message_type(String value);

    public String realmGet$last_message_request_type();

    public void realmSet$last_message_request_type(String value);

    /**
     * The other user's profile details are held as flat fields rather than as a linked object.
     */
    public String realmGet$other_user_id();

    public void realmSet$other_user_id(String value);

    public String realmGet$other_user_type();

    public void realmSet$other_user_type(String value);

    public String realmGet$other_user_full_name();

    public void realmSet$other_user_full_name(String value);

    public String realmGet$other_user_username();

    public void realmSet$other_user_username(String value);

    public String realmGet$other_user_profile_picture();

    public void realmSet$other_user_profile_picture(String value);

    public boolean realmGet$other_user_is_verified();

    public void realmSet$other_user_is_verified(boolean value);

    public String realmGet$other_user_profession_text();

    public void realmSet$other_user_profession_text(String value);

    /**
     * These primitive booleans cannot hold null, unlike the String fields.
     */
    public boolean realmGet$refund();

    public void realmSet$refund(boolean value);

    public boolean realmGet$is_read();

    public void realmSet$is_read(boolean value);
}
