// Stand-in for Firebase Realtime Database's Query: a location, optionally ordered (by key, by a
// child's value or by value), bounded (startAt/endAt/equalTo) and limited to its first or last
// children, to which listeners are added.
package com.google.firebase.database;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private static final int BY_KEY = 0;
    private static final int BY_CHILD = 1;
    private static final int BY_VALUE = 2;

    final Repo repo;
    final List<String> path;
    private boolean filtered;
    private int orderBy = BY_KEY;
    private List<String> orderChild = Collections.emptyList();
    private int limit = -1;
    private boolean limitToLast;
    private boolean hasStart;
    private boolean hasEnd;
    private Object start;
    private Object end;

    Query(Repo repo, List<String> path) {
        this.repo = repo;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(repo, path);
        q.orderBy = orderBy;
        q.orderChild = orderChild;
        q.limit = limit;
        q.limitToLast = limitToLast;
        q.hasStart = hasStart;
        q.hasEnd = hasEnd;
        q.start = start;
        q.end = end;
        q.filtered = true;
        return q;
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String part : path.split("/")) if (!part.isEmpty()) result.add(part);
        return result;
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    @NonNull
    public Query orderByKey() {
        Query q = copy();
        q.orderBy = BY_KEY;
        return q;
    }

    @NonNull
    public Query orderByChild(@NonNull String childPath) {
        Query q = copy();
        q.orderBy = BY_CHILD;
        q.orderChild = segments(childPath);
        return q;
    }

    @NonNull
    public Query orderByValue() {
        Query q = copy();
        q.orderBy = BY_VALUE;
        return q;
    }

    @NonNull
    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitToLast = false;
        return q;
    }

    @NonNull
    public Query limitToLast(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitToLast = true;
        return q;
    }

    @NonNull
    public Query startAt(String value) {
        return bound(value, true, false);
    }

    @NonNull
    public Query startAt(double value) {
        return bound(value, true, false);
    }

    @NonNull
    public Query startAt(boolean value) {
        return bound(value, true, false);
    }

    @NonNull
    public Query endAt(String value) {
        return bound(value, false, true);
    }

    @NonNull
    public Query endAt(double value) {
        return bound(value, false, true);
    }

    @NonNull
    public Query endAt(boolean value) {
        return bound(value, false, true);
    }

    @NonNull
    public Query equalTo(String value) {
        return bound(value, true, true);
    }

    @NonNull
    public Query equalTo(double value) {
        return bound(value, true, true);
    }

    @NonNull
    public Query equalTo(boolean value) {
        return bound(value, true, true);
    }

    private Query bound(Object value, boolean isStart, boolean isEnd) {
        Query q = copy();
        if (isStart) {
            q.hasStart = true;
            q.start = value;
        }
        if (isEnd) {
            q.hasEnd = true;
            q.end = value;
        }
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

    /** What this query sees of the tree: the node itself, or its matching children in order. */
    Object view(Object root) {
        Object node = Repo.get(root, path);
        if (!filtered || !(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            @SuppressWarnings("unchecked") Map.Entry<String, Object> entry = (Map.Entry<String, Object>) e;
            if ((!hasStart || compareToBound(entry, start) >= 0) && (!hasEnd || compareToBound(entry, end) <= 0)) entries.add(entry);
        }
        if (orderBy != BY_KEY) {
            Comparator<Map.Entry<String, Object>> order = (a, b) -> {
                int c = Values.compareValues(sortValue(a), sortValue(b));
                return c != 0 ? c : Values.KEY_ORDER.compare(a.getKey(), b.getKey());
            };
            Collections.sort(entries, order);
        }
        if (limit >= 0 && entries.size() > limit) {
            entries = limitToLast ? entries.subList(entries.size() - limit, entries.size()) : entries.subList(0, limit);
        }
        if (entries.isEmpty()) return null;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) result.put(e.getKey(), e.getValue());
        return result;
    }

    private Object sortValue(Map.Entry<String, Object> entry) {
        return orderBy == BY_CHILD ? Repo.get(entry.getValue(), orderChild) : entry.getValue();
    }

    private int compareToBound(Map.Entry<String, Object> entry, Object bound) {
        if (orderBy == BY_KEY) return Values.KEY_ORDER.compare(entry.getKey(), String.valueOf(bound));
        return Values.compareValues(sortValue(entry), bound);
    }
}
