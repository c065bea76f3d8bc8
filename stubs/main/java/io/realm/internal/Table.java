// Stand-in for Realm's Table (io.realm.internal): a small in-memory table (rows of column values)
// with the members the generated proxy calls. The "native pointer" is a key into this process's
// registry of tables.
package io.realm.internal;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Table {
    public static final long NO_MATCH = -1;

    private static final AtomicLong nextPtr = new AtomicLong(1);
    private static final Map<Long, Table> tables = new ConcurrentHashMap<>();

    private final String name;
    private final long primaryKeyColumn;
    private final long nativePtr;
    private final List<Map<Long, Object>> rows = new ArrayList<>();

    public Table(String name, long primaryKeyColumn) {
        this.name = name;
        this.primaryKeyColumn = primaryKeyColumn;
        this.nativePtr = nextPtr.getAndIncrement();
        tables.put(nativePtr, this);
    }

    public String getName() {
        return name;
    }

    public long getPrimaryKey() {
        return primaryKeyColumn;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public synchronized long addRow() {
        rows.add(new HashMap<Long, Object>());
        return rows.size() - 1;
    }

    public synchronized Object getValue(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex).get(columnIndex);
    }

    private synchronized void set(long columnIndex, long rowIndex, Object value) {
        rows.get((int) rowIndex).put(columnIndex, value);
    }

    public synchronized long findFirstString(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i).get(columnIndex))) return i;
        }
        return NO_MATCH;
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public static void nativeSetNull(long nativePtr, long columnIndex, long rowIndex, boolean isDefault) {
        tables.get(nativePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetString(long nativePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        tables.get(nativePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        tables.get(nativePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        tables.get(nativePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static long nativeFindFirstString(long nativePtr, long columnIndex, String value) {
        return tables.get(nativePtr).findFirstString(columnIndex, value);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value + " .");
    }
}
