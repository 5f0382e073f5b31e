package com.z3z.srthl.asw.util;

import android.util.Log;

import g.b.a0;
import g.b.c_2;
import g.b.u;

import java.util.Objects;

public class DataRealmMigration implements u {


    @Override
    public void migrate(c_2 realm, long oldVersion, long newVersion) {
        a0 schema = realm.q();

        Log.e("aafasqw", "asf= " + oldVersion);
        if (oldVersion == 0) {
            // Fields are added only when the table is absent; a DataDB table that already exists
            // keeps its columns as they are.
            if (schema.b("DataDB") == null) {
                Objects.requireNonNull(schema.a("DataDB"))
                        .a("type", int.class)
                        .a("create_date", Long.class)
                        .a("name", String.class)
                        .a("time", String.class)
                        .a("color", int.class)
                        .a("year", String.class)
                        .a("note", String.class)
                        .a("theme", int.class)
                        .a("timeRemind", String.class)
                        .a("isLifetime", boolean.class)
                        .a("isTodayYear", boolean.class)
                        .a("isOpen", int.class)
                        .a("canUse", boolean.class)
                        .a("fontNumber", int.class)
                        .a("fontCanUse", boolean.class);
                if (schema.b("DataDBSound") == null) {
                    Objects.requireNonNull(schema.a("DataDBSound")).a("filePath", String.class).a("text", String.class);
                }
            }
            // Moving to 1 lets the next step run in the same pass.
            oldVersion++;
        }
        if (oldVersion == 1) {
            // The check guards against adding DataDBSound a second time when the version 0 step
            // has already created it.
            if (schema.b("DataDBSound") == null) {
                Objects.requireNonNull(schema.a("DataDBSound")).a("filePath", String.class).a("text", String.class);
            }
        }
    }
}
