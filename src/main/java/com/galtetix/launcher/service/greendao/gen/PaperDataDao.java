/*
 * Maps PaperData objects to rows of the PAPER_DATA table through greenDAO's AbstractDao, which
 * calls the methods here. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity into a prepared insert or update statement. readKey and the readEntity
 * overloads turn a cursor row back into a key or an entity. The 16 columns keep one fixed order
 * across the Properties ordinals, the CREATE TABLE text, the 1-based bind indices and the cursor
 * offsets, so a column change must be made in all four places. The key is a nullable Long that
 * SQLite fills in on insert when it is absent.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.PaperData;

/** 
 * DAO for table "PAPER_DATA".
*/
public class PaperDataDao extends AbstractDao<PaperData, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PAPER_DATA";

    /**
     * Properties of entity PaperData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position in the table and in each row this DAO reads, so ID
         * (ordinal 0) is bound at index 1 and read at offset + 0.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property PaperID = new Property(1, String.class, "PaperID", false, "PAPER_ID");
        public final static Property UserID = new Property(2, String.class, "userID", false, "USER_ID");
        public final static Property Subject = new Property(3, int.class, "Subject", false, "SUBJECT");
        public final static Property Region = new Property(4, int.class, "Region", false, "REGION");
        public final static Property Year = new Property(5, int.class, "Year", false, "YEAR");
        public final static Property SourceID = new Property(6, int.class, "SourceID", false, "SOURCE_ID");
        public final static Property Title = new Property(7, String.class, "Title", false, "TITLE");
        public final static Property Date = new Property(8, String.class, "Date", false, "DATE");
        public final static Property DownCount = new Property(9, int.class, "DownCount", false, "DOWN_COUNT");
        public final static Property QuesCount = new Property(10, int.class, "QuesCount", false, "QUES_COUNT");
        public final static Property ViewCount = new Property(11, int.class, "ViewCount", false, "VIEW_COUNT");
        /**
         * A boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsExam = new Property(12, boolean.class, "isExam", false, "IS_EXAM");
        public final static Property Score = new Property(13, int.class, "Score", false, "SCORE");
        public final static Property WriteTime = new Property(14, long.class, "writeTime", false, "WRITE_TIME");
        public final static Property Data = new Property(15, String.class, "Data", false, "DATA");
    }


    public PaperDataDao(DaoConfig config) {
        super(config);
    }
    
    public PaperDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted. Primitive fields get NOT NULL because they always carry a value, while
        // String fields stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"PAPER_ID\" TEXT," + // 1: PaperID
                "\"USER_ID\" TEXT," + // 2: userID
                "\"SUBJECT\" INTEGER NOT NULL ," + // 3: Subject
                "\"REGION\" INTEGER NOT NULL ," + // 4: Region
                "\"YEAR\" INTEGER NOT NULL ," + // 5: Year
                "\"SOURCE_ID\" INTEGER NOT NULL ," + // 6: SourceID
                "\"TITLE\" TEXT," + // 7: Title
                "\"DATE\" TEXT," + // 8: Date
                "\"DOWN_COUNT\" INTEGER NOT NULL ," + // 9: DownCount
                "\"QUES_COUNT\" INTEGER NOT NULL ," + // 10: QuesCount
                "\"VIEW_COUNT\" INTEGER NOT NULL ," + // 11: ViewCount
                "\"IS_EXAM\" INTEGER NOT NULL ," + // 12: isExam
                "\"SCORE\" INTEGER NOT NULL ," + // 13: Score
                "\"WRITE_TIME\" INTEGER NOT NULL ," + // 14: writeTime
                "\"DATA\" TEXT);"); // 15: Data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Placeholders follow the column order, with bind index = ordinal + 1; for example, Title at
     * ordinal 7 goes to index 8. This overload must stay identical to the SQLiteStatement one
     * below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PaperData entity) {
        // The base class can reuse a compiled statement for many entities, so old values are
        // cleared first. A null field skipped below then binds as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID leaves index 1 unbound, so the insert writes NULL into _id and SQLite assigns
        // the next id. updateKeyAfterInsert then copies that id back.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PaperID = entity.getPaperID();
        if (PaperID != null) {
            stmt.bindString(2, PaperID);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
        stmt.bindLong(4, entity.getSubject());
        stmt.bindLong(5, entity.getRegion());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getSourceID());
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(8, Title);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(9, Date);
        }
        stmt.bindLong(10, entity.getDownCount());
        stmt.bindLong(11, entity.getQuesCount());
        stmt.bindLong(12, entity.getViewCount());
        // Stored as 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(13, entity.getIsExam() ? 1L: 0L);
        stmt.bindLong(14, entity.getScore());
        stmt.bindLong(15, entity.getWriteTime());
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(16, Data);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement type; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PaperData entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String PaperID = entity.getPaperID();
        if (PaperID != null) {
            stmt.bindString(2, PaperID);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
        stmt.bindLong(4, entity.getSubject());
        stmt.bindLong(5, entity.getRegion());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getSourceID());
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(8, Title);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(9, Date);
        }
        stmt.bindLong(10, entity.getDownCount());
        stmt.bindLong(11, entity.getQuesCount());
        stmt.bindLong(12, entity.getViewCount());
        stmt.bindLong(13, entity.getIsExam() ? 1L: 0L);
        stmt.bindLong(14, entity.getScore());
        stmt.bindLong(15, entity.getWriteTime());
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(16, Data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row, with this entity's first column at offset, so its columns
     * can follow other columns in a wider row. Nullable columns are checked with isNull first,
     * while NOT NULL columns are read directly. The argument order must match the PaperData
     * constructor.
     */
    @Override
    public PaperData readEntity(Cursor cursor, int offset) {
        PaperData entity = new PaperData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // PaperID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userID
            cursor.getInt(offset + 3), // Subject
            cursor.getInt(offset + 4), // Region
            cursor.getInt(offset + 5), // Year
            cursor.getInt(offset + 6), // SourceID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Date
            cursor.getInt(offset + 9), // DownCount
            cursor.getInt(offset + 10), // QuesCount
            cursor.getInt(offset + 11), // ViewCount
            cursor.getShort(offset + 12) != 0, // isExam
            cursor.getInt(offset + 13), // Score
            cursor.getLong(offset + 14), // writeTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // Data
        );
        return entity;
    }
     
    /**
     * Refills an existing entity from the row instead of allocating one, using the same
     * column-to-field mapping as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, PaperData entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaperID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.getInt(offset + 3));
        entity.setRegion(cursor.getInt(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setSourceID(cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownCount(cursor.getInt(offset + 9));
        entity.setQuesCount(cursor.getInt(offset + 10));
        entity.setViewCount(cursor.getInt(offset + 11));
        entity.setIsExam(cursor.getShort(offset + 12) != 0);
        entity.setScore(cursor.getInt(offset + 13));
        entity.setWriteTime(cursor.getLong(offset + 14));
        entity.setData(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Runs after an insert with SQLite's row id. Because _id is an INTEGER PRIMARY KEY, it is the
     * row id itself, so rowId 42 sets ID to 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(PaperData entity, long rowId) {
        entity.setID(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not yet been given an id.
     */
    @Override
    public Long getKey(PaperData entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, a null entity throws NullPointerException here.
     */
    @Override
    public boolean hasKey(PaperData entity) {
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
