/*
 * Upgrades the Realm schema step by step from the stored version, creating the DataDB and
 * DataDBSound tables when they are absent.
 */
package com.z3z.srthl.asw.util;

import android.util.Log;

import io.realm.RealmSchema;
import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import java.util.Objects;

public class DataRealmMigration implements RealmMigration {


    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        Log.e("aafasqw", "asf= " + oldVersion);
        // The field names and types here must match the DataDB fields and the strings used in its
        // queries, such as "type" and "create_date".
        if (oldVersion == 0) {
            if (schema.get("DataDB") == null) {
                Objects.requireNonNull(schema.create("DataDB"))
                        .addField("type", int.class)
                        .addField("create_date", Long.class)
                        .addField("name", String.class)
                        .addField("time", String.class)
                        .addField("color", int.class)
                        .addField("year", String.class)
                        .addField("note", String.class)
                        .addField("theme", int.class)
                        .addField("timeRemind", String.class)
                        .addField("isLifetime", boolean.class)
                        .addField("isTodayYear", boolean.class)
                        .addField("isOpen", int.class)
                        .addField("canUse", boolean.class)
                        .addField("fontNumber", int.class)
                        .addField("fontCanUse", boolean.class);
                // Nested under the DataDB check, so it runs only when DataDB was also missing.
                // Otherwise the version-1 step below adds DataDBSound.
                if (schema.get("DataDBSound") == null) {
                    Objects.requireNonNull(schema.create("DataDBSound")).addField("filePath", String.class).addField("text", String.class);
                }
            }
            // Advances to version 1 so the next block also runs; for example, old version 0 passes
            // through both steps. A Realm already at version 2 or above changes nothing.
            oldVersion++;
        }
        if (oldVersion == 1) {
            if (schema.get("DataDBSound") == null) {
                Objects.requireNonNull(schema.create("DataDBSound")).addField("filePath", String.class).addField("text", String.class);
            }
        }
    }
}
