// Stand-in for Realm (io.realm), whose real engine is native Android code: a Realm instance opens
// the in-memory store (RealmStore) of its configuration's name. Objects read from it are the stored
// objects themselves, so changes made to them inside a transaction are kept; written objects are
// copied in by their @PrimaryKey field. Change listeners of results run on the thread that added
// them (the main thread when it has no Looper), after each commit.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransactions");
        thread.setDaemon(true);
        return thread;
    });

    final RealmStore store;
    private boolean inTransaction;
    /**
     * What this instance registered in the store, removed again on close.
     */
    private final List<Runnable> registrations = new ArrayList<>();

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        this.store = RealmStore.get(configuration.getRealmFileName());
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        store.commit();
        store.writeLock.unlock();
        store.notifyCommitted();
    }

    /**
     * Puts back what the store held when the transaction began.
     */
    public void cancelTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        store.rollback();
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on a background thread, in its own instance of this configuration, and
     * then calls onSuccess or onError on this thread (the main thread when this one has no Looper).
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                 final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration config = configuration;
        final Handler handler = new Handler(looper());
        final AsyncTask task = new AsyncTask();
        task.future = asyncExecutor.submit(() -> {
            if (task.cancelled) return;
            Throwable failure = null;
            Realm bgRealm = Realm.getInstance(config);
            try {
                bgRealm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                bgRealm.close();
            }
            final Throwable error = failure;
            handler.post(() -> {
                if (task.cancelled) return;
                if (error == null) {
                    if (onSuccess != null) onSuccess.onSuccess();
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RealmException("Async transaction failed", error);
                }
            });
        });
        return task;
    }

    /**
     * Writes the object by its primary key: a new copy, or the stored object with the same key
     * overwritten.
     */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.upsert(object);
    }

    public void deleteAll() {
        checkIfValid();
        checkInTransaction();
        store.clear();
    }

    @Override
    public void close() {
        if (closed) return;
        if (inTransaction) {
            cancelTransaction();
        }
        for (Runnable registration : registrations) {
            store.commitListeners.remove(registration);
        }
        registrations.clear();
        closed = true;
    }

    /**
     * Runs onChange after each commit, on this thread, while this instance is open. Returns the
     * registration for unregister.
     */
    Runnable register(final Runnable onChange) {
        final Handler handler = new Handler(looper());
        Runnable registration = () -> handler.post(() -> {
            if (!closed) onChange.run();
        });
        registrations.add(registration);
        store.commitListeners.add(registration);
        return registration;
    }

    void unregister(Runnable registration) {
        registrations.remove(registration);
        store.commitListeners.remove(registration);
    }

    private static Looper looper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // The members below are those the generated proxies (InboxItemRealmProxy) call. This store
    // keeps plain objects and never creates proxies, so they are never reached.

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException();
    }

    public RealmSchema getSchema() {
        throw new UnsupportedOperationException();
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
                                                  List<String> excludeFields) {
        throw new UnsupportedOperationException();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        throw new UnsupportedOperationException();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static final class AsyncTask implements RealmAsyncTask {
        volatile boolean cancelled;
        volatile Future<?> future;

        @Override
        public void cancel() {
            cancelled = true;
            Future<?> f = future;
            if (f != null) f.cancel(false);
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
