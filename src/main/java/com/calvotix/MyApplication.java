/*
 * Process-wide startup that sets the default Realm database configuration, initialises the
 * Facebook SDK and installs a global Picasso instance that downloads through OkHttp3. Code that
 * later opens the default Realm or calls Picasso.with gets these settings because onCreate runs
 * before any activity.
 */
package com.calvotix;

import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // Realm.init runs before the configuration builder, which needs the library already
        // initialised with this context.
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("chitchat.realm")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
        FacebookSdk.sdkInitialize(getApplicationContext());

        Picasso picasso = new Picasso.Builder(getApplicationContext())
                .downloader(new OkHttp3Downloader(this))
                .build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException ignored) {
            // Picasso instance was already set
            // cannot set it after Picasso.with(Context) was already in use
        }
    }
}
