// Stand-in for Firebase Storage's FileDownloadTask: copies a stored file into a local file.
package com.google.firebase.storage;

import java.io.File;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(StorageReference ref, File destination) {
        copyInBackground(ref.localFile(), destination, TaskSnapshot::new);
    }

    public static class TaskSnapshot {
    }
}
