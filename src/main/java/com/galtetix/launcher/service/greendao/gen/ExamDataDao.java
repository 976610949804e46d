/*
 * Maps ExamData objects to rows of the EXAM_DATA table and back through greenDAO's AbstractDao,
 * keyed by the text column ID that the entity itself carries. Properties numbers the 17 columns
 * from 0. That number is the cursor offset used by both readEntity methods and is one less than
 * the bind index used by both bindValues methods, so each column sits at the same position in
 * Properties, createTable, bindValues and readEntity. createTable and dropTable are static, so the
 * schema can be built or removed on a Database without a DAO instance.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.ExamData;

/** 
 * DAO for table "EXAM_DATA".
*/
public class ExamDataDao extends AbstractDao<ExamData, String> {

    /**
     * Must match the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "EXAM_DATA";

    /**
     * Properties of entity ExamData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, the third the entity property name and the
         * fifth the SQL column name; only ID passes true, which marks it as the primary key.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property UserID = new Property(1, String.class, "UserID", false, "USER_ID");
        public final static Property Subject = new Property(2, int.class, "Subject", false, "SUBJECT");
        public final static Property TermName = new Property(3, String.class, "TermName", false, "TERM_NAME");
        public final static Property Status = new Property(4, int.class, "Status", false, "STATUS");
        public final static Property Type = new Property(5, int.class, "Type", false, "TYPE");
        public final static Property ChapterID = new Property(6, String.class, "chapterID", false, "CHAPTER_ID");
        public final static Property Name = new Property(7, String.class, "Name", false, "NAME");
        public final static Property Score = new Property(8, String.class, "Score", false, "SCORE");
        public final static Property UserAnswerCount = new Property(9, int.class, "UserAnswerCount", false, "USER_ANSWER_COUNT");
        public final static Property UserAnswers = new Property(10, String.class, "UserAnswers", false, "USER_ANSWERS");
        public final static Property Time = new Property(11, int.class, "time", false, "TIME");
        public final static Property Date = new Property(12, String.class, "date", false, "DATE");
        /**
         * DateLong is the only long column, and it is bound and read as a full 64-bit value.
         */
        public final static Property DateLong = new Property(13, long.class, "dateLong", false, "DATE_LONG");
        /**
         * Declared as boolean but stored in an INTEGER column holding 1 or 0; see the bind and
         * read code.
         */
        public final static Property IsUpload = new Property(14, boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property UpLoadData = new Property(15, String.class, "UpLoadData", false, "UP_LOAD_DATA");
        public final static Property Data = new Property(16, String.class, "Data", false, "DATA");
    }


    public ExamDataDao(DaoConfig config) {
        super(config);
    }
    
