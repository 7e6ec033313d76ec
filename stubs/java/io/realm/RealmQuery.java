/*
 * Stand-in for Realm Java (io.realm.RealmQuery), written for this project; not the real library.
 * The real Realm needs an Android-only native library; this stand-in keeps data in memory instead
 * (see Realm.java) and evaluates queries by reading the model's fields by name through reflection.
 * Conditions are joined with AND; or() starts a new group, and an object matches when every
 * condition of at least one group holds (AND binds tighter than OR).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(Condition condition) {
        realm.checkOpen();
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        return add(object -> Objects.equals(Realm.read(field, object), value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        return add(object -> Objects.equals(Realm.read(field, object), value));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        Field field = Realm.field(clazz, fieldName);
        return add(object -> {
            Object fieldValue = Realm.read(field, object);
            if (!(fieldValue instanceof String) || value == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                return foldLatin1((String) fieldValue).contains(foldLatin1(value));
            }
            return ((String) fieldValue).contains(value);
        });
    }

    public RealmQuery<E> or() {
        realm.checkOpen();
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> matches = new ArrayList<>();
        for (RealmObject object : realm.store().all(clazz)) {
            if (matches(object)) {
                matches.add(clazz.cast(object));
            }
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    public E findFirst() {
        realm.checkOpen();
        for (RealmObject object : realm.store().all(clazz)) {
            if (matches(object)) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    private boolean matches(Object object) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Lower-cases Latin-1 letters only; every other character is kept as it is. */
    private static String foldLatin1(String text) {
        StringBuilder folded = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            folded.append(c < 256 ? Character.toLowerCase(c) : c);
        }
        return folded.toString();
    }
}
