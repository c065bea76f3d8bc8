/*
 * Wraps Realm async transactions. One marks an inbox item read and reports nothing back; the other
 * clears the whole database as a Completable.
 */
package com.calvotix.utils;

import com.calvotix.database.model.InboxItem;

import io.reactivex.Completable;
import io.realm.Realm;
import io.realm.RealmAsyncTask;

public class RxRealm {

    /**
     * Marks the first inbox item whose group_id matches as read, in a background transaction. No
     * matching item leaves everything as it is.
     */
    public static void updateReadCount(Realm realm,String groupID){
        realm.executeTransactionAsync(bgRealm -> {
            InboxItem inboxItem = bgRealm.where(InboxItem.class).equalTo("group_id",groupID).findFirst();
            if (inboxItem != null) inboxItem.setIs_read(true);
        });
    }

    public static Completable deleteAll(Realm realm) {
        return Completable.create(e -> {
            // The delete runs in a background Realm. The success callback completes the
            // Completable and the error callback fails it, and each is skipped once the subscriber
            // is disposed.
            RealmAsyncTask realmAsyncTask = realm.executeTransactionAsync(
                    bgRealm -> bgRealm.deleteAll(), () -> {
                        if (e.isDisposed()) return;
                        e.onComplete();
                    }, error -> {
                        if (e.isDisposed()) return;
                        e.onError(error);
                    });
            // Disposing before the transaction finishes cancels the pending async task.
            e.setCancellable(() -> {
                if (realmAsyncTask.isCancelled()) return;
                realmAsyncTask.cancel();
            });
        });
    }
}