    public ExamDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT columns accept NULL, while every INTEGER column is NOT NULL, matching fields that
        // are Java primitives (int, long, boolean) and so can never be null; ID is the only column
        // that is both TEXT and NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_DATA\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"USER_ID\" TEXT," + // 1: UserID
                "\"SUBJECT\" INTEGER NOT NULL ," + // 2: Subject
                "\"TERM_NAME\" TEXT," + // 3: TermName
                "\"STATUS\" INTEGER NOT NULL ," + // 4: Status
                "\"TYPE\" INTEGER NOT NULL ," + // 5: Type
                "\"CHAPTER_ID\" TEXT," + // 6: chapterID
                "\"NAME\" TEXT," + // 7: Name
                "\"SCORE\" TEXT," + // 8: Score
                "\"USER_ANSWER_COUNT\" INTEGER NOT NULL ," + // 9: UserAnswerCount
                "\"USER_ANSWERS\" TEXT," + // 10: UserAnswers
                "\"TIME\" INTEGER NOT NULL ," + // 11: time
                "\"DATE\" TEXT," + // 12: date
                "\"DATE_LONG\" INTEGER NOT NULL ," + // 13: dateLong
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 14: isUpload
                "\"UP_LOAD_DATA\" TEXT," + // 15: UpLoadData
                "\"DATA\" TEXT);"); // 16: Data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamData entity) {
        // Statements are reused between rows, so old values are cleared first. A null String is
        // then represented by leaving its slot unbound, which SQLite reads as NULL; for example,
        // an entity with a null Score leaves index 9 NULL.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // A null ID leaves the primary key unbound, and the NOT NULL constraint on ID then
            // rejects the row, so callers must set the ID before inserting.
            stmt.bindString(1, ID);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(2, UserID);
        }
        // Primitive fields are bound unconditionally; the bind index is the Properties ordinal
        // plus one (Subject is ordinal 2, index 3).
        stmt.bindLong(3, entity.getSubject());
 
        String TermName = entity.getTermName();
        if (TermName != null) {
            stmt.bindString(4, TermName);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getType());
 
        String chapterID = entity.getChapterID();
        if (chapterID != null) {
            stmt.bindString(7, chapterID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(8, Name);
        }
 
        String Score = entity.getScore();
        if (Score != null) {
            stmt.bindString(9, Score);
        }
        stmt.bindLong(10, entity.getUserAnswerCount());
 
        String UserAnswers = entity.getUserAnswers();
        if (UserAnswers != null) {
            stmt.bindString(11, UserAnswers);
        }
        stmt.bindLong(12, entity.getTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
        stmt.bindLong(14, entity.getDateLong());
        // The boolean is stored as 1 for true and 0 for false; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(15, entity.getIsUpload() ? 1L: 0L);
 
        String UpLoadData = entity.getUpLoadData();
        if (UpLoadData != null) {
            stmt.bindString(16, UpLoadData);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(17, Data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamData entity) {
        // Same bindings as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // both must be changed together, index for index.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(2, UserID);
        }
        stmt.bindLong(3, entity.getSubject());
 
        String TermName = entity.getTermName();
        if (TermName != null) {
            stmt.bindString(4, TermName);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getType());
 
        String chapterID = entity.getChapterID();
        if (chapterID != null) {
            stmt.bindString(7, chapterID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(8, Name);
        }
 
        String Score = entity.getScore();
        if (Score != null) {
            stmt.bindString(9, Score);
        }
        stmt.bindLong(10, entity.getUserAnswerCount());
 
        String UserAnswers = entity.getUserAnswers();
        if (UserAnswers != null) {
            stmt.bindString(11, UserAnswers);
        }
        stmt.bindLong(12, entity.getTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(13, date);
        }
        stmt.bindLong(14, entity.getDateLong());
        stmt.bindLong(15, entity.getIsUpload() ? 1L: 0L);
 
        String UpLoadData = entity.getUpLoadData();
        if (UpLoadData != null) {
            stmt.bindString(16, UpLoadData);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(17, Data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns start in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ExamData readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so column offset+k feeds the k-th parameter;
        // NULL text columns become null, while numeric columns are read directly.
        ExamData entity = new ExamData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserID
            cursor.getInt(offset + 2), // Subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TermName
            cursor.getInt(offset + 4), // Status
            cursor.getInt(offset + 5), // Type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapterID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Score
            cursor.getInt(offset + 9), // UserAnswerCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UserAnswers
            cursor.getInt(offset + 11), // time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // date
            cursor.getLong(offset + 13), // dateLong
            cursor.getShort(offset + 14) != 0, // isUpload
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // UpLoadData
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // Data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamData entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, in the same order and
        // with the same null rules as the constructing readEntity.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.getInt(offset + 2));
        entity.setTermName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setChapterID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScore(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserAnswerCount(cursor.getInt(offset + 9));
        entity.setUserAnswers(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.getInt(offset + 11));
        entity.setDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDateLong(cursor.getLong(offset + 13));
        // Any non-zero stored value, not just 1, yields true.
        entity.setIsUpload(cursor.getShort(offset + 14) != 0);
        entity.setUpLoadData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setData(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ExamData entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller-supplied text ID, so the
        // entity is not changed after an insert.
        return entity.getID();
    }
    
    @Override
    public String getKey(ExamData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamData entity) {
        // Unlike getKey, this does not guard against a null entity.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated through this DAO, not only inserted or
        // deleted.
        return true;
    }
    
}
