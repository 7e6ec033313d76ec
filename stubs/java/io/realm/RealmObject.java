/*
 * Stand-in for Realm Java (io.realm.RealmObject), written for this project; not the real library.
 * The real Realm needs an Android-only native library; this stand-in keeps data in memory instead
 * (see Realm.java). Here RealmObject is only the base class that marks a model as storable.
 */
package io.realm;

public abstract class RealmObject {

    /** Objects of this store stay valid: nothing here invalidates them. */
    public boolean isValid() {
        return true;
    }
}
