// Stand-in for Realm's Realm: a typed view of one configuration's in-memory store, with Realm's transactions and queries.
package io.realm;

import android.content.Context;

public class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        // Stores live as long as the process; a new Application means a new process.
        if (applicationContext != application) {
            RealmStore.clear();
            applicationContext = application;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(RealmStore.open(defaultConfiguration, false));
    }

    public void beginTransaction() {
        store.beginTransaction();
    }

    public void commitTransaction() {
        store.commitTransaction();
    }

    /**
     * Runs the transaction in a write and commits it. If it throws, the write is ended and the
     * exception passed on; changes made before it are kept (Realm would roll them back).
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (store.isInTransaction()) {
                store.commitTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object = RealmStore.newObject(clazz);
        store.add(object);
        return object;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        E managed = RealmStore.copy(object);
        store.add(managed);
        return managed;
    }

    public void insert(RealmObject object) {
        store.add(RealmStore.copy(object));
    }

    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        return RealmStore.copy(realmObject);
    }

    /** The store stays for the process, as Realm's file stays on disk; this instance holds nothing to free. */
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
