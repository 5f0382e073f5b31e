// Stand-in for a Realm file: the tables of one configuration, kept in memory for the life of the process.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final Map<String, RealmObjectSchema> schema = new LinkedHashMap<>();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    // The write lock of the file: one write transaction at a time, held by the thread that began it.
    private final ReentrantLock writeLock = new ReentrantLock();
    long schemaVersion;
    // Bumped on every change, so live results know when to look again.
    volatile int changes;

    /**
     * A new file opened by a Realm gets the configured schema version and is not migrated; a new
     * file opened by a DynamicRealm is empty at version 0. An older file is migrated when a Realm
     * opens it.
     */
    static synchronized RealmStore open(RealmConfiguration configuration, boolean dynamic) {
        RealmStore store = STORES.get(configuration.path);
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = dynamic ? 0 : configuration.schemaVersion;
            STORES.put(configuration.path, store);
        } else if (!dynamic && store.schemaVersion < configuration.schemaVersion) {
            configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
            store.schemaVersion = configuration.schemaVersion;
        }
        return store;
    }

    /** Forgets every file, as a new process starts without any opened. */
    static synchronized void clear() {
        STORES.clear();
    }

    synchronized List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new CopyOnWriteArrayList<>();
            tables.put(clazz, rows);
            if (!schema.containsKey(clazz.getSimpleName())) {
                RealmObjectSchema objectSchema = new RealmObjectSchema(clazz.getSimpleName());
                for (Field field : fields(clazz)) {
                    objectSchema.addField(field.getName(), field.getType());
                }
                schema.put(clazz.getSimpleName(), objectSchema);
            }
        }
        return rows;
    }

    void add(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).add(object);
        object.store = this;
        changes++;
    }

    void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
        object.store = null;
        changes++;
    }

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void commitTransaction() {
        checkInTransaction();
        changes++;
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The stored fields of a model: its own non-static fields. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
    }

    /** A new unmanaged object with the same field values. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copy(E object) {
        try {
            E copy = (E) newObject(object.getClass());
            for (Field field : fields(object.getClass())) {
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E extends RealmObject> E newObject(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an object of " + clazz.getName(), e);
        }
    }
}
