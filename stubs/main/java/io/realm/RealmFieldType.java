// Stand-in for Realm's RealmFieldType (io.realm): the column types the generated proxy names.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING
}
