/*
 * Maps Plan objects to rows of the SQLite table PLAN and back, keyed by a Long. Properties gives
 * each of the 30 fields an ordinal, a type and a column name, and the other members all follow
 * that order: createTable declares the columns in it, both bindValues methods bind ordinal i at
 * index i + 1, and readEntity and readKey read ordinal i from cursor column offset + i. The key is
 * signcode, held in the autoincrement _id column, which updateKeyAfterInsert copies back into the
 * entity after an insert. Adding, removing or moving a field means changing all of these places
 * together.
 */
package com.dallevo.wiiwork.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dallevo.wiiwork.mvp.modle.entity.Plan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLAN".
*/
public class PlanDao extends AbstractDao<Plan, Long> {

    /**
     * Table name as a constant; createTable and dropTable below write the same quoted name PLAN
     * literally rather than reading this field, so renaming the table means editing all three
     * places.
     */
    public static final String TABLENAME = "PLAN";

    /**
     * Properties of entity Plan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name. Id
         * is an ordinary nullable TEXT column with the key flag false, not the key. The ordinal is
         * the position used both for binding (ordinal + 1) and for cursor reads (offset +
         * ordinal).
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Isopen = new Property(2, String.class, "isopen", false, "ISOPEN");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Countcomment = new Property(5, String.class, "countcomment", false, "COUNTCOMMENT");
        public final static Property Comment_count = new Property(6, String.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property PlanExtendsJson = new Property(7, String.class, "planExtendsJson", false, "PLAN_EXTENDS_JSON");
        public final static Property Draft_id = new Property(8, String.class, "draft_id", false, "DRAFT_ID");
        /**
         * The five Boolean fields at ordinals 9 to 13 map to INTEGER columns; they are written as
         * 1 or 0 and read back as true for any nonzero value, with null kept as NULL in both
         * directions.
         */
        public final static Property CheckStates = new Property(9, Boolean.class, "checkStates", false, "CHECK_STATES");
        public final static Property TimeStates = new Property(10, Boolean.class, "timeStates", false, "TIME_STATES");
        public final static Property DepStates = new Property(11, Boolean.class, "depStates", false, "DEP_STATES");
        public final static Property CopyStates = new Property(12, Boolean.class, "copyStates", false, "COPY_STATES");
        public final static Property CustomStates = new Property(13, Boolean.class, "customStates", false, "CUSTOM_STATES");
        public final static Property CustomJson = new Property(14, String.class, "customJson", false, "CUSTOM_JSON");
        public final static Property Type = new Property(15, String.class, "type", false, "TYPE");
        public final static Property Auditors_uid = new Property(16, String.class, "auditors_uid", false, "AUDITORS_UID");
        public final static Property AuditorsName = new Property(17, String.class, "auditorsName", false, "AUDITORS_NAME");
        public final static Property Auditors = new Property(18, String.class, "auditors", false, "AUDITORS");
        public final static Property Starttime = new Property(19, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(20, String.class, "endtime", false, "ENDTIME");
        public final static Property Images = new Property(21, String.class, "images", false, "IMAGES");
        public final static Property Auditors_face = new Property(22, String.class, "auditors_face", false, "AUDITORS_FACE");
        public final static Property Creater_uid = new Property(23, String.class, "creater_uid", false, "CREATER_UID");
        public final static Property Creater_face = new Property(24, String.class, "creater_face", false, "CREATER_FACE");
        public final static Property Creater_name = new Property(25, String.class, "creater_name", false, "CREATER_NAME");
        public final static Property Has_decompose = new Property(26, String.class, "has_decompose", false, "HAS_DECOMPOSE");
        public final static Property Copyto = new Property(27, String.class, "copyto", false, "COPYTO");
        public final static Property Decompose_to_me = new Property(28, String.class, "decompose_to_me", false, "DECOMPOSE_TO_ME");
        /**
         * Signcode is the only property with the key flag true and maps to _id, declared INTEGER
         * PRIMARY KEY AUTOINCREMENT, so it is the Long key of this DAO even though it sits at the
         * last ordinal, 29.
         */
        public final static Property Signcode = new Property(29, Long.class, "signcode", true, "_id");
    }


