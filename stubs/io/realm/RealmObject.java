// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM.
// A managed object is the very instance the in-memory store keeps as a row, so a change made to it
// inside a transaction is what later queries read (unlike Realm, a write outside a transaction is
// not refused). Unmanaged objects are plain Java objects.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object as a row; null while unmanaged. */
    transient Store realmStore;
    /** Set when the row is deleted. */
    transient boolean realmDeleted;

    public final boolean isManaged() {
        return realmStore != null;
    }

    /** Unmanaged objects are always valid; managed ones until deleted. */
    public final boolean isValid() {
        return realmStore == null || !realmDeleted;
    }

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realmStore.delete(this);
    }
}
