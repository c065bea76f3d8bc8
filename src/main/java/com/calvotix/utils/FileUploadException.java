package com.calvotix.utils;

/**
 * A failed upload or download in RxFirebase, with the reason as its message.
 */
public class FileUploadException extends Exception {

    public FileUploadException(String message) {
        super(message);
    }
}
