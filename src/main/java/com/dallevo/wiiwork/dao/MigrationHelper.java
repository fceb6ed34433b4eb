/*
 * Handles the DAO classes one at a time, in the order given: rename, recreate through the DAO's
 * static createTable, one INSERT ... SELECT, then drop the temp table. A DAO whose table does not
 * exist yet only gets its table created.
 */
package com.dallevo.wiiwork.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds the tables of the given DAOs in their current form and keeps their rows: each old
 * table is set aside, created anew by its DAO, and the columns both versions have are copied back.
 */
public class MigrationHelper {
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(SQLiteDatabase sqliteDb, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the DAO's Properties by reflection, which gives the table name and
            // the column list of the new schema.
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean exists = tableExists(db, table);
            if (exists) {
                // Clearing any leftover _TEMP table first lets the RENAME succeed, because SQLite
                // refuses to rename onto an existing table name.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            createTable(daoClass, db);
            if (!exists) {
                continue;
            }
            // Column names are matched exactly, so a column whose name differs only in case counts
            // as missing.
            List<String> oldColumns = columns(db, temp);
            StringBuilder kept = new StringBuilder();
            StringBuilder values = new StringBuilder();
            boolean copied = false;
            for (Property property : config.properties) {
                String column = property.columnName;
                if (oldColumns.contains(column)) {
                    kept.append(kept.length() == 0 ? "" : ",").append('"').append(column).append('"');
                    values.append(values.length() == 0 ? "" : ",").append('"').append(column).append('"');
                    copied = true;
                } else if (property.type.isPrimitive() && !property.primaryKey) {
                    kept.append(kept.length() == 0 ? "" : ",").append('"').append(column).append('"');
                    values.append(values.length() == 0 ? "" : ",").append('0');
                }
            }
            // If no property existed in the old table, no INSERT runs and the old rows are lost
            // along with the temp table.
            if (copied) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + kept + ") SELECT " + values + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            // An empty result and a count of 0 both mean the table is absent.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but still yields the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    /** Every DAO class has the static createTable(Database, boolean) of the generated DAOs. */
    private static void createTable(Class<? extends AbstractDao<?, ?>> daoClass, Database db) {
        try {
            // createTable is static, so invoke takes a null receiver. ifNotExists can be false
            // because the name was just freed by the rename or never existed.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the table of " + daoClass.getSimpleName(), e);
        }
    }
}
