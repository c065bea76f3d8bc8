// Stand-in for Firebase's FirebaseApp: only holds the application context that the database,
// storage and instance-id stand-ins use for their local files.
package com.google.firebase;

import android.content.Context;
import android.support.annotation.NonNull;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /**
     * The initialized app, else one made from the running application, else null.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) instance = new FirebaseApp(((Context) app).getApplicationContext());
            } catch (Exception ignored) {
                // No running application: callers fall back to java.io.tmpdir.
            }
        }
        return instance;
    }

    @NonNull
    public Context getApplicationContext() {
        return context;
    }
}
