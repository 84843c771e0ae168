// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM:
// the in-memory store behind every Realm of one configuration name. Each model class is a table of
// the managed instances themselves; fields are read and written by reflection over the model's
// declared fields (Kotlin properties have backing fields of the same name). One writer at a time
// holds the lock for its whole transaction, readers take it briefly, so queries see committed
// writes, and the writer also its own. A transaction that is cancelled or throws is rolled back.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.PrimaryKey;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class Store {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<>();
    /** How many links deep a change to a linked object still counts as a change of its owner. */
    private static final int LINK_DEPTH = 2;

    static synchronized Store get(RealmConfiguration configuration) {
        // Stores are keyed by file name alone, so a second configuration with the same name but
        // another schema version or module set quietly shares the first store. Realm refuses to
        // open one file with differing configurations.
        Store store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new Store(configuration);
            STORES.put(configuration.getRealmFileName(), store);
        }
        return store;
    }

    /** The stored fields of one model class. */
    static final class Schema {
        final Class<?> type;
        final Field[] fields;
        final Map<String, Field> byName = new HashMap<>();
        final Field primaryKey;

        Schema(Class<?> type) {
            this.type = type;
            List<Field> list = new ArrayList<>();
            Field pk = null;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Only static, transient and synthetic fields are left out. Fields that Realm
                    // skips for its @Ignore annotation are stored and copied here like any other.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        pk = f;
                    }
                }
            }
            fields = list.toArray(new Field[0]);
            primaryKey = pk;
        }

        Field field(String name) {
            Field f = byName.get(name);
            if (f == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
            }
            return f;
        }
    }

    static Schema schema(Class<?> type) {
        Schema s = SCHEMAS.get(type);
        if (s == null) {
            s = new Schema(type);
            SCHEMAS.put(type, s);
        }
        return s;
    }

    /** One listener of a live result set with the thread it was added on. */
    static final class Registration {
        final OrderedRealmCollectionChangeListener<Object> listener;
        final Thread thread = Thread.currentThread();
        final Handler handler = new Handler(Looper.myLooper());

        Registration(OrderedRealmCollectionChangeListener<Object> listener) {
            this.listener = listener;
        }
    }

    final RealmConfiguration configuration;
    final ReentrantLock lock = new ReentrantLock();
    volatile long version;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    /** Field values of every row and the tables' contents at the start of the open transaction. */
    private IdentityHashMap<RealmObject, Object[]> before;
    private Map<Class<?>, List<RealmObject>> tablesBefore;

    private Store(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    // ---- transactions

    boolean isInTransaction() {
        return lock.isHeldByCurrentThread() && before != null;
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        lock.lock();
        before = new IdentityHashMap<>();
        tablesBefore = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            tablesBefore.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObject row : table.getValue()) {
                before.put(row, values(row));
            }
        }
    }

    void commit() {
        checkInTransaction();
        List<Runnable> deliveries = new ArrayList<>();
        try {
            Set<RealmObject> modified = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Map.Entry<RealmObject, Object[]> e : before.entrySet()) {
                RealmObject row = e.getKey();
                if (!row.realmDeleted && !sameValues(values(row), e.getValue())) {
                    modified.add(row);
                }
            }
            before = null;
            tablesBefore = null;
            version++;
            for (RealmResults<?> results : observed) {
                List<Object> now = new ArrayList<>(results.refresh());
                OrderedCollectionChangeSet changes = diff(results.baseline, now, modified);
                results.baseline = now;
                if (!changes.isEmpty()) {
                    for (Registration r : results.registrations) {
                        deliveries.add(() -> deliver(results, r, changes));
                    }
                }
            }
        } finally {
            before = null;
            tablesBefore = null;
            lock.unlock();
        }
        for (Runnable delivery : deliveries) {
            delivery.run();
        }
    }

    void cancel() {
        checkInTransaction();
        try {
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                for (RealmObject row : table.getValue()) {
                    if (!before.containsKey(row)) {
                        // A row created in the cancelled transaction becomes unmanaged again, with
                        // isManaged false and isValid true. Realm instead leaves such an object
                        // managed but invalid.
                        row.realmStore = null;
                    }
                }
            }
            for (Map.Entry<RealmObject, Object[]> e : before.entrySet()) {
                RealmObject row = e.getKey();
                Field[] fields = schema(row.getClass()).fields;
                for (int i = 0; i < fields.length; i++) {
                    set(fields[i], row, e.getValue()[i]);
                }
                row.realmStore = this;
                row.realmDeleted = false;
            }
            tables.clear();
            tables.putAll(tablesBefore);
            version++;
        } finally {
            before = null;
            tablesBefore = null;
            lock.unlock();
        }
    }

    // ---- listeners

    void addListener(RealmResults<?> results, OrderedRealmCollectionChangeListener<Object> listener) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        lock.lock();
        try {
            if (results.registrations.isEmpty()) {
                results.baseline = new ArrayList<>(results.refresh());
                observed.add(results);
            }
        } finally {
            lock.unlock();
        }
        Registration registration = new Registration(listener);
        results.registrations.add(registration);
        OrderedCollectionChangeSet initial = new OrderedCollectionChangeSet(
                OrderedCollectionChangeSet.State.INITIAL, new int[0], new int[0], new int[0]);
        registration.handler.post(() -> {
            if (results.registrations.contains(registration)) {
                registration.listener.onChange(results, initial);
            }
        });
    }

    void removeListener(RealmResults<?> results, OrderedRealmCollectionChangeListener<?> listener) {
        for (Registration r : results.registrations) {
            if (r.listener == listener) {
                results.registrations.remove(r);
            }
        }
        if (results.registrations.isEmpty()) {
            observed.remove(results);
        }
    }

    /** Calls a listener on the thread that added it: at once when that is this thread. */
    private static void deliver(RealmResults<?> results, Registration r, OrderedCollectionChangeSet changes) {
        Runnable call = () -> {
            if (results.registrations.contains(r) && results.isValid()) {
                r.listener.onChange(results, changes);
            }
        };
        if (r.thread == Thread.currentThread()) {
            call.run();
        } else {
            r.handler.post(call);
        }
    }

    /**
     * Rows that left the list or moved are deletions at their old index and insertions at their new
     * one; rows that stayed in order are changes when they or a linked object were modified.
     */
    static OrderedCollectionChangeSet diff(List<Object> old, List<Object> now, Set<RealmObject> modified) {
        IdentityHashMap<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < old.size(); i++) {
            oldIndex.put(old.get(i), i);
        }
        // Rows present in both lists, in new order, and their old indices.
        List<Integer> newPos = new ArrayList<>();
        List<Integer> oldPos = new ArrayList<>();
        for (int j = 0; j < now.size(); j++) {
            Integer i = oldIndex.get(now.get(j));
            if (i != null) {
                newPos.add(j);
                oldPos.add(i);
            }
        }
        // The longest run of those whose old indices increase stays in place.
        int n = oldPos.size();
        int[] tails = new int[n];
        int[] parent = new int[n];
        int length = 0;
        for (int k = 0; k < n; k++) {
            int lo = 0;
            int hi = length;
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (oldPos.get(tails[mid]) < oldPos.get(k)) {
                    lo = mid + 1;
                } else {
                    hi = mid;
                }
            }
            parent[k] = lo > 0 ? tails[lo - 1] : -1;
            tails[lo] = k;
            if (lo == length) {
                length++;
            }
        }
        boolean[] keptOld = new boolean[old.size()];
        boolean[] keptNew = new boolean[now.size()];
        for (int k = length > 0 ? tails[length - 1] : -1; k >= 0; k = parent[k]) {
            keptOld[oldPos.get(k)] = true;
            keptNew[newPos.get(k)] = true;
        }
        List<Integer> deletions = new ArrayList<>();
        for (int i = 0; i < old.size(); i++) {
            if (!keptOld[i]) {
                deletions.add(i);
            }
        }
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int j = 0; j < now.size(); j++) {
            if (!keptNew[j]) {
                insertions.add(j);
            } else if (isChanged(now.get(j), modified, LINK_DEPTH)) {
                changes.add(j);
            }
        }
        return new OrderedCollectionChangeSet(OrderedCollectionChangeSet.State.UPDATE,
                toArray(deletions), toArray(insertions), toArray(changes));
    }

    private static boolean isChanged(Object row, Set<RealmObject> modified, int depth) {
        if (!(row instanceof RealmObject)) {
            return false;
        }
        if (modified.contains(row)) {
            return true;
        }
        if (depth > 0) {
            for (Field f : schema(row.getClass()).fields) {
                if (isChanged(get(f, row), modified, depth - 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int[] toArray(List<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = list.get(i);
        }
        return a;
    }

    // ---- rows

    void checkClass(Class<?> type) {
        if (!RealmObject.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type.getName() + " is not a RealmObject.");
        }
        Set<Class<?>> allowed = configuration.getRealmObjectClasses();
        if (!allowed.isEmpty() && !allowed.contains(type)) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not part of the schema for this Realm.");
        }
    }

    /** The live table of a class; callers hold the lock. */
    List<RealmObject> rows(Class<?> type) {
        List<RealmObject> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return rows;
    }

    private RealmObject findByPrimaryKey(Schema schema, Object key) {
        for (RealmObject row : rows(schema.type)) {
            if (Objects.equals(get(schema.primaryKey, row), key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Stores the values of an unmanaged object, with the objects it links to: as a new row, or over
     * the row with the same primary key when update is set. Returns the managed row.
     */
    RealmObject copyOrUpdate(RealmObject object, boolean update, IdentityHashMap<RealmObject, RealmObject> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.realmStore == this) {
            if (object.realmDeleted) {
                throw new IllegalArgumentException("Only valid objects can be copied into Realm.");
            }
            return object;
        }
        RealmObject copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        checkInTransaction();
        checkClass(object.getClass());
        Schema schema = schema(object.getClass());
        RealmObject target = null;
        if (schema.primaryKey != null) {
            target = findByPrimaryKey(schema, get(schema.primaryKey, object));
            if (target != null && !update) {
                // Realm throws RealmPrimaryKeyConstraintException for a duplicate key. This stub
                // throws IllegalArgumentException, so a catch written for Realm's type does not
                // match.
                throw new IllegalArgumentException("Primary key value already exists: " + get(schema.primaryKey, object));
            }
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(schema.type);
        }
        done.put(object, target);
        for (Field f : schema.fields) {
            Object value = get(f, object);
            if (value instanceof RealmObject) {
                value = copyOrUpdate((RealmObject) value, update, done);
            }
            set(f, target, value);
        }
        if (created) {
            target.realmStore = this;
            rows(schema.type).add(target);
        }
        return target;
    }

    RealmObject createObject(Class<?> type, Object primaryKey) {
        checkInTransaction();
        checkClass(type);
        Schema schema = schema(type);
        if (schema.primaryKey == null) {
            throw new IllegalStateException(type.getSimpleName() + " has no primary key defined.");
        }
        if (findByPrimaryKey(schema, coerce(schema.primaryKey.getType(), primaryKey)) != null) {
            // Likewise IllegalArgumentException here, where Realm throws
            // RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        RealmObject row = newInstance(type);
        set(schema.primaryKey, row, coerce(schema.primaryKey.getType(), primaryKey));
        row.realmStore = this;
        rows(type).add(row);
        return row;
    }

    void delete(RealmObject row) {
        checkInTransaction();
        if (row.realmDeleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        List<RealmObject> rows = rows(row.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                break;
            }
        }
        // Only a flag is set: the object's fields keep their values and stay readable. Realm
        // throws when a deleted object is read.
        row.realmDeleted = true;
    }

    /** An unmanaged deep copy of a managed object. */
    static RealmObject detach(RealmObject object, IdentityHashMap<RealmObject, RealmObject> done) {
        RealmObject copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        Schema schema = schema(object.getClass());
        copy = newInstance(schema.type);
        done.put(object, copy);
        for (Field f : schema.fields) {
            Object value = get(f, object);
            if (value instanceof RealmObject) {
                value = detach((RealmObject) value, done);
            }
            set(f, copy, value);
        }
        return copy;
    }

    // ---- reflection

    /** Reads a field or a path of links such as "user.usrId"; null when a link on the way is null. */
    static Object read(Object row, String path) {
        Object current = row;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            current = get(schema(current.getClass()).field(name), current);
        }
        return current;
    }

    static void write(Object row, String name, Object value) {
        Field f = schema(row.getClass()).field(name);
        set(f, row, coerce(f.getType(), value));
    }

    static Object coerce(Class<?> type, Object value) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        return value;
    }

    private static Object[] values(RealmObject row) {
        Field[] fields = schema(row.getClass()).fields;
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = get(fields[i], row);
        }
        return values;
    }

    private static boolean sameValues(Object[] a, Object[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] instanceof RealmObject || b[i] instanceof RealmObject) {
                if (a[i] != b[i]) return false;
            } else if (!Objects.equals(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object row, Object value) {
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + type.getName()
                    + ": a RealmObject needs a constructor without arguments.", e);
        }
    }
}
