// Stand-in for Realm's DynamicRealm: a Realm file seen through its schema, as a RealmMigration gets it.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.open(configuration, true));
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
