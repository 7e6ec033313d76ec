/*
 * Stand-in for Realm Java (io.realm.Case), written for this project; not the real library.
 * The real Realm needs an Android-only native library; this stand-in keeps data in memory instead.
 * Case tells RealmQuery.contains whether letters must match case exactly.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    /** Case folding covers only Latin-1 letters; other characters must match case exactly. */
    INSENSITIVE
}