    /**
     * Builds the DAO from a DaoConfig alone, passing no session to the base class.
     */
    public PlanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also hands the DaoSession to AbstractDao.
     */
    public PlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "PLAN", so an existing
        // table is left as it is; with false it is plain CREATE TABLE, and SQLite raises an error
        // if PLAN already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since rows are read by position:
        // TITLE is the second column and is read at offset + 1. Only _id carries a constraint;
        // every other column accepts NULL, which is what a skipped binding leaves behind.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"ISOPEN\" TEXT," + // 2: isopen
                "\"NAME\" TEXT," + // 3: name
                "\"TIME\" TEXT," + // 4: time
                "\"COUNTCOMMENT\" TEXT," + // 5: countcomment
                "\"COMMENT_COUNT\" TEXT," + // 6: comment_count
                "\"PLAN_EXTENDS_JSON\" TEXT," + // 7: planExtendsJson
                "\"DRAFT_ID\" TEXT," + // 8: draft_id
                "\"CHECK_STATES\" INTEGER," + // 9: checkStates
                "\"TIME_STATES\" INTEGER," + // 10: timeStates
                "\"DEP_STATES\" INTEGER," + // 11: depStates
                "\"COPY_STATES\" INTEGER," + // 12: copyStates
                "\"CUSTOM_STATES\" INTEGER," + // 13: customStates
                "\"CUSTOM_JSON\" TEXT," + // 14: customJson
                "\"TYPE\" TEXT," + // 15: type
                "\"AUDITORS_UID\" TEXT," + // 16: auditors_uid
                "\"AUDITORS_NAME\" TEXT," + // 17: auditorsName
                "\"AUDITORS\" TEXT," + // 18: auditors
                "\"STARTTIME\" TEXT," + // 19: starttime
                "\"ENDTIME\" TEXT," + // 20: endtime
                "\"IMAGES\" TEXT," + // 21: images
                "\"AUDITORS_FACE\" TEXT," + // 22: auditors_face
                "\"CREATER_UID\" TEXT," + // 23: creater_uid
                "\"CREATER_FACE\" TEXT," + // 24: creater_face
                "\"CREATER_NAME\" TEXT," + // 25: creater_name
                "\"HAS_DECOMPOSE\" TEXT," + // 26: has_decompose
                "\"COPYTO\" TEXT," + // 27: copyto
                "\"DECOMPOSE_TO_ME\" TEXT," + // 28: decompose_to_me
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 29: signcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Mirrors createTable: ifExists true gives DROP TABLE IF EXISTS "PLAN", which does nothing
        // when the table is absent, while false makes SQLite report an error for a missing table.
        // Any rows in PLAN are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through the Database abstraction, one slot per property
     * in ordinal order: ordinal 0 (id) goes to index 1 and ordinal 29 (signcode) to index 30,
     * because statement indexes start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Plan entity) {
        // Clearing resets every index to NULL, so the null checks below can simply skip a slot; if
        // the statement was bound earlier for another entity, a skipped slot would otherwise keep
        // that entity's value.
        stmt.clearBindings();
 
        // Each field is bound only when non-null; a null field leaves its slot at the NULL set by
        // clearBindings.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(3, isopen);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String countcomment = entity.getCountcomment();
        if (countcomment != null) {
            stmt.bindString(6, countcomment);
        }
 
        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(7, comment_count);
        }
 
        String planExtendsJson = entity.getPlanExtendsJson();
        if (planExtendsJson != null) {
            stmt.bindString(8, planExtendsJson);
        }
 
        String draft_id = entity.getDraft_id();
        if (draft_id != null) {
            stmt.bindString(9, draft_id);
        }
 
        Boolean checkStates = entity.getCheckStates();
        if (checkStates != null) {
            // True becomes 1L and false 0L in the INTEGER column, while a null Boolean stays NULL,
            // so the column has three states that readEntity maps back to true, false and null.
            stmt.bindLong(10, checkStates ? 1L: 0L);
        }
 
        Boolean timeStates = entity.getTimeStates();
        if (timeStates != null) {
            stmt.bindLong(11, timeStates ? 1L: 0L);
        }
 
        Boolean depStates = entity.getDepStates();
        if (depStates != null) {
            stmt.bindLong(12, depStates ? 1L: 0L);
        }
 
        Boolean copyStates = entity.getCopyStates();
        if (copyStates != null) {
            stmt.bindLong(13, copyStates ? 1L: 0L);
        }
 
        Boolean customStates = entity.getCustomStates();
        if (customStates != null) {
            stmt.bindLong(14, customStates ? 1L: 0L);
        }
 
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            stmt.bindString(15, customJson);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
 
        String auditors_uid = entity.getAuditors_uid();
        if (auditors_uid != null) {
            stmt.bindString(17, auditors_uid);
        }
 
        String auditorsName = entity.getAuditorsName();
        if (auditorsName != null) {
            stmt.bindString(18, auditorsName);
        }
 
        String auditors = entity.getAuditors();
        if (auditors != null) {
            stmt.bindString(19, auditors);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(20, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(21, endtime);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(22, images);
        }
 
        String auditors_face = entity.getAuditors_face();
        if (auditors_face != null) {
            stmt.bindString(23, auditors_face);
        }
 
        String creater_uid = entity.getCreater_uid();
        if (creater_uid != null) {
            stmt.bindString(24, creater_uid);
        }
 
        String creater_face = entity.getCreater_face();
        if (creater_face != null) {
            stmt.bindString(25, creater_face);
        }
 
        String creater_name = entity.getCreater_name();
        if (creater_name != null) {
            stmt.bindString(26, creater_name);
        }
 
        String has_decompose = entity.getHas_decompose();
        if (has_decompose != null) {
            stmt.bindString(27, has_decompose);
        }
 
        String copyto = entity.getCopyto();
        if (copyto != null) {
            stmt.bindString(28, copyto);
        }
 
        String decompose_to_me = entity.getDecompose_to_me();
        if (decompose_to_me != null) {
            stmt.bindString(29, decompose_to_me);
        }
 
        // A null signcode leaves _id NULL, and SQLite then assigns the next autoincrement row id
        // on insert; for example, if the largest id used so far was 41, the row gets 42 and
        // updateKeyAfterInsert copies 42 into the entity. A non-null signcode is stored as given.
        Long signcode = entity.getSigncode();
        if (signcode != null) {
            stmt.bindLong(30, signcode);
        }
    }

    /**
     * Same binding for a plain Android SQLiteStatement; it must stay identical to the Database
     * overload above in indexes, order and null handling, or rows written through one path would
     * not read back into the same fields.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Plan entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(3, isopen);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String countcomment = entity.getCountcomment();
        if (countcomment != null) {
            stmt.bindString(6, countcomment);
        }
 
        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(7, comment_count);
        }
 
        String planExtendsJson = entity.getPlanExtendsJson();
        if (planExtendsJson != null) {
            stmt.bindString(8, planExtendsJson);
        }
 
        String draft_id = entity.getDraft_id();
        if (draft_id != null) {
            stmt.bindString(9, draft_id);
        }
 
        Boolean checkStates = entity.getCheckStates();
        if (checkStates != null) {
            stmt.bindLong(10, checkStates ? 1L: 0L);
        }
 
        Boolean timeStates = entity.getTimeStates();
        if (timeStates != null) {
            stmt.bindLong(11, timeStates ? 1L: 0L);
        }
 
        Boolean depStates = entity.getDepStates();
        if (depStates != null) {
            stmt.bindLong(12, depStates ? 1L: 0L);
        }
 
        Boolean copyStates = entity.getCopyStates();
        if (copyStates != null) {
            stmt.bindLong(13, copyStates ? 1L: 0L);
        }
 
        Boolean customStates = entity.getCustomStates();
        if (customStates != null) {
            stmt.bindLong(14, customStates ? 1L: 0L);
        }
 
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            stmt.bindString(15, customJson);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(16, type);
        }
 
        String auditors_uid = entity.getAuditors_uid();
        if (auditors_uid != null) {
            stmt.bindString(17, auditors_uid);
        }
 
        String auditorsName = entity.getAuditorsName();
        if (auditorsName != null) {
            stmt.bindString(18, auditorsName);
        }
 
        String auditors = entity.getAuditors();
        if (auditors != null) {
            stmt.bindString(19, auditors);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(20, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(21, endtime);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(22, images);
        }
 
        String auditors_face = entity.getAuditors_face();
        if (auditors_face != null) {
            stmt.bindString(23, auditors_face);
        }
 
        String creater_uid = entity.getCreater_uid();
        if (creater_uid != null) {
            stmt.bindString(24, creater_uid);
        }
 
        String creater_face = entity.getCreater_face();
        if (creater_face != null) {
            stmt.bindString(25, creater_face);
        }
 
        String creater_name = entity.getCreater_name();
        if (creater_name != null) {
            stmt.bindString(26, creater_name);
        }
 
        String has_decompose = entity.getHas_decompose();
        if (has_decompose != null) {
            stmt.bindString(27, has_decompose);
        }
 
        String copyto = entity.getCopyto();
        if (copyto != null) {
            stmt.bindString(28, copyto);
        }
 
        String decompose_to_me = entity.getDecompose_to_me();
        if (decompose_to_me != null) {
            stmt.bindString(29, decompose_to_me);
        }
 
        // Bound last at index 30, matching _id as the thirtieth column declared in createTable.
        Long signcode = entity.getSigncode();
        if (signcode != null) {
            stmt.bindLong(30, signcode);
        }
    }

    /**
     * Reads only the key column: the row's columns start at offset, so signcode, ordinal 29, is at
     * offset + 29. A NULL there yields a null key rather than calling getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29);
    }    

    /** @inheritdoc */
    @Override
    public Plan readEntity(Cursor cursor, int offset) {
        // Builds a new Plan through its 30-argument constructor, whose parameter order must equal
        // the ordinals, since column offset + i feeds argument i. When a query places other
        // columns before these, offset shifts every read; with offset 3, for example, title comes
        // from column 4.
        Plan entity = new Plan( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isopen
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // countcomment
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // comment_count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // planExtendsJson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // draft_id
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // checkStates
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // timeStates
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // depStates
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // copyStates
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // customStates
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // customJson
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // auditors_uid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // auditorsName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // auditors
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // starttime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // endtime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // images
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // auditors_face
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // creater_uid
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // creater_face
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // creater_name
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // has_decompose
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // copyto
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // decompose_to_me
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29) // signcode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Plan entity, int offset) {
        // Refills an existing Plan from the row at offset by calling every setter; a NULL column
        // sets the field to null, so values already in the entity are overwritten, not merged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsopen(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountcomment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment_count(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlanExtendsJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDraft_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort(...) != 0 turns the stored 1 or 0 back into true or false; any other nonzero
        // value, such as 2, also reads as true.
        entity.setCheckStates(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setTimeStates(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDepStates(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setCopyStates(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCustomStates(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setCustomJson(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAuditors_uid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAuditorsName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAuditors(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStarttime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEndtime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImages(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAuditors_face(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreater_uid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCreater_face(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreater_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHas_decompose(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCopyto(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDecompose_to_me(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // The key is set last, so after this call getKey and hasKey reflect the row's _id.
        entity.setSigncode(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Plan entity, long rowId) {
        // Receives the row id SQLite assigned to the inserted row and writes it into signcode, so
        // getKey returns it afterward. A Plan inserted with signcode null that lands in row 7
        // holds 7 after this call, and 7 is returned as the key.
        entity.setSigncode(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Plan entity) {
        // Returns signcode, or null for a null entity; a Plan that has not been inserted and has
        // no signcode set also yields null.
        if(entity != null) {
            return entity.getSigncode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Plan entity) {
        // True only once signcode is set, whether explicitly, by updateKeyAfterInsert after an
        // insert, or by readEntity from a row whose _id is not NULL.
        return entity.getSigncode() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true for every Plan, telling the AbstractDao base class that these entities are
        // updateable.
        return true;
    }
    
}
