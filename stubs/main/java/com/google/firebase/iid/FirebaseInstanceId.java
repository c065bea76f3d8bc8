// Stand-in for Firebase's instance id: the push token is a random id made once per install and
// kept in the file firebase-iid-token of the app's files folder (java.io.tmpdir when there is no
// app). Making it starts the app's INSTANCE_ID_EVENT service, as a new token would.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    @NonNull
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    @Nullable
    public synchronized String getToken() {
        FirebaseApp app = FirebaseApp.getInstance();
        Context context = app != null ? app.getApplicationContext() : null;
        File file = new File(context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "firebase-iid-token");
        try {
            if (file.isFile()) {
                String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                if (!saved.isEmpty()) return saved;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), token.getBytes(StandardCharsets.UTF_8));
            if (context != null) {
                context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
            }
            return token;
        } catch (IOException | RuntimeException e) {
            // Like a token that is not ready yet.
            return null;
        }
    }
}
