// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM.
// No model of this app has a list field, so every RealmList is an unmanaged list; as in Realm, an
// unmanaged list can't be observed.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        Collections.addAll(items, objects);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public E remove(int location) {
        modCount++;
        return items.remove(location);
    }

    public boolean isManaged() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        throw new IllegalStateException("Only RealmList managed by Realm instance can be observed.");
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        throw new IllegalStateException("Only RealmList managed by Realm instance can be observed.");
    }
}
