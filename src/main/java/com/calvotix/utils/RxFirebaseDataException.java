package com.calvotix.utils;

import com.google.firebase.database.DatabaseError;

/**
 * Carries the DatabaseError of a cancelled Firebase listener into an Rx error.
 */
public class RxFirebaseDataException extends Exception {

    public RxFirebaseDataException(DatabaseError error) {
        super(String.valueOf(error));
    }
}
