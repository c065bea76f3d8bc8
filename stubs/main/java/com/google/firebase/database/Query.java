// Stand-in for Firebase Realtime Database's Query: a location, ordered by key and optionally
// limited to its last children, to which listeners are added.
package com.google.firebase.database;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final Repo repo;
    final List<String> path;
    private int limit = -1;

    Query(Repo repo, List<String> path) {
        this.repo = repo;
        this.path = path;
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) result.add(part);
        }
        return result;
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    /**
     * Children are kept in key order already.
     */
    @NonNull
    public Query orderByKey() {
        Query q = new Query(repo, path);
        q.limit = limit;
        return q;
    }

    @NonNull
    public Query limitToLast(int limit) {
        // Unlike Firebase, which throws IllegalArgumentException for a limit of zero or less, zero
        // here gives a null view and a negative value means no limit.
        Query q = new Query(repo, path);
        q.limit = limit;
        return q;
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        repo.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        repo.addValueListener(this, listener, true);
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        repo.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        repo.removeListener(listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        repo.removeListener(listener);
    }

    /**
     * What this query sees of the tree: the node itself, or its last children.
     */
    Object view(Object root) {
        Object node = Repo.get(root, path);
        if (limit < 0 || !(node instanceof Map) || ((Map<?, ?>) node).size() <= limit) return node;
        List<Map.Entry<?, ?>> entries = new ArrayList<>(((Map<?, ?>) node).entrySet());
        if (limit == 0) return null;
        Map<Object, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : entries.subList(entries.size() - limit, entries.size())) result.put(e.getKey(), e.getValue());
        return result;
    }
}
