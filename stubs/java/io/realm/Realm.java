/*
 * Stand-in for Realm Java (io.realm.Realm, realm-android-library 10.4.0), written for this project;
 * not the real library. The real Realm needs an Android-only native library (librealm-jni.so) that
 * cannot load on a desktop JVM, so this stand-in keeps the data in memory instead:
 * - Every Realm opened with the same RealmConfiguration shares that configuration's store, so data
 *   written through one instance is seen by all (Realm.setDefaultConfiguration with a new
 *   configuration starts from an empty store, like a fresh install). Nothing is written to disk.
 * - Objects are keyed by their field annotated @io.realm.annotations.PrimaryKey (found by
 *   reflection); insertOrUpdate replaces the fields of the stored object with that key, or adds a
 *   new one. Classes without a primary key just get a new entry per insert.
 * - The store keeps its own copies: insertOrUpdate copies the caller's object (field by field;
 *   RealmList fields and RealmObjects in them are copied too), and copyFromRealm hands out detached
 *   copies. Queries return the stored objects themselves, so like Realm's managed objects they show
 *   later writes.
 * - Writes need a write transaction (beginTransaction/commitTransaction or executeTransaction); one
 *   write transaction at a time per store, other writers wait. A closed Realm throws
 *   IllegalStateException on use. There is no rollback: cancelling a transaction keeps what was
 *   already written.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    /** The work run by executeTransaction inside one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean closed = false;
    private boolean inTransaction = false;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        configuration.store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        endTransaction();
    }

    public void cancelTransaction() {
        checkOpen();
        endTransaction();
    }

    private void endTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inTransaction = false;
        configuration.store.writeLock.unlock();
    }

    public void insertOrUpdate(RealmObject object) {
        checkWritable();
        configuration.store.put(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkWritable();
        for (RealmObject object : objects) {
            configuration.store.put(object);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkWritable();
        configuration.store.deleteAll(clazz);
    }

    /** Detached copies of the given objects; changing them does not change the stored data. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        ArrayList<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        synchronized (configuration.store) {
            for (E object : realmObjects) {
                copies.add(copyOf(object));
            }
        }
        return copies;
    }

    /** The data is shared in memory, so every instance already sees the latest writes. */
    public void refresh() {
        checkOpen();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            endTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // ----- used by RealmQuery and RealmResults -----

    Store store() {
        return configuration.store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWritable() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The field of clazz (or a superclass) with that name, as Kotlin properties compile to fields. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- reflection helpers -----

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> PRIMARY_KEYS = new ConcurrentHashMap<>();
    private static final Object NO_PRIMARY_KEY = new Object();

    /** The instance fields of clazz and its superclasses below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        result = Collections.unmodifiableList(result);
        FIELDS.put(clazz, result);
        return result;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        Object cached = PRIMARY_KEYS.get(clazz);
        if (cached == null) {
            cached = NO_PRIMARY_KEY;
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    cached = field;
                    break;
                }
            }
            PRIMARY_KEYS.put(clazz, cached);
        }
        return cached == NO_PRIMARY_KEY ? null : (Field) cached;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(source, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName()
                    + ": it needs a constructor without arguments", e);
        }
    }

    private static void copyFields(Object source, Object target) {
        try {
            for (Field field : fields(source.getClass())) {
                field.set(target, copyValue(field.get(source)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                copy.add(copyValue(element));
            }
            return copy;
        }
        if (value instanceof RealmObject) {
            return copyOf(value);
        }
        return value;
    }

    /** The objects of every class stored under one configuration. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new LinkedHashMap<>();

        private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(clazz, table);
            }
            return table;
        }

        synchronized void put(RealmObject object) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            Field primaryKey = primaryKeyField(object.getClass());
            Object key = primaryKey != null ? read(primaryKey, object) : new Object();
            LinkedHashMap<Object, RealmObject> table = table(object.getClass());
            RealmObject stored = table.get(key);
            if (stored != null) {
                copyFields(object, stored);
            } else {
                table.put(key, copyOf(object));
            }
        }

        synchronized void deleteAll(Class<?> clazz) {
            table(clazz).clear();
        }

        synchronized void delete(Class<?> clazz, Collection<?> objects) {
            Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
            doomed.addAll(objects);
            table(clazz).values().removeIf(doomed::contains);
        }

        /** The stored objects of clazz, in insertion order. */
        synchronized List<RealmObject> all(Class<?> clazz) {
            return new ArrayList<>(table(clazz).values());
        }
    }
}
