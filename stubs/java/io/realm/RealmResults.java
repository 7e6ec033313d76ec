/*
 * Stand-in for Realm Java (io.realm.RealmResults), written for this project; not the real library.
 * The real Realm needs an Android-only native library; this stand-in keeps data in memory instead
 * (see Realm.java). RealmResults is a read-only list of the stored objects a query found, taken when
 * the query ran; deleteAllFromRealm removes those objects from the store and empties the list.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Needs a write transaction. Returns true when something was deleted. */
    public boolean deleteAllFromRealm() {
        realm.checkWritable();
        if (objects.isEmpty()) {
            return false;
        }
        realm.store().delete(clazz, objects);
        objects.clear();
        return true;
    }
}
