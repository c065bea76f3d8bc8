/*
 * Declares realmGet$/realmSet$ accessor pairs for four fields: message, group and user ids as
 * Strings, and a primitive is_read flag.
 */
package io.realm;

public interface CounterItemRealmProxyInterface {
    public String realmGet$msg_id();

    public void realmSet$msg_id(String value);

    public String realmGet$group_id();

    public void realmSet$group_id(String value);

    public String realmGet$user_id();

    public void realmSet$user_id(String value);

    public boolean realmGet$is_read();

    public void realmSet$is_read(boolean value);
}
