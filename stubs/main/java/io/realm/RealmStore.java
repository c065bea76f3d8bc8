// Part of the stand-in for Realm (io.realm), whose engine is native Android code: the in-memory
// store behind one configuration name. It keeps the app's plain objects per class, keyed by their
// @PrimaryKey field, and reads fields by name through reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<>();

    /**
     * One write transaction at a time, as in Realm.
     */
    final ReentrantLock writeLock = new ReentrantLock();
    /**
     * Called on the committing thread after each commit; each one posts to its own thread.
     */
    final List<Runnable> commitListeners = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();
    private volatile long version;
    private Map<Class<?>, LinkedHashMap<Object, RealmModel>> savedTables;
    private Map<RealmModel, Object[]> savedValues;

    static synchronized RealmStore get(String name) {
        RealmStore store = stores.get(name);
        if (store == null) {
            store = new RealmStore();
            stores.put(name, store);
        }
        return store;
    }

    /**
     * Changes with every write, so live results know when to read again.
     */
    long version() {
        return version;
    }

    /**
     * Remembers every object's values, so that a cancelled transaction can put them back.
     */
    synchronized void begin() {
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            List<Field> fields = fields(e.getKey());
            for (RealmModel object : e.getValue().values()) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), object);
                }
                savedValues.put(object, values);
            }
        }
    }

    synchronized void commit() {
        savedTables = null;
        savedValues = null;
        version++;
    }

    synchronized void rollback() {
        if (savedTables == null) return;
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<RealmModel, Object[]> e : savedValues.entrySet()) {
            List<Field> fields = fields(e.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) {
                write(fields.get(i), e.getKey(), e.getValue()[i]);
            }
        }
        savedTables = null;
        savedValues = null;
        version++;
    }

    void notifyCommitted() {
        for (Runnable listener : commitListeners) {
            listener.run();
        }
    }

    /**
     * Stores a copy of the object, or copies its values into the stored object with the same
     * primary key.
     */
    synchronized void upsert(RealmModel object) {
        Class<?> clazz = object.getClass();
        Field primaryKey = primaryKey(clazz);
        Object key = primaryKey == null ? new Object() : read(primaryKey, object);
        if (primaryKey != null && key == null && primaryKey.isAnnotationPresent(Required.class)) {
            throw new IllegalArgumentException("Primary key field '" + primaryKey.getName() + "' cannot be null.");
        }
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        RealmModel stored = table.get(key);
        if (stored == null) {
            try {
                stored = (RealmModel) clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " needs a public no-argument constructor.", e);
            }
            table.put(key, stored);
        }
        if (stored != object) {
            for (Field field : fields(clazz)) {
                write(field, stored, read(field, object));
            }
        }
        version++;
    }

    synchronized void clear() {
        tables.clear();
        version++;
    }

    /**
     * The stored objects of a class whose named fields equal the given values, in insertion order.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> List<E> select(Class<E> clazz, List<Field> fields, List<Object> values) {
        List<E> result = new ArrayList<>();
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        if (table == null) return result;
        for (RealmModel object : table.values()) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(read(fields.get(i), object), values.get(i));
            }
            if (match) result.add((E) object);
        }
        return result;
    }

    /**
     * The stored fields of a model class: its own and its superclasses' up to RealmObject, without
     * static and transient ones.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> cached = fieldCache.get(clazz);
        if (cached != null) return cached;
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        cached = Collections.unmodifiableList(fields);
        fieldCache.put(clazz, cached);
        return cached;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
