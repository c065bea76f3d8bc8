// Stand-in for Google Play services' Task: the outcome of an asynchronous operation. Listeners run
// on the Android main thread, also when they are added after the task has ended.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    protected Task() {
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @NonNull
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        return addListener(() -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
    }

    @NonNull
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        // A task ended by trySetCanceled keeps its exception, so failure listeners fire for it
        // here; in Play services a cancelled task does not call failure listeners.
        return addListener(() -> {
            Exception e = getException();
            if (e != null) listener.onFailure(e);
        });
    }

    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        return addListener(() -> listener.onComplete(this));
    }

    private Task<TResult> addListener(Runnable listener) {
        synchronized (lock) {
            if (complete) post(listener);
            else listeners.add(listener);
        }
        return this;
    }

    protected boolean trySetResult(TResult value) {
        return finish(value, null, false);
    }

    protected boolean trySetException(@NonNull Exception e) {
        return finish(null, e, false);
    }

    /**
     * Ends the task as cancelled; failure listeners get the given exception.
     */
    protected boolean trySetCanceled(@NonNull Exception e) {
        return finish(null, e, true);
    }

    private boolean finish(TResult value, Exception e, boolean cancel) {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            for (Runnable listener : listeners) post(listener);
            listeners.clear();
            return true;
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
