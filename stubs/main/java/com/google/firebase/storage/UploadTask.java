// Stand-in for Firebase Storage's UploadTask: copies a local file into the storage folder.
package com.google.firebase.storage;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(StorageReference ref, Uri source, StorageMetadata metadata) {
        File to = ref.localFile();
        if (!"file".equals(source.getScheme()) || source.getPath() == null) {
            trySetException(new StorageException("Only file: URIs can be uploaded: " + source));
            return;
        }
        copyInBackground(new File(source.getPath()), to, () -> new TaskSnapshot(ref, to, metadata));
    }

    public static class TaskSnapshot {

        private final StorageReference ref;
        private final File file;
        private final StorageMetadata metadata;

        TaskSnapshot(StorageReference ref, File file, StorageMetadata metadata) {
            this.ref = ref;
            this.file = file;
            this.metadata = metadata;
        }

        /** The stored copy's file: URI. */
        @Nullable
        public Uri getDownloadUrl() {
            return Uri.fromFile(file.getAbsoluteFile());
        }

        @Nullable
        public StorageMetadata getMetadata() {
            return metadata;
        }

        @NonNull
        public StorageReference getStorage() {
            return ref;
        }

        public long getTotalByteCount() {
            return file.length();
        }
    }
}
