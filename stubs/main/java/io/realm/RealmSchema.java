// Stand-in for Realm's RealmSchema (io.realm): the column layout of a Realm's classes, as the
// generated proxy asks for it. The in-memory store keeps plain objects and has none.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException();
    }
}
