// Stand-in for Realm's OsObjectSchemaInfo (io.realm.internal): the list of a model class's stored
// properties, as the generated proxy declares them. The in-memory Realm stand-in keeps no schema.
package io.realm.internal;

import io.realm.RealmFieldType;

public class OsObjectSchemaInfo {

    private OsObjectSchemaInfo() {
    }

    public static class Builder {

        public Builder(String className) {
            throw new UnsupportedOperationException();
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey,
                                            boolean isIndexed, boolean isRequired) {
            throw new UnsupportedOperationException();
        }

        public OsObjectSchemaInfo build() {
            throw new UnsupportedOperationException();
        }
    }
}
