// Stand-in for Firebase Storage's StorageMetadata: the content type given with an upload (nothing reads it, so it is not kept).
package com.google.firebase.storage;

import android.support.annotation.Nullable;

public class StorageMetadata {

    private StorageMetadata() {
    }

    public static class Builder {

        public Builder setContentType(@Nullable String contentType) {
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata();
        }
    }
}
