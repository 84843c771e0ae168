// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    /** False once the Realm the collection came from is closed. */
    boolean isValid();
}
