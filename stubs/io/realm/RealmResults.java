// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM:
// the live result of a query. It reads the store again after each commit (and on every access
// while its own thread writes); iterating walks a snapshot. Change listeners are called on the
// thread that added them after each transaction that changes the rows or their values.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion = -1;
    /** The rows that listeners last heard of. */
    List<Object> baseline;
    final List<Store.Registration> registrations = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        refresh();
    }

    List<E> refresh() {
        Store store = realm.store;
        if (rows == null || rowsVersion != store.version || store.isInTransaction()) {
            long version = store.version;
            rows = query.evaluate();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return refresh().get(location);
    }

    @Override
    public int size() {
        return refresh().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(refresh()).iterator();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public Realm getRealm() {
        return realm;
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        List<E> current = new ArrayList<>(refresh());
        for (E row : current) {
            ((RealmObject) row).deleteFromRealm();
        }
        return !current.isEmpty();
    }

    /** Sets a whole-number field of every row. */
    public void setInt(String fieldName, int value) {
        realm.store.checkInTransaction();
        for (E row : new ArrayList<>(refresh())) {
            Store.write(row, fieldName, value);
        }
    }

    @SuppressWarnings("unchecked")
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.store.addListener(this, (OrderedRealmCollectionChangeListener<Object>) (Object) listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        for (Store.Registration r : registrations) {
            realm.store.removeListener(this, r.listener);
        }
    }
}
