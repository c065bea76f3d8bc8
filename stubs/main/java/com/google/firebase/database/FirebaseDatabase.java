// Stand-in for Firebase Realtime Database's entry point: one in-memory database per process.
package com.google.firebase.database;

import android.support.annotation.NonNull;

import java.util.Collections;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Repo repo = new Repo();

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(repo, Collections.emptyList());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        // No path check here, unlike Firebase, which throws DatabaseException for '.', '#', '$',
        // '[' or ']' in a path.
        return getReference().child(path);
    }
}
