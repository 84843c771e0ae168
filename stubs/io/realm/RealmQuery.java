// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM:
// a query over one table of the in-memory store. Conditions are all required; sort and limit apply
// in the order they were added. Field names may follow links, e.g. "user.usrId".
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<Function<List<E>, List<E>>> descriptors = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, Objects::isNull);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return where(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> order = null;
        for (int i = 0; i < fieldNames.length; i++) {
            String name = fieldNames[i];
            Comparator<Object> byField = (a, b) -> compare(Store.read(a, name), Store.read(b, name));
            if (sortOrders[i] == Sort.DESCENDING) {
                byField = byField.reversed();
            }
            order = order == null ? byField : order.thenComparing(byField);
        }
        Comparator<Object> comparator = order;
        descriptors.add(rows -> {
            List<E> sorted = new ArrayList<>(rows);
            sorted.sort(comparator);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        descriptors.add(rows -> rows.size() <= limit ? rows : new ArrayList<>(rows.subList(0, (int) limit)));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    /** The largest value of the field, or null when no row matches. */
    public Number max(String fieldName) {
        Object max = null;
        for (E row : evaluate()) {
            Object v = Store.read(row, fieldName);
            if (v != null && (max == null || compare(v, max) > 0)) {
                max = v;
            }
        }
        return (Number) max;
    }

    /** Sum of the field: a Long for whole-number fields, a Double otherwise. */
    public Number sum(String fieldName) {
        long whole = 0;
        double fraction = 0;
        boolean floating = false;
        for (E row : evaluate()) {
            Object v = Store.read(row, fieldName);
            if (v instanceof Double || v instanceof Float) {
                floating = true;
                fraction += ((Number) v).doubleValue();
            } else if (v instanceof Number) {
                whole += ((Number) v).longValue();
            }
        }
        // A floating-point field with no non-null value gives the Long 0 here, where Realm returns
        // a Double. Non-numeric fields are skipped and sum to 0 rather than being refused as in
        // Realm.
        if (floating) {
            return fraction + whole;
        }
        return whole;
    }

    /** The rows matching now, under the store's lock. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        Store store = realm.store;
        store.lock.lock();
        try {
            List<E> rows = new ArrayList<>();
            for (RealmObject row : store.rows(type)) {
                if (matches(row)) {
                    rows.add((E) row);
                }
            }
            for (Function<List<E>, List<E>> descriptor : descriptors) {
                rows = descriptor.apply(rows);
            }
            return rows;
        } finally {
            store.lock.unlock();
        }
    }

    Realm getRealm() {
        return realm;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        return where(fieldName, v -> v == null ? value == null : value != null && compare(v, value) == 0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Store.schema(type);
        // The field name is looked up only when the query runs (findAll, findFirst, count, max,
        // sum), so an unknown name throws there. Realm rejects it as soon as the condition is
        // added.
        conditions.add(row -> test.test(Store.read(row, fieldName)));
        return this;
    }

    /** Nulls first; numbers by value whatever their boxed type; else natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            boolean floating = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
            return floating
                    ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                    : Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
