/*
 * Wires the PLAN and UMENG_MESSAGE DAOs into greenDAO. The constructor registers each DAO class so
 * its table config enters daoConfigMap, and newSession hands that map to a DaoSession, which
 * clones it. OpenHelper creates both tables when the database is new.
 */
package com.dallevo.wiiwork.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema (version {@value #SCHEMA_VERSION}): the tables "PLAN" and
 * "UMENG_MESSAGE".
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PlanDao.createTable(db, ifNotExists);
        UmengMessageDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration is what fills daoConfigMap. A DAO not registered here makes DaoSession's
        // daoConfigMap.get return null, and its clone call then fails.
        registerDaoClass(PlanDao.class);
        registerDaoClass(UmengMessageDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session by key, so repeated loads of one key
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on a new database; what happens on a version change is up to the
     * subclass (UpgradeHelper keeps the rows).
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only for a new database, where neither
            // table can exist yet.
            createAllTables(db, false);
        }
    }

}
