// Stand-in for Firebase Storage's entry point: files are kept in a local folder, the system
// property calvotix.storage.dir, else "firebase-storage" in the app's files folder (or in
// java.io.tmpdir when there is no app), and each file's download URL is its file: URI.
package com.google.firebase.storage;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    File getRootDir() {
        String dir = System.getProperty("calvotix.storage.dir");
        if (dir != null && !dir.isEmpty()) return new File(dir).getAbsoluteFile();
        FirebaseApp app = FirebaseApp.getInstance();
        File parent = app != null ? app.getApplicationContext().getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(parent, "firebase-storage").getAbsoluteFile();
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /**
     * The reference for a download URL of this storage (a file: URI inside its folder).
     */
    @NonNull
    public StorageReference getReferenceFromUrl(@NonNull String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        String root = getRootDir().getPath();
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || !(path + "/").startsWith(root + "/")) {
            throw new IllegalArgumentException("The storage Uri is not in this storage: " + fullUrl);
        }
        return new StorageReference(this, path.substring(root.length()));
    }
}
