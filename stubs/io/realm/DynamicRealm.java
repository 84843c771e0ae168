// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM:
// the schema-less view a RealmMigration is handed.
package io.realm;

public class DynamicRealm {
    private final long version;

    DynamicRealm(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
