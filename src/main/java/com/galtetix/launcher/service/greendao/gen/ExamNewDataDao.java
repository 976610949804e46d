/*
 * Maps ExamNewData to the three-column EXAM_NEW_DATA table, keyed by a Long _id that SQLite
 * assigns on insert and that is then written back into the entity. The column order (_id, EXAM_ID,
 * LEARN_ID) is shared by Properties, createTable, both bindValues methods and both readEntity
 * methods, with cursor offset k and bind index k+1.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.ExamNewData;

/** 
 * DAO for table "EXAM_NEW_DATA".
*/
public class ExamNewDataDao extends AbstractDao<ExamNewData, Long> {

    public static final String TABLENAME = "EXAM_NEW_DATA";

    /**
     * Properties of entity ExamNewData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, unlike the upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExamId = new Property(1, String.class, "examId", false, "EXAM_ID");
        public final static Property LearnId = new Property(2, String.class, "learnId", false, "LEARN_ID");
    }


    public ExamNewDataDao(DaoConfig config) {
        super(config);
    }
    
    public ExamNewDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick a rowid larger than any used before in this table, so
        // the ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_NEW_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EXAM_ID\" TEXT," + // 1: examId
                "\"LEARN_ID\" TEXT);"); // 2: learnId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_NEW_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamNewData entity) {
        // Clears the previous row's values. A null id is left unbound, so SQLite assigns the next
        // rowid, while a null examId or learnId becomes NULL.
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
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamNewData entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement; keep both
        // identical.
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise the long value boxed as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamNewData readEntity(Cursor cursor, int offset) {
        ExamNewData entity = new ExamNewData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // examId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // learnId
        );
        return entity;
    }
     
    /**
     * Fills an existing instance instead of creating one, using the same column order and null
     * handling as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, ExamNewData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExamId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLearnId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExamNewData entity, long rowId) {
        // Stores the new rowid in the entity so later update or delete calls find its row; for
        // example, if the highest _id ever used is 5, the entity's id becomes 6.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamNewData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamNewData entity) {
        // An entity with a null id counts as having no key yet; a null entity itself is not
        // handled here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
