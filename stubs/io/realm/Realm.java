// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM:
// a handle on the in-memory store of its configuration (see Store). insert/insertOrUpdate store a
// copy of an unmanaged object, copyToRealm(OrUpdate) returns the stored row, copyFromRealm an
// unmanaged copy, as in Realm. Data lives as long as the process.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.Collection;
import java.util.IdentityHashMap;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private volatile boolean closed;

    private Realm(Store store) {
        this.store = store;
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
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each call returns a new handle on the shared store. In Realm, calls on one thread return
        // the same reference-counted instance, and closing it from another thread throws.
        return new Realm(Store.get(configuration));
    }

    public RealmConfiguration getConfiguration() {
        return store.configuration;
    }

    public long getVersion() {
        return store.configuration.getSchemaVersion();
    }

    // ---- transactions

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    /** Runs the block in a transaction and commits it; if the block throws, rolls back and rethrows. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // ---- queries

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        store.checkClass(clazz);
        return new RealmQuery<>(this, clazz);
    }

    // ---- writes

    public void insert(RealmObject object) {
        checkOpen();
        store.copyOrUpdate(object, false, new IdentityHashMap<>());
    }

    /**
     * Realm first checks that the instance is open and in a transaction, and throws
     * IllegalArgumentException on a null collection. This form makes no check before the loop, so
     * an empty collection is accepted after close or outside a transaction.
     */
    public void insert(Collection<? extends RealmObject> objects) {
        IdentityHashMap<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (RealmObject object : objects) {
            store.copyOrUpdate(object, false, done);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        checkOpen();
        store.copyOrUpdate(object, true, new IdentityHashMap<>());
    }

    /**
     * As with insert(Collection), nothing is checked before the loop.
     */
    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        IdentityHashMap<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (RealmObject object : objects) {
            store.copyOrUpdate(object, true, done);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        return (E) store.copyOrUpdate(object, false, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object != null && Store.schema(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyOrUpdate(object, true, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!realmObject.isManaged() || !realmObject.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) Store.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return (E) store.createObject(clazz, primaryKeyValue);
    }

    // ---- lifecycle

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
