// Stand-in for Realm's RealmSchema (io.realm): the column layout of a Realm's classes, as the
// generated proxy asks for it.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    /**
     * The column info registered for a class. The in-memory store keeps plain objects and registers
     * none, so asking for one is an error.
     */
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        if (info == null) {
            throw new IllegalStateException("No column info for " + clazz.getSimpleName()
                    + ": this Realm keeps plain objects in memory.");
        }
        return info;
    }
}
