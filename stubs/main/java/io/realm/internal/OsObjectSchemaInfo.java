// Stand-in for Realm's OsObjectSchemaInfo (io.realm.internal): the list of a model class's stored
// properties, as the generated proxy declares them.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> propertyNames;

    private OsObjectSchemaInfo(String className, List<String> propertyNames) {
        this.className = className;
        this.propertyNames = Collections.unmodifiableList(propertyNames);
    }

    public String getClassName() {
        return className;
    }

    /**
     * The column index of a property, or -1 when the class has none of that name.
     */
    long getPropertyIndex(String name) {
        return propertyNames.indexOf(name);
    }

    public static class Builder {
        private final String className;
        private final List<String> propertyNames = new ArrayList<>();

        public Builder(String className) {
            this.className = className;
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey,
                                            boolean isIndexed, boolean isRequired) {
            propertyNames.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(propertyNames));
        }
    }
}
