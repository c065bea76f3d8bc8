// Stand-in for Realm's RealmQuery (io.realm): equality filters over the in-memory store, read by
// field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery(RealmQuery<E> other) {
        this(other.realm, other.clazz);
        fields.addAll(other.fields);
        values.addAll(other.values);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        realm.checkIfValid();
        // Only the field's existence is checked; a value of the wrong type just never matches,
        // where Realm rejects a type mismatch with an exception.
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, new RealmQuery<>(this), null, null);
    }

    /**
     * Nulls come first in ascending order; equal values keep the order they were written in.
     */
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        RealmStore.field(clazz, fieldName);
        return new RealmResults<>(realm, new RealmQuery<>(this), fieldName, sortOrder);
    }

    /**
     * The first match, or null when nothing matches.
     */
    public E findFirst() {
        List<E> rows = run(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run(String sortField, Sort sortOrder) {
        // Only a closed Realm is refused; real Realm also throws when used from a thread other
        // than its own.
        realm.checkIfValid();
        List<E> rows = realm.store.select(clazz, fields, values);
        if (sortField != null) {
            final Field field = RealmStore.field(clazz, sortField);
            Comparator<E> comparator = (a, b) -> compare(RealmStore.read(field, a), RealmStore.read(field, b));
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return ((Comparable<Object>) a).compareTo(b);
    }
}
