/*
 * Models one user entry that Gson binds from JSON, with each field read from the key in its
 * @SerializedName. It offers a no-argument constructor, an all-field constructor and plain
 * accessors. Identity rests on user_id alone: equals and hashCode ignore every other field. So
 * entries for the same user collapse in sets and as map keys even when their names or flags
 * differ.
 */
package com.calvotix.model;

import com.google.gson.annotations.SerializedName;

public class FeaturedItem {
    @SerializedName("profession")
    public String profession;
    @SerializedName("is_blocked")
    public boolean is_blocked;
    @SerializedName("full_name")
    public String full_name;
    @SerializedName("is_favorite")
    public boolean is_favorite;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("profile_picture")
    public String profile_picture;
    @SerializedName("is_verified")
    public boolean is_verified;
    @SerializedName("is_self")
    public boolean is_self;

    @SerializedName("username")
    public String username;

    /**
     * Lets Gson or callers create an empty entry; fields keep Java defaults (null, false, 0) until
     * they are set.
     */
    public FeaturedItem() {
    }

    /**
     * Sets all nine fields at once, in the same order as they are declared.
     */
    public FeaturedItem(String profession, boolean is_blocked, String full_name, boolean is_favorite, int user_id, String profile_picture, boolean is_verified, boolean is_self, String username) {
        this.profession = profession;
        this.is_blocked = is_blocked;
        this.full_name = full_name;
        this.is_favorite = is_favorite;
        this.user_id = user_id;
        this.profile_picture = profile_picture;
        this.is_verified = is_verified;
        this.is_self = is_self;
        this.username = username;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public boolean is_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public boolean is_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public boolean is_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Two entries are equal exactly when their user_id values match. An entry with user_id 7 and
     * name A equals one with user_id 7 and name B.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeaturedItem that = (FeaturedItem) o;

        return user_id == that.user_id;
    }

    /**
     * Returns user_id itself as the hash, so user_id 42 hashes to 42, which keeps it consistent
     * with equals.
     */
    @Override
    public int hashCode() {
        return user_id;
    }
}
