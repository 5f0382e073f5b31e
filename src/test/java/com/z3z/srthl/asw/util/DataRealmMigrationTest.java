/*
 * Checks the Realm schema migration for two starting points: a fresh, empty file gets both the
 * DataDB and DataDBSound tables, while a migration from version 1 to 2 adds only DataDBSound.
 */
package com.z3z.srthl.asw.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataRealmMigrationTest {

    @Test
    public void openingAVersion0FileAddsBothTables() {
        // A file first opened dynamically is empty at version 0; the app's Realm then migrates it.
        DynamicRealm file = DynamicRealm.getInstance(new RealmConfiguration.Builder().build());
        // The returned Realm is never used; opening it only matters for its effect on the file
        // already held open dynamically.
        Realm.getDefaultInstance();

        assertNotNull(file.getSchema().get("DataDB"));
        assertNotNull(file.getSchema().get("DataDBSound"));
    }

    @Test
    public void fromVersion1OnlyTheSoundTableIsAdded() {
        DynamicRealm file = DynamicRealm.getInstance(new RealmConfiguration.Builder().build());
        // The migration runs directly here. DataDB staying absent afterwards shows that a start at
        // version 1 skips the step that creates it.
        new DataRealmMigration().migrate(file, 1, 2);

        assertNull(file.getSchema().get("DataDB"));
        assertNotNull(file.getSchema().get("DataDBSound"));
    }
}
