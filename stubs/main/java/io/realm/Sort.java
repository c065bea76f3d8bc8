// Stand-in for Realm's Sort (io.realm): the order of findAllSorted in the in-memory Realm stand-in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
