/*
 * Stand-in for Realm Java (io.realm.RealmConfiguration), written for this project; not the real
 * library. The real Realm needs an Android-only native library; this stand-in keeps data in memory
 * instead (see Realm.java). Each configuration object owns one in-memory store that every Realm
 * opened with it shares; nothing is written to disk, so the schema version, migration and compaction
 * settings are only recorded.
 */
package io.realm;

public class RealmConfiguration {
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final boolean compactOnLaunch;

    /** The data of every Realm opened with this configuration. */
    final Realm.Store store = new Realm.Store();

    private RealmConfiguration(Builder builder) {
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.compactOnLaunch = builder.compactOnLaunch;
    }

    public static class Builder {
        private long schemaVersion = 0;
        private boolean deleteRealmIfMigrationNeeded = false;
        private boolean compactOnLaunch = false;

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder compactOnLaunch() {
            this.compactOnLaunch = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
