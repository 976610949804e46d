/*
 * Maps SpecialExamData entities to rows of the SPECIAL_EXAM_DATA SQLite table for greenDAO's
 * AbstractDao, keyed by an auto-incremented Long. Writes go through bindValues, which fills the
 * statement column by column. Reads go through readKey and readEntity, which pull the same columns
 * starting at a cursor offset. After an insert, updateKeyAfterInsert copies SQLite's new row id
 * into the entity. Every method addresses columns by bare position, so the order in Properties,
 * createTable, bindValues and readEntity must stay identical.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.SpecialExamData;

/** 
 * DAO for table "SPECIAL_EXAM_DATA".
*/
public class SpecialExamDataDao extends AbstractDao<SpecialExamData, Long> {

    public static final String TABLENAME = "SPECIAL_EXAM_DATA";

    /**
     * Properties of entity SpecialExamData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's zero-based position, which must match its place in
         * CREATE TABLE and in the cursor reads; the last is the column name, here SQLite's
         * conventional _id for the key.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property No = new Property(2, String.class, "No", false, "NO");
        public final static Property Score = new Property(3, String.class, "score", false, "SCORE");
        public final static Property ExamID = new Property(4, String.class, "examID", false, "EXAM_ID");
        public final static Property SpecialID = new Property(5, String.class, "SpecialID", false, "SPECIAL_ID");
    }


    public SpecialExamDataDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialExamDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, SQLite fails if the table already exists. All five data columns
        // are nullable TEXT, so an entity whose fields are all null still inserts.
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_EXAM_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"USER_ID\" TEXT," + // 1: userID
                "\"NO\" TEXT," + // 2: No
                "\"SCORE\" TEXT," + // 3: score
                "\"EXAM_ID\" TEXT," + // 4: examID
                "\"SPECIAL_ID\" TEXT);"); // 5: SpecialID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_EXAM_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialExamData entity) {
        // Clearing matters because the statement is reused: a field left null below is not bound
        // at all and goes in as SQL NULL instead of keeping the previous entity's value. Bind
        // indices are one-based, so ordinal 0 (ID) goes to index 1 and ordinal 5 (SpecialID) goes
        // to index 6.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID stays unbound, so AUTOINCREMENT picks the new row id, which
        // updateKeyAfterInsert then stores back.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String No = entity.getNo();
        if (No != null) {
            stmt.bindString(3, No);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }
 
        String examID = entity.getExamID();
        if (examID != null) {
            stmt.bindString(5, examID);
        }
 
        String SpecialID = entity.getSpecialID();
        if (SpecialID != null) {
            stmt.bindString(6, SpecialID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialExamData entity) {
        // Same binding as the DatabaseStatement overload; a column change must be made in both.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String No = entity.getNo();
        if (No != null) {
            stmt.bindString(3, No);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }
 
        String examID = entity.getExamID();
        if (examID != null) {
            stmt.bindString(5, examID);
        }
 
        String SpecialID = entity.getSpecialID();
        if (SpecialID != null) {
            stmt.bindString(6, SpecialID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SpecialExamData readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a wider row. With offset 3, ID is
        // read from column 3 and SpecialID from column 8. Each isNull check keeps a NULL column as
        // null in the entity.
        SpecialExamData entity = new SpecialExamData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // No
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // examID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // SpecialID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SpecialExamData entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExamID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpecialID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SpecialExamData entity, long rowId) {
        // For an INTEGER PRIMARY KEY, rowId equals _id, so writing it into the entity lets later
        // updates and deletes find the row.
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SpecialExamData entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpecialExamData entity) {
        // Unlike getKey, this reads the entity without a null check, so the caller must pass a
        // non-null entity.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
