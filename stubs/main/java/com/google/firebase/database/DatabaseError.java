// Stand-in for Firebase Realtime Database's DatabaseError: why a listener was cancelled or a write failed.
package com.google.firebase.database;

import android.support.annotation.NonNull;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
