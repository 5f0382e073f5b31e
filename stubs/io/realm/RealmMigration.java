// Stand-in for Realm's RealmMigration: brings a Realm file's schema from an older version to the configured one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
