/*
 * Stand-in for Realm Java's io.realm.RealmQuery (the Realm library is not served here; see Realm.java).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Equality conditions on fields (all must hold) and a sort over the stored objects of one model class.
 * Unsorted results keep insertion order; the sort is stable, so ties keep it too. Booleans sort false
 * before true, nulls first.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> equalFields = new ArrayList<>();
    private final List<Object> equalValues = new ArrayList<>();
    private Field[] sortFields = new Field[0];
    private Sort[] sortOrders = new Sort[0];

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Field[] fields = new Field[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            fields[i] = Realm.field(clazz, fieldNames[i]);
        }
        this.sortFields = fields;
        this.sortOrders = sortOrders.clone();
        return this;
    }

    /**
     * Live results: each read runs this query again.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> addEqual(String fieldName, Object value) {
        equalFields.add(Realm.field(clazz, fieldName));
        equalValues.add(value);
        return this;
    }

    /**
     * The stored objects that match, sorted.
     */
    List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.table(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        if (sortFields.length > 0) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.length; i++) {
                        int order = compareValues(get(sortFields[i], a), get(sortFields[i], b));
                        if (order != 0) {
                            return sortOrders[i] == Sort.DESCENDING ? -order : order;
                        }
                    }
                    return 0;
                }
            });
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < equalFields.size(); i++) {
            Object value = get(equalFields.get(i), object);
            Object wanted = equalValues.get(i);
            if (value == null ? wanted != null : !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
