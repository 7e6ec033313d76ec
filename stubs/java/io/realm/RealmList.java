/*
 * Stand-in for Realm Java (io.realm.RealmList), written for this project; not the real library.
 * The real Realm needs an Android-only native library; this stand-in keeps data in memory instead
 * (see Realm.java). Here RealmList is a plain ArrayList; the store copies it (and the RealmObjects
 * in it) whenever an object is stored or copied out.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }
}
