// Part of the Firebase Realtime Database stand-in: the process's one in-memory tree and its
// listeners. Every read, write and listener change holds one lock; a write replaces the maps along
// its path with new copies, so a snapshot keeps the data it was made from. Listener calls are
// posted to the Android main thread in the order the writes happened.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Repo {

    private final Object lock = new Object();
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * The node with value put at path, made of new maps along the path; null when nothing is left.
     */
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> copy = Values.newNode();
        if (node instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) node;
            copy.putAll(map);
        }
        String key = path.get(index);
        Object child = put(copy.get(key), path, index + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /**
     * Writes the value (null removes) at the path, then tells the listeners.
     */
    void write(List<String> path, Object value) {
        Object stored = Values.toStored(value, System.currentTimeMillis());
        synchronized (lock) {
            root = put(root, path, 0, stored);
            for (Registration r : registrations) {
                Object current = r.query.view(root);
                if (r.valueListener != null) {
                    if (!Objects.equals(r.last, current)) postValue(r, current);
                } else {
                    postChildChanges(r, r.last, current);
                }
                r.last = current;
            }
        }
    }

    void addValueListener(Query query, ValueEventListener listener, boolean once) {
        synchronized (lock) {
            Registration r = new Registration(query, listener, null);
            r.last = query.view(root);
            postValue(r, r.last);
            if (!once) registrations.add(r);
        }
    }

    void addChildListener(Query query, ChildEventListener listener) {
        synchronized (lock) {
            Registration r = new Registration(query, null, listener);
            r.last = query.view(root);
            postChildChanges(r, null, r.last);
            registrations.add(r);
        }
    }

    /**
     * Detaches the listener from every query it was added to; calls already posted are dropped.
     */
    void removeListener(Object listener) {
        synchronized (lock) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.valueListener == listener || r.childListener == listener) {
                    r.active = false;
                    it.remove();
                }
            }
        }
    }

    private void postValue(Registration r, Object value) {
        DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), value);
        post(r, () -> r.valueListener.onDataChange(snapshot));
    }

    /**
     * Removed children first, then added and changed ones in the query's order.
     */
    private void postChildChanges(Registration r, Object before, Object after) {
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
        DatabaseReference ref = r.query.getRef();
        ChildEventListener listener = r.childListener;
        for (Map.Entry<?, ?> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
                post(r, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> e : now.entrySet()) {
            String key = (String) e.getKey();
            String prev = previous;
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
            if (!old.containsKey(key)) post(r, () -> listener.onChildAdded(snapshot, prev));
            else if (!Objects.equals(old.get(key), e.getValue())) post(r, () -> listener.onChildChanged(snapshot, prev));
            previous = key;
        }
    }

    private static void post(Registration r, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (r.active) call.run();
        });
    }
}
