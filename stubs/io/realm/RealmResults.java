// Stand-in for Realm's RealmResults: the live matches of a query, looked up again after each change to the store.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields;
    private final List<Object> values;
    private final Field sortField;
    private List<E> rows;
    private int seenChanges;

    RealmResults(RealmStore store, Class<E> clazz, List<Field> fields, List<Object> values, Field sortField) {
        this.store = store;
        this.clazz = clazz;
        this.fields = fields;
        this.values = values;
        this.sortField = sortField;
    }

    /** The same matches ordered by the field, nulls first. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // sortOrder is ignored and the order is always ascending, while Realm's Sort also has
        // DESCENDING and honours it.
        return new RealmResults<>(store, clazz, fields, values, RealmStore.field(clazz, fieldName));
    }

    public E first(E defaultValue) {
        List<E> rows = rows();
        return rows.isEmpty() ? defaultValue : rows.get(0);
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * No thread or closed-Realm check is made here, whereas Realm throws IllegalStateException
     * when results are read from another thread or after their Realm is closed.
     */
    private List<E> rows() {
        int changes = store.changes;
        if (rows == null || seenChanges != changes) {
            List<E> found = new ArrayList<>();
            for (RealmObject object : store.table(clazz)) {
                if (matches(object)) {
                    found.add(clazz.cast(object));
                }
            }
            if (sortField != null) {
                found.sort((a, b) -> compare(value(sortField, a), value(sortField, b)));
            }
            rows = found;
            seenChanges = changes;
        }
        return rows;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < fields.size(); i++) {
            Object stored = value(fields.get(i), object);
            Object wanted = values.get(i);
            boolean equal = stored instanceof Number && wanted instanceof Number
                    ? ((Number) stored).longValue() == ((Number) wanted).longValue()
                    : Objects.equals(stored, wanted);
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private static Object value(Field field, RealmObject object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
