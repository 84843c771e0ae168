// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM.
// The in-memory store starts empty in every process, so it never holds an older schema to migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
