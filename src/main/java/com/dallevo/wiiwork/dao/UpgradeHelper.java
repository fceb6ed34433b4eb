/*
 * Opens the database through DaoMaster.OpenHelper and, on a schema version change, logs both
 * versions and passes the database and PlanDao to MigrationHelper.
 */
package com.dallevo.wiiwork.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class UpgradeHelper extends DaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public UpgradeHelper(Context context, String name) {
        super(context, name);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by migrating all tables data");
        // Runs on every upgrade whatever the version pair, since no branch checks the versions;
        // PlanDao.class is the only DAO class passed.
        MigrationHelper.getInstance().migrate(db,PlanDao.class);
    }
}
