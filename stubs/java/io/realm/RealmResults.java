/*
 * Stand-in for Realm Java's io.realm.RealmResults (the Realm library is not served here; see Realm.java).
 */
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A live, read-only list of the objects a query finds: each read runs the query again, so added,
 * deleted and changed objects show at once. An iterator walks the results as they were when it was made.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.run().get(location);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(query.run()).iterator();
    }

    @Override
    public int indexOf(Object object) {
        return query.run().indexOf(object);
    }

    /**
     * Deletes the object at that position from the realm.
     */
    public void deleteFromRealm(int location) {
        realm.remove(get(location));
    }

    /**
     * Deletes every object of the results from the realm; true if there were any.
     */
    public boolean deleteAllFromRealm() {
        List<E> found = query.run();
        for (E object : found) {
            realm.remove(object);
        }
        return !found.isEmpty();
    }
}
