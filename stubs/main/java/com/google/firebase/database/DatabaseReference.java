// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree
// that can be written (setValue, updateChildren, removeValue) and given new child keys (push).
package com.google.firebase.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /** A child with a new key that sorts after all keys pushed before it; nothing is written. */
    @NonNull
    public DatabaseReference push() {
        return child(Values.pushKey());
    }

    /** The last part of the path; null at the root. */
    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(repo, path.subList(0, path.size() - 1));
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference(repo, Collections.emptyList());
    }

    /** Replaces the data here; null removes it. Listeners hear of it before the task's listeners. */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        return write(Collections.singletonMap(path, value));
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Writes each value at its path (relative, may hold '/') under this location, as one change. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        Map<List<String>, Object> updates = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) updates.put(child(e.getKey()).path, e.getValue());
        return write(updates);
    }

    private Task<Void> write(Map<List<String>, Object> updates) {
        repo.write(updates);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).repo == repo && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
