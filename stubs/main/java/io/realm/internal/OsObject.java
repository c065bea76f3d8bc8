// Stand-in for Realm's OsObject (io.realm.internal): creates keyed rows in a Table of the proxy layer,
// which the in-memory Realm stand-in does not have.
package io.realm.internal;

public class OsObject {

    public static long createRowWithPrimaryKey(Table table, Object primaryKeyValue) {
        throw new UnsupportedOperationException();
    }
}
