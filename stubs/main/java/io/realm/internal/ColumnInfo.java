// Stand-in for Realm's ColumnInfo (io.realm.internal): the column indexes of a model class, which
// generated proxies extend.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> indices;
    private final boolean mutable;

    protected ColumnInfo(int mapSize) {
        this.indices = new HashMap<>(mapSize);
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.indices = new HashMap<>(src == null ? new HashMap<String, Long>() : src.indices);
        this.mutable = mutable;
    }

    public boolean isMutable() {
        return mutable;
    }

    /**
     * Records the column index of a property in the given schema and returns it.
     */
    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.getPropertyIndex(columnName);
        indices.put(columnName, index);
        return index;
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
