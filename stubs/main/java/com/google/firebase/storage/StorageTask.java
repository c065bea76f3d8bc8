// Stand-in for Firebase Storage's StorageTask: a file copy run on a background thread that can be
// cancelled until it ends; its listeners run on the main thread.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class StorageTask<TResult> extends Task<TResult> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "firebase-storage");
        t.setDaemon(true);
        return t;
    });

    StorageTask() {
    }

    /**
     * Cancels the task unless it has ended; its failure listeners then get a StorageException.
     */
    public boolean cancel() {
        return trySetCanceled(new StorageException("The operation was cancelled."));
    }

    /**
     * Copies from into to on a background thread, then ends with result(); a cancelled copy is
     * deleted.
     */
    final void copyInBackground(File from, File to, Callable<TResult> result) {
        EXECUTOR.execute(() -> {
            try {
                if (!from.isFile()) throw new StorageException("Object does not exist at location: " + from);
                File dir = to.getAbsoluteFile().getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (isCanceled()) break;
                        out.write(buffer, 0, n);
                    }
                }
                if (isCanceled() || !trySetResult(result.call())) to.delete();
            } catch (Exception e) {
                to.delete();
                trySetException(e instanceof StorageException ? e : new StorageException(e.getMessage(), e));
            }
        });
    }
}
