/*
 * Maps ExamSpecialData to the EXAM_SPECIAL_DATA table, whose eight columns are an autoincrement
 * Long _id, the text columns EXAM_ID and LEARN_ID, four NOT NULL integers (TYPE, STATUS, SUBJECT,
 * TIME) and the text column DATA. Properties, createTable, both bindValues methods and both
 * readEntity methods use one column order, with cursor offset k and bind index k+1. On insert
 * SQLite picks the _id, and updateKeyAfterInsert copies it back into the entity, which later
 * updates rely on.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.ExamSpecialData;

/** 
 * DAO for table "EXAM_SPECIAL_DATA".
*/
public class ExamSpecialDataDao extends AbstractDao<ExamSpecialData, Long> {

    /**
     * Kept equal to the table name inside the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "EXAM_SPECIAL_DATA";

    /**
     * Properties of entity ExamSpecialData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; its column is _id, while the other columns use upper-case
         * names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property LearnId = new Property(2, String.class, "learnId", false, "LEARN_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Subject = new Property(5, int.class, "subject", false, "SUBJECT");
        public final static Property Time = new Property(6, int.class, "time", false, "TIME");
        /**
         * Stored as one TEXT value; this DAO does not parse it.
         */
        public final static Property Data = new Property(7, String.class, "data", false, "DATA");
    }


    public ExamSpecialDataDao(DaoConfig config) {
        super(config);
    }
    
    public ExamSpecialDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise, creating over an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four int fields are NOT NULL because their Java types are primitives; the String
        // fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_SPECIAL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"LEARN_ID\" TEXT," + // 2: learnId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"SUBJECT\" INTEGER NOT NULL ," + // 5: subject
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"DATA\" TEXT);"); // 7: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table do nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_SPECIAL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamSpecialData entity) {
        // Clearing first matters because statements are reused: a null examId, learnId or data
        // must stay unbound (NULL) rather than keep the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        String learnId = entity.getLearnId();
        if (learnId != null) {
            stmt.bindString(3, learnId);
        }
        // The ints are bound unconditionally as longs at indices 4 to 7, following Properties
        // ordinals 3 to 6.
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getSubject());
        stmt.bindLong(7, entity.getTime());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamSpecialData entity) {
        // Same bindings for the platform SQLiteStatement; change both overloads together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(2, examId);
        }
 
        String learnId = entity.getLearnId();
        if (learnId != null) {
            stmt.bindString(3, learnId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getSubject());
        stmt.bindLong(7, entity.getTime());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamSpecialData readEntity(Cursor cursor, int offset) {
        // Numeric columns are read without a NULL check, relying on their NOT NULL schema; NULL
        // text columns become null.
        ExamSpecialData entity = new ExamSpecialData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // learnId
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // status
            cursor.getInt(offset + 5), // subject
            cursor.getInt(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamSpecialData entity, int offset) {
        // Refills an existing instance instead of creating one, with the same column order and
        // null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLearnId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setSubject(cursor.getInt(offset + 5));
        entity.setTime(cursor.getInt(offset + 6));
        entity.setData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExamSpecialData entity, long rowId) {
        // Writes the SQLite-assigned rowid into the entity; for example, after rows with _id 1 to
        // 3 were ever inserted, the next insert gives id 4.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamSpecialData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamSpecialData entity) {
        // An entity with a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows to be updated through update calls, not only inserted.
        return true;
    }
    
}
