package com.calvotix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvotix.model.BootMe;
import com.calvotix.model.User;
import com.google.gson.Gson;

/**
 * The app's SharedPreferences. Strings are kept as they are, the user and the boot data as Gson
 * JSON under their key's name.
 */
public class AppPref {

    public enum Key {
        USER, BOOTME, FACEBOOK_TOKEN, TOKEN_IS_GENERATED
    }

    private static final String PREF_NAME = "calvotix_pref";
    private static AppPref instance;
    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private AppPref(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPref getInstance(Context context) {
        // The application context is kept so that no Activity is held by the singleton. Another
        // application context gets a new instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppPref(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A null value removes the key.
     */
    public void put(Key key, String value) {
        if (value == null) {
            preferences.edit().remove(key.name()).apply();
        } else {
            preferences.edit().putString(key.name(), value).apply();
        }
    }

    public String getString(Key key) {
        return preferences.getString(key.name(), null);
    }

    public void putUser(Key key, User user) {
        put(key, user == null ? null : gson.toJson(user));
    }

    /**
     * Null when nothing is stored under the key.
     */
    public User getUser(Key key) {
        String json = getString(key);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public void putBootMe(Key key, BootMe bootMe) {
        put(key, bootMe == null ? null : gson.toJson(bootMe));
    }

    public BootMe getBootMe(Key key) {
        String json = getString(key);
        return json == null ? null : gson.fromJson(json, BootMe.class);
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
