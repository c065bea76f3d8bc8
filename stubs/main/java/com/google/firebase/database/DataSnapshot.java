// Stand-in for Firebase Realtime Database's DataSnapshot: the data at a location (or a query's
// view of it) at one moment; it does not change afterwards.
package com.google.firebase.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * String, Long, Double, Boolean, Map<String, Object>, List<Object> (for array-like children) or
     * null.
     */
    @Nullable
    public Object getValue() {
        return Values.toPlain(value);
    }

    /**
     * The data as the given class if it is one, or as text for String; anything else throws
     * DatabaseException.
     */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Values.toClass(value, valueType);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        return new DataSnapshot(ref.child(path), Repo.get(value, Query.segments(path)));
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    /**
     * The children in key order, or in the query's order for a query's snapshot.
     */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }
}
