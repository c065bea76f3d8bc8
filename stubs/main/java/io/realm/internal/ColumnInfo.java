// Stand-in for Realm's ColumnInfo (io.realm.internal): the column indexes of a model class, which
// generated proxies extend. The in-memory Realm stand-in makes no proxies, so none is ever built.
package io.realm.internal;

public abstract class ColumnInfo {

    protected ColumnInfo(int mapSize) {
        throw new UnsupportedOperationException();
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        throw new UnsupportedOperationException();
    }

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException();
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
