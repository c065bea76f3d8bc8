// Stand-in for Firebase Storage's UploadTask: copies a local file into the storage folder.
package com.google.firebase.storage;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.File;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(StorageReference ref, Uri source) {
        File to = ref.localFile();
        // Firebase Storage also uploads content: URIs; this stub fails the task for any non-file
        // scheme.
        if (!"file".equals(source.getScheme()) || source.getPath() == null) {
            trySetException(new StorageException("Only file: URIs can be uploaded: " + source));
            return;
        }
        copyInBackground(new File(source.getPath()), to, () -> new TaskSnapshot(to));
    }

    public static class TaskSnapshot {

        private final File file;

        TaskSnapshot(File file) {
            this.file = file;
        }

        /**
         * The stored copy's file: URI.
         */
        @Nullable
        public Uri getDownloadUrl() {
            return Uri.fromFile(file.getAbsoluteFile());
        }
    }
}
