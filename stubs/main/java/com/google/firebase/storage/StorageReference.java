// Stand-in for Firebase Storage's StorageReference: a path in the local storage folder.
package com.google.firebase.storage;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        StringBuilder clean = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) clean.append('/').append(part);
        }
        this.path = clean.toString();
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        return new StorageReference(storage, path + "/" + pathString);
    }

    @NonNull
    public FirebaseStorage getStorage() {
        return storage;
    }

    File localFile() {
        return new File(storage.getRootDir(), path);
    }

    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        return new UploadTask(this, uri);
    }

    @NonNull
    public UploadTask putFile(@NonNull Uri uri, @NonNull StorageMetadata metadata) {
        // The metadata is ignored here, unlike Firebase Storage, which keeps it with the uploaded
        // file.
        return new UploadTask(this, uri);
    }

    /**
     * Copies the stored file into destinationFile.
     */
    @NonNull
    public FileDownloadTask getFile(@NonNull File destinationFile) {
        return new FileDownloadTask(this, destinationFile);
    }
}
