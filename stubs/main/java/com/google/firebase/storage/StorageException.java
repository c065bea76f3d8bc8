// Stand-in for Firebase Storage's StorageException: why an upload or download failed.
package com.google.firebase.storage;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
