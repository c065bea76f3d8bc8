// Stand-in for Realm's RealmChangeListener (io.realm): told after each committed write transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
