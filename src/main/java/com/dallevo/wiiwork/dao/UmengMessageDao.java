/*
 * Maps the entity UmengMessage to the UMENG_MESSAGE table for greenDAO. Each property's ordinal
 * fixes three positions that must stay in step: its column in createTable, its bind index in
 * bindValues (ordinal + 1) and its cursor column in readEntity (offset + ordinal). Writes go
 * entity → bindValues → statement, and reads go cursor → readEntity. After an insert,
 * updateKeyAfterInsert stores the new row id in localId.
 */
package com.dallevo.wiiwork.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dallevo.wiiwork.mvp.modle.entity.UmengMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "UMENG_MESSAGE": the push messages kept for the message secretary.
*/
public class UmengMessageDao extends AbstractDao<UmengMessage, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "UMENG_MESSAGE";

    /**
     * Properties of entity UmengMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The second argument is the Java type. A primitive type here means the column is declared
         * NOT NULL and is always bound, even when zero or false.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        /**
         * long times are stored as INTEGER and are 0 when the entity never sets them.
         */
        public final static Property Sendtime = new Property(5, long.class, "sendtime", false, "SENDTIME");
        public final static Property Receivedtime = new Property(6, long.class, "receivedtime", false, "RECEIVEDTIME");
        public final static Property Random_min = new Property(7, int.class, "random_min", false, "RANDOM_MIN");
        public final static Property Msg_id = new Property(8, String.class, "msg_id", false, "MSG_ID");
        public final static Property Display_type = new Property(9, String.class, "display_type", false, "DISPLAY_TYPE");
        public final static Property Ticker = new Property(10, String.class, "ticker", false, "TICKER");
        public final static Property After_open = new Property(11, String.class, "after_open", false, "AFTER_OPEN");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property Play_vibrate = new Property(12, boolean.class, "play_vibrate", false, "PLAY_VIBRATE");
        public final static Property Play_sound = new Property(13, boolean.class, "play_sound", false, "PLAY_SOUND");
        public final static Property Play_lights = new Property(14, boolean.class, "play_lights", false, "PLAY_LIGHTS");
        public final static Property Uid = new Property(15, String.class, "uid", false, "UID");
        public final static Property Data = new Property(16, String.class, "data", false, "DATA");
        /**
         * LocalId is the primary key and maps to the "_id" column; the message's own Id is a plain
         * TEXT column.
         */
        public final static Property LocalId = new Property(17, Long.class, "localId", true, "_id");
    }


    /**
     * Leaves the DAO without a DaoSession; DaoSession uses the two-argument form.
     */
    public UmengMessageDao(DaoConfig config) {
        super(config);
    }
    
    public UmengMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is a no-op on an existing table instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the property ordinals, since reads and binds address
        // columns by position. AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"UMENG_MESSAGE\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"TEXT\" TEXT," + // 3: text
                "\"STATUS\" TEXT," + // 4: status
                "\"SENDTIME\" INTEGER NOT NULL," + // 5: sendtime
                "\"RECEIVEDTIME\" INTEGER NOT NULL," + // 6: receivedtime
                "\"RANDOM_MIN\" INTEGER NOT NULL," + // 7: random_min
                "\"MSG_ID\" TEXT," + // 8: msg_id
                "\"DISPLAY_TYPE\" TEXT," + // 9: display_type
                "\"TICKER\" TEXT," + // 10: ticker
                "\"AFTER_OPEN\" TEXT," + // 11: after_open
                "\"PLAY_VIBRATE\" INTEGER NOT NULL," + // 12: play_vibrate
                "\"PLAY_SOUND\" INTEGER NOT NULL," + // 13: play_sound
                "\"PLAY_LIGHTS\" INTEGER NOT NULL," + // 14: play_lights
                "\"UID\" TEXT," + // 15: uid
                "\"DATA\" TEXT," + // 16: data
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 17: localId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UMENG_MESSAGE\"";
        db.execSQL(sql);
    }

    /** Bind index = property ordinal + 1; the primitive fields are always bound. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UmengMessage entity) {
        // Statements are reused across entities, so bindings are cleared first. A null field then
        // stays unbound, which SQLite treats as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // The bind index is one more than the property ordinal: id is ordinal 0 and is bound at 1.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        // Primitives are bound unconditionally, matching their NOT NULL columns, so an unset time
        // is stored as 0.
        stmt.bindLong(6, entity.getSendtime());
        stmt.bindLong(7, entity.getReceivedtime());
        stmt.bindLong(8, entity.getRandom_min());
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(9, msg_id);
        }
 
        String display_type = entity.getDisplay_type();
        if (display_type != null) {
            stmt.bindString(10, display_type);
        }
 
        String ticker = entity.getTicker();
        if (ticker != null) {
            stmt.bindString(11, ticker);
        }
 
        String after_open = entity.getAfter_open();
        if (after_open != null) {
            stmt.bindString(12, after_open);
        }
        // true becomes 1 and false becomes 0, which readEntity's != 0 test turns back into
        // booleans.
        stmt.bindLong(13, entity.getPlay_vibrate() ? 1L: 0L);
        stmt.bindLong(14, entity.getPlay_sound() ? 1L: 0L);
        stmt.bindLong(15, entity.getPlay_lights() ? 1L: 0L);
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(16, uid);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(17, data);
        }
 
        // A null localId leaves parameter 18 unbound, so on insert the _id is NULL and SQLite
        // assigns the next row id. A set value is written as the _id.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(18, localId);
        }
    }

    /** Same binding for the Android statement type. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UmengMessage entity) {
        // Must stay identical, index for index, to the DatabaseStatement version. Changing one
        // without the other makes writes differ depending on which statement type greenDAO uses.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        stmt.bindLong(6, entity.getSendtime());
        stmt.bindLong(7, entity.getReceivedtime());
        stmt.bindLong(8, entity.getRandom_min());
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(9, msg_id);
        }
 
        String display_type = entity.getDisplay_type();
        if (display_type != null) {
            stmt.bindString(10, display_type);
        }
 
        String ticker = entity.getTicker();
        if (ticker != null) {
            stmt.bindString(11, ticker);
        }
 
        String after_open = entity.getAfter_open();
        if (after_open != null) {
            stmt.bindString(12, after_open);
        }
        stmt.bindLong(13, entity.getPlay_vibrate() ? 1L: 0L);
        stmt.bindLong(14, entity.getPlay_sound() ? 1L: 0L);
        stmt.bindLong(15, entity.getPlay_lights() ? 1L: 0L);
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(16, uid);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(17, data);
        }
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(18, localId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 17 past the offset, the last column. A NULL _id reads as null rather
        // than 0.
        return cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17);
    }    

    /** @inheritdoc */
    @Override
    public UmengMessage readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and delegates to the filling overload, so both read paths share
        // one column mapping.
        UmengMessage entity = new UmengMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UmengMessage entity, int offset) {
        // offset is where this entity's columns start in the cursor. The same code can therefore
        // read a plain row (offset 0) or this entity's part of a wider joined row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No null check is needed, because these columns are NOT NULL and getLong and getInt
        // always see a stored number.
        entity.setSendtime(cursor.getLong(offset + 5));
        entity.setReceivedtime(cursor.getLong(offset + 6));
        entity.setRandom_min(cursor.getInt(offset + 7));
        entity.setMsg_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDisplay_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTicker(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAfter_open(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Any non-zero value reads as true, so 1 or any other integer written outside bindValues
        // gives true.
        entity.setPlay_vibrate(cursor.getShort(offset + 12) != 0);
        entity.setPlay_sound(cursor.getShort(offset + 13) != 0);
        entity.setPlay_lights(cursor.getShort(offset + 14) != 0);
        entity.setUid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setData(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocalId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UmengMessage entity, long rowId) {
        // rowId from the insert equals _id, because an INTEGER PRIMARY KEY column is SQLite's row
        // id. Storing it lets a later update or delete of the same object find its row.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UmengMessage entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UmengMessage entity) {
        // Unlike getKey, this throws NullPointerException on a null entity. A null localId means
        // the entity has no row yet.
        return entity.getLocalId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the new key back into inserted entities through
        // updateKeyAfterInsert.
        return true;
    }
    
}
