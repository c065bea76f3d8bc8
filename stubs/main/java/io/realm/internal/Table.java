// Stand-in for Realm's Table (io.realm.internal): the members the generated proxy calls. The
// in-memory Realm stand-in keeps plain objects and has no tables, so none is ever made.
package io.realm.internal;

public class Table {
    public static final long NO_MATCH = -1;

    private Table() {
    }

    public String getName() {
        throw new UnsupportedOperationException();
    }

    public long getPrimaryKey() {
        throw new UnsupportedOperationException();
    }

    public long getNativePtr() {
        throw new UnsupportedOperationException();
    }

    public long findFirstString(long columnIndex, String value) {
        throw new UnsupportedOperationException();
    }

    public Row getUncheckedRow(long rowIndex) {
        throw new UnsupportedOperationException();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetNull(long nativePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetString(long nativePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetLong(long nativePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetBoolean(long nativePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static long nativeFindFirstString(long nativePtr, long columnIndex, String value) {
        throw new UnsupportedOperationException();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new UnsupportedOperationException();
    }
}
