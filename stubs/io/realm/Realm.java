// Stand-in for Realm (its library is Android-native only): an in-process, in-memory object store keyed by each class's @PrimaryKey field.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects are kept per class, keyed by the value of their @PrimaryKey field; copyToRealmOrUpdate stores a copy.
 * Writes are allowed only inside executeTransaction, which is rolled back if its block throws.
 */
public final class Realm {

    /** Runs a block of writes. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The store lives as long as the application that initialised it (a new app run starts empty). */
    private static Context initContext;
    private static Map<Class<?>, LinkedHashMap<Object, RealmObject>> store;
    private static final Object LOCK = new Object();

    /** The thread running a transaction (writes through any instance on it count as inside it). */
    private static volatile Thread transactionThread;

    private Realm() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (store == null || initContext != app) {
                initContext = app;
                store = new HashMap<>();
            }
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (store == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
        }
        // Each call makes a new instance, whereas Realm returns a cached, reference-counted
        // instance per thread that must be closed.
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        if (transactionThread == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        // The lock is held for the whole transaction, so queries from other threads wait until it
        // ends, whereas Realm lets other threads keep reading their last snapshot during a write.
        synchronized (LOCK) {
            Map<Class<?>, LinkedHashMap<Object, RealmObject>> backup = new HashMap<>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : store.entrySet()) {
                backup.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            }
            transactionThread = Thread.currentThread();
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                store = backup;
                throw e;
            } finally {
                transactionThread = null;
            }
        }
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key; returns the stored copy. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKeyField(object.getClass());
        E copy = copyOf(object);
        Object keyValue = read(key, copy);
        if (keyValue == null) {
            throw new IllegalArgumentException("Primary key value of " + object.getClass().getSimpleName()
                    + " must not be null.");
        }
        synchronized (LOCK) {
            store.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(keyValue, copy);
        }
        // The returned copy is the stored object itself, so setting its fields later changes the
        // store with no transaction check, whereas Realm's setters on a managed object outside a
        // transaction throw.
        return copy;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    // ---- used by RealmQuery / RealmResults ----

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> allOf(Class<E> clazz) {
        synchronized (LOCK) {
            LinkedHashMap<Object, RealmObject> objects = store.get(clazz);
            List<E> all = new ArrayList<>();
            if (objects != null) {
                for (RealmObject o : objects.values()) {
                    all.add((E) o);
                }
            }
            return all;
        }
    }

    void delete(Class<?> clazz, List<? extends RealmObject> objects) {
        checkInTransaction();
        synchronized (LOCK) {
            LinkedHashMap<Object, RealmObject> stored = store.get(clazz);
            if (stored != null) {
                stored.values().removeIf(o -> objects.stream().anyMatch(d -> d == o));
            }
        }
    }

    private void checkInTransaction() {
        if (transactionThread != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- reflection helpers ----

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException(
                "A RealmObject with no @PrimaryKey cannot be updated: " + clazz.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    // Values are copied by reference, so nested objects and lists stay shared with
                    // the caller's object, whereas Realm also copies related objects into the
                    // store.
                    f.set(copy, f.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }
}
