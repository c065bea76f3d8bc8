// Stand-in for Realm's RealmResults (io.realm): a live query result over the in-memory store. It
// reads its query again whenever the store has changed, so it follows every commit.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final Map<RealmChangeListener<RealmResults<E>>, Runnable> changeListeners = new LinkedHashMap<>();
    private List<E> rows;
    private long rowsVersion;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private synchronized List<E> rows() {
        realm.checkIfValid();
        long version = realm.store.version();
        // A commit from any thread shows at the next read here; Realm shows it only once this
        // thread's Realm refreshes.
        if (rows == null || version != rowsVersion) {
            rows = Collections.unmodifiableList(query.run(sortField, sortOrder));
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    /**
     * Calls the listener after each commit, on the thread that added it.
     */
    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        if (!changeListeners.containsKey(listener)) {
            // Without a Looper the listener runs on the main thread; Realm refuses listeners on
            // such threads.
            changeListeners.put(listener, realm.register(() -> listener.onChange(this)));
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Runnable registration = changeListeners.remove(listener);
        if (registration != null) realm.unregister(registration);
    }

    public void removeAllChangeListeners() {
        for (Runnable registration : changeListeners.values()) {
            realm.unregister(registration);
        }
        changeListeners.clear();
    }
}
