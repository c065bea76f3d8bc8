// Stand-in for Realm's RealmAsyncTask (io.realm): handle of a transaction run in the background.
package io.realm;

public interface RealmAsyncTask {
    /**
     * Stops the transaction if it has not run yet; its callbacks are then not called.
     */
    void cancel();

    boolean isCancelled();
}
