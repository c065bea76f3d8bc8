// Stand-in for Firebase Realtime Database's DatabaseError: why a listener was cancelled or a write failed.
package com.google.firebase.database;

import android.support.annotation.NonNull;

public class DatabaseError {

    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    @NonNull
    public static DatabaseError fromException(@NonNull Throwable e) {
        return new DatabaseError(UNKNOWN_ERROR, "An unknown error occurred", e.getMessage());
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDetails() {
        return details;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
