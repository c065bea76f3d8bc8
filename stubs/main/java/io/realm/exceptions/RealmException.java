// Stand-in for Realm's RealmException (io.realm.exceptions): the error the in-memory Realm stand-in raises.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
