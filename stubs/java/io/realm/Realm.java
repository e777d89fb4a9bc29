/*
 * Stand-in for Realm Java's io.realm.Realm. The Realm library's native part does not load on a JVM and
 * its annotation processor is not served, so this keeps the objects in memory instead of a realm file.
 * Together with RealmConfiguration, RealmQuery, RealmResults, RealmObject, Sort,
 * internal/RealmObjectProxy and the HomeFavourite proxy interface, it holds only the members the app
 * calls.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One realm per configuration path, kept for the life of the process: each model class has a list of
 * stored objects in insertion order. copyToRealm stores a copy of the object and returns the stored one;
 * queries return stored objects, so a setter called on them changes the stored data at once;
 * copyFromRealm returns detached copies. The fields of a model are its declared fields, found by name.
 * A write transaction is a flag: begin while one is open, or commit with none open, throws
 * IllegalStateException as Realm does; the changes themselves are made at once.
 */
public class Realm implements Closeable {

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> REALMS = new HashMap<>();

    private final String path;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;

    private Realm(String path) {
        this.path = path;
    }

    /**
     * Keeps the context's files folder, where the configurations built afterwards place their realm.
     */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static synchronized File getFilesDir() {
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * The realm of the default configuration: the same instance, with the same objects, each time.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration first.");
        }
        Realm realm = REALMS.get(defaultConfiguration.getPath());
        if (realm == null) {
            realm = new Realm(defaultConfiguration.getPath());
            REALMS.put(realm.path, realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction is open in " + path);
        }
        inTransaction = false;
    }

    /**
     * Stores a copy of the object and returns the stored copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        E stored = copyOf(object);
        table(stored.getClass()).add(stored);
        return stored;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object));
        }
        return stored;
    }

    /**
     * Detached copies: changes to them do not reach the stored objects.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyOf(object));
        }
        return copies;
    }

    /**
     * The objects live for the process, so there is nothing to release.
     */
    @Override
    public void close() {
    }

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    void remove(RealmObject object) {
        List<RealmObject> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                return;
            }
        }
    }

    /**
     * The declared field of that name in the model class or one of its superclasses.
     */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' not found in " + clazz.getSimpleName());
    }

    /**
     * A new instance (no-argument constructor) with every field of the model copied from the object.
     */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        try {
            Constructor<? extends RealmObject> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }
}
