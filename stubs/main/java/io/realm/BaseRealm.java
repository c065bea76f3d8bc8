// Stand-in for Realm's BaseRealm (io.realm): the common part of Realm instances, with the
// thread-local object context that the generated proxy reads.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

abstract class BaseRealm implements Closeable {

    /**
     * Named by the generated proxy; this Realm makes no proxies, so nothing reads it.
     */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<>();

    /**
     * The thread that opened this instance.
     */
    final long threadId;
    final RealmConfiguration configuration;
    volatile boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
    }

    /**
     * Called by the generated proxy only, which this Realm never makes.
     */
    public String getPath() {
        throw new UnsupportedOperationException();
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Throws when this instance is closed.
     */
    protected void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * The generated proxy's way to get its realm and row; this Realm makes no proxies.
     */
    static final class RealmObjectContext {

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                        List<String> excludeFields) {
            throw new UnsupportedOperationException();
        }

        BaseRealm getRealm() {
            throw new UnsupportedOperationException();
        }

        public Row getRow() {
            throw new UnsupportedOperationException();
        }

        public ColumnInfo getColumnInfo() {
            throw new UnsupportedOperationException();
        }

        public boolean getAcceptDefaultValue() {
            throw new UnsupportedOperationException();
        }

        public List<String> getExcludeFields() {
            throw new UnsupportedOperationException();
        }

        public void clear() {
            throw new UnsupportedOperationException();
        }
    }
}
