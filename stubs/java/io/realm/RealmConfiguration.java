/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration (the Realm library is not served here; see
 * Realm.java).
 */
package io.realm;

import java.io.File;

/**
 * Names a realm. Realms with the same path share their objects; the path is the name in the files
 * folder of the context given to {@link Realm#init}, as a realm file would be.
 */
public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder() {
        }

        public Builder name(String filename) {
            this.name = filename;
            return this;
        }

        /**
         * The objects live in memory for the process, so no stored schema ever differs and the version
         * is not used.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /**
         * No migration is ever needed for objects kept in memory (see schemaVersion).
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            File folder = Realm.getFilesDir();
            return new RealmConfiguration(folder == null ? name : new File(folder, name).getPath());
        }
    }
}
