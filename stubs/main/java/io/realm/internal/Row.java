// Stand-in for Realm's Row (io.realm.internal): one row of a Table of the proxy layer.
package io.realm.internal;

public class Row {
    private final Table table;
    private final long index;

    public Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.getValue(columnIndex, index);
    }

    public long getLong(long columnIndex) {
        Object value = table.getValue(columnIndex, index);
        return value == null ? 0L : (Long) value;
    }

    public boolean getBoolean(long columnIndex) {
        Object value = table.getValue(columnIndex, index);
        return value != null && (Boolean) value;
    }

    public void setNull(long columnIndex) {
        table.setNull(columnIndex, index, false);
    }

    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index, value, false);
    }

    public void setLong(long columnIndex, long value) {
        table.setLong(columnIndex, index, value, false);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.setBoolean(columnIndex, index, value, false);
    }
}
