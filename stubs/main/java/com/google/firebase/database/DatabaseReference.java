// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree
// that can be written (setValue) and given new child keys (push).
package com.google.firebase.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(Repo repo, List<String> path) {
        super(repo, Collections.unmodifiableList(path));
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(segments(pathString));
        return new DatabaseReference(repo, childPath);
    }

    /**
     * A child with a new key that sorts after all keys pushed before it; nothing is written.
     */
    @NonNull
    public DatabaseReference push() {
        return child(Values.pushKey());
    }

    /**
     * The last part of the path; null at the root.
     */
    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Replaces the data here; null removes it. Listeners hear of it before the task's listeners.
     */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        repo.write(path, value);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
