// Stand-in for Realm's OrderedRealmCollection (io.realm): a live, ordered list of stored objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {
    /**
     * False once the Realm that produced the collection is closed.
     */
    boolean isValid();
}
