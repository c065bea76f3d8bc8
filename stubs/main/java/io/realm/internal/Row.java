// Stand-in for Realm's Row (io.realm.internal): one row of a Table of the proxy layer, which the
// in-memory Realm stand-in does not have.
package io.realm.internal;

public class Row {

    private Row() {
    }

    public Table getTable() {
        throw new UnsupportedOperationException();
    }

    public long getIndex() {
        throw new UnsupportedOperationException();
    }

    public String getString(long columnIndex) {
        throw new UnsupportedOperationException();
    }

    public long getLong(long columnIndex) {
        throw new UnsupportedOperationException();
    }

    public boolean getBoolean(long columnIndex) {
        throw new UnsupportedOperationException();
    }

    public void setNull(long columnIndex) {
        throw new UnsupportedOperationException();
    }

    public void setString(long columnIndex, String value) {
        throw new UnsupportedOperationException();
    }

    public void setLong(long columnIndex, long value) {
        throw new UnsupportedOperationException();
    }

    public void setBoolean(long columnIndex, boolean value) {
        throw new UnsupportedOperationException();
    }
}
