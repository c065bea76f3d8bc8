/*
 * Realm object that records, per message id, its group and user and whether it was read, with
 * plain getters and setters over public fields.
 */
package com.calvotix.database.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class CounterItem extends RealmObject {

    /**
     * As a required primary key, msg_id must be non-null and unique among stored CounterItem
     * objects.
     */
    @PrimaryKey
    @Required
    public String msg_id;

    /**
     * Indexed so that queries filtering on group_id can use the index.
     */
    @Index
    public String group_id;
    public String user_id;

    public boolean is_read;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public CounterItem() {
    }

    public CounterItem(String msg_id, String group_id, String user_id, boolean is_read) {
        this.msg_id = msg_id;
        this.group_id = group_id;
        this.user_id = user_id;
        this.is_read = is_read;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean is_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
