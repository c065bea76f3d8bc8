// Stand-in for Firebase Storage's StorageMetadata: the content type given with an upload.
package com.google.firebase.storage;

import android.support.annotation.Nullable;

public class StorageMetadata {

    private final String contentType;

    private StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    public static class Builder {

        private String contentType;

        public Builder setContentType(@Nullable String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
