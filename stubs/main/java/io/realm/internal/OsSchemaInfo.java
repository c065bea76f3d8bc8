// Stand-in for Realm's OsSchemaInfo (io.realm.internal): the object schemas of a Realm, by class name.
// The in-memory Realm stand-in keeps no schema.
package io.realm.internal;

public class OsSchemaInfo {

    private OsSchemaInfo() {
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        throw new UnsupportedOperationException();
    }
}
