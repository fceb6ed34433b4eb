// Stand-in for the Easemob demo's DemoDBManager: the current IM user's local database of invitation messages.
package com.hyphenate.chatuidemo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chatuidemo.utils.PreferenceManager;

/**
 * One database per IM user, "USER_demo.db", opened on first use. Invitations (to groups, from
 * contacts) come from an IM server; the in-process IM client has none, so the table stays empty.
 */
public class DemoDBManager {
    static final String TABLE_INVITE = "new_friends_msgs";

    private static final DemoDBManager INSTANCE = new DemoDBManager();

    private Helper helper;

    public static DemoDBManager getInstance() {
        return INSTANCE;
    }

    /** Closes the database, e.g. before another user logs in. */
    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    synchronized int getUnreadInviteCount(Context context) {
        Cursor cursor = open(context).getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE_INVITE + " WHERE unread = ?", new String[]{"1"});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private Helper open(Context context) {
        if (helper == null) {
            String user = PreferenceManager.getInstance().getCurrentUsername();
            helper = new Helper(context.getApplicationContext(), (user != null ? user + "_" : "") + "demo.db");
        }
        return helper;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_INVITE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT,"
                    + " groupid TEXT, reason TEXT, time INTEGER, status INTEGER, unread INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
