// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
