// Stand-in for Realm's OsObject (io.realm.internal): creates keyed rows in a Table of the proxy layer.
package io.realm.internal;

public class OsObject {

    /**
     * Adds a row whose primary key column holds the given value and returns its index.
     */
    public static long createRowWithPrimaryKey(Table table, Object primaryKeyValue) {
        long rowIndex = table.addRow();
        if (primaryKeyValue == null) {
            table.setNull(table.getPrimaryKey(), rowIndex, false);
        } else if (primaryKeyValue instanceof Number) {
            table.setLong(table.getPrimaryKey(), rowIndex, ((Number) primaryKeyValue).longValue(), false);
        } else {
            table.setString(table.getPrimaryKey(), rowIndex, primaryKeyValue.toString(), false);
        }
        return rowIndex;
    }
}
