// Stand-in for Firebase Storage's FileDownloadTask: copies a stored file into a local file.
package com.google.firebase.storage;

import java.io.File;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(StorageReference ref, File destination) {
        copyInBackground(ref.localFile(), destination, () -> new TaskSnapshot(destination.length()));
    }

    public static class TaskSnapshot {

        private final long totalByteCount;

        TaskSnapshot(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
