// Stand-in for Realm (io.realm:realm-android-library), whose native library can't load on this JVM.
// Configurations with the same name share one in-memory store for the life of the process.
package io.realm;

import io.realm.annotations.RealmModule;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final Set<Class<?>> schema;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        // Store never reads the migration or the delete flag, so no migration runs and no data is
        // deleted whatever they hold.
        migration = builder.migration;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        schema = Collections.unmodifiableSet(builder.schema);
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    /** The classes the modules name; empty when no module was given, which allows every model. */
    Set<Class<?>> getRealmObjectClasses() {
        return schema;
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion = 0;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;
        private final Set<Class<?>> schema = new HashSet<>();

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /**
         * The flag is ignored and no thread is checked, while in Realm this setting decides
         * whether transactions may run on the UI thread.
         */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        /**
         * Also ignored: queries run on any thread whatever the flag.
         */
        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        private void addModule(Object module) {
            RealmModule annotation = module == null ? null : module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            Collections.addAll(schema, annotation.classes());
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
