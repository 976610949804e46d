/*
 * Maps SpecialData objects to the SPECIAL_DATA table for greenDAO's AbstractDao. The two
 * bindValues overloads write an entity's 13 fields into statement slots 1 to 13, and the
 * readEntity overloads read them back from cursor columns offset + 0 to offset + 12 in the same
 * order. The Long key may be null before insert; SQLite then assigns a row id, which
 * updateKeyAfterInsert stores in the entity. Score is the only floating-point field and passes
 * through a double-precision REAL column.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.SpecialData;

/** 
 * DAO for table "SPECIAL_DATA".
*/
public class SpecialDataDao extends AbstractDao<SpecialData, Long> {

    public static final String TABLENAME = "SPECIAL_DATA";

    /**
     * Properties of entity SpecialData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable Long key in column _id; null means the entity has not been inserted yet.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property No = new Property(1, String.class, "No", false, "NO");
        public final static Property Type = new Property(2, int.class, "Type", false, "TYPE");
        public final static Property Category = new Property(3, int.class, "Category", false, "CATEGORY");
        public final static Property CategoryName = new Property(4, String.class, "CategoryName", false, "CATEGORY_NAME");
        public final static Property Cate = new Property(5, int.class, "Cate", false, "CATE");
        public final static Property PointName = new Property(6, String.class, "PointName", false, "POINT_NAME");
        public final static Property Grade = new Property(7, int.class, "Grade", false, "GRADE");
        public final static Property Subject = new Property(8, int.class, "Subject", false, "SUBJECT");
        /**
         * A float property whose column is REAL; it is bound with bindDouble and read with
         * getFloat.
         */
        public final static Property Score = new Property(9, float.class, "Score", false, "SCORE");
        /**
         * Time is a long and uses the full 64-bit INTEGER range, unlike the int columns around it.
         */
        public final static Property Time = new Property(10, long.class, "Time", false, "TIME");
        public final static Property SpecialID = new Property(11, String.class, "SpecialID", false, "SPECIAL_ID");
        public final static Property Data = new Property(12, String.class, "Data", false, "DATA");
    }


    public SpecialDataDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks max(rowid) + 1 for an
        // unbound key and may reuse the id of a deleted highest row. Every primitive column is NOT
        // NULL, and every String column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: ID
                "\"NO\" TEXT," + // 1: No
                "\"TYPE\" INTEGER NOT NULL ," + // 2: Type
                "\"CATEGORY\" INTEGER NOT NULL ," + // 3: Category
                "\"CATEGORY_NAME\" TEXT," + // 4: CategoryName
                "\"CATE\" INTEGER NOT NULL ," + // 5: Cate
                "\"POINT_NAME\" TEXT," + // 6: PointName
                "\"GRADE\" INTEGER NOT NULL ," + // 7: Grade
                "\"SUBJECT\" INTEGER NOT NULL ," + // 8: Subject
                "\"SCORE\" REAL NOT NULL ," + // 9: Score
                "\"TIME\" INTEGER NOT NULL ," + // 10: Time
                "\"SPECIAL_ID\" TEXT," + // 11: SpecialID
                "\"DATA\" TEXT);"); // 12: Data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialData entity) {
        // Clears earlier values so that a null String field, skipped below, binds as NULL instead
        // of repeating the last entity's value.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // Leaving index 1 unbound when ID is null lets SQLite choose the key on insert.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String No = entity.getNo();
        if (No != null) {
            stmt.bindString(2, No);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCategory());
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(5, CategoryName);
        }
        stmt.bindLong(6, entity.getCate());
 
        String PointName = entity.getPointName();
        if (PointName != null) {
            stmt.bindString(7, PointName);
        }
        stmt.bindLong(8, entity.getGrade());
        stmt.bindLong(9, entity.getSubject());
        // The float is widened to double for the REAL column. Reading it back with getFloat
        // narrows it to the same float, so values round-trip unchanged.
        stmt.bindDouble(10, entity.getScore());
        stmt.bindLong(11, entity.getTime());
 
        String SpecialID = entity.getSpecialID();
        if (SpecialID != null) {
            stmt.bindString(12, SpecialID);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(13, Data);
        }
    }

    /**
     * Duplicate of the DatabaseStatement binding for the platform statement type; any index change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialData entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String No = entity.getNo();
        if (No != null) {
            stmt.bindString(2, No);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCategory());
 
        String CategoryName = entity.getCategoryName();
        if (CategoryName != null) {
            stmt.bindString(5, CategoryName);
        }
        stmt.bindLong(6, entity.getCate());
 
        String PointName = entity.getPointName();
        if (PointName != null) {
            stmt.bindString(7, PointName);
        }
        stmt.bindLong(8, entity.getGrade());
        stmt.bindLong(9, entity.getSubject());
        stmt.bindDouble(10, entity.getScore());
        stmt.bindLong(11, entity.getTime());
 
        String SpecialID = entity.getSpecialID();
        if (SpecialID != null) {
            stmt.bindString(12, SpecialID);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(13, Data);
        }
    }

    /**
     * Returns null when the _id column in this row is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SpecialData readEntity(Cursor cursor, int offset) {
        // Builds the entity from the row at offset. The five text columns are null-checked, while
        // the int, float and long columns are NOT NULL and read directly. The argument order must
        // match the SpecialData constructor.
        SpecialData entity = new SpecialData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // No
            cursor.getInt(offset + 2), // Type
            cursor.getInt(offset + 3), // Category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CategoryName
            cursor.getInt(offset + 5), // Cate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PointName
            cursor.getInt(offset + 7), // Grade
            cursor.getInt(offset + 8), // Subject
            cursor.getFloat(offset + 9), // Score
            cursor.getLong(offset + 10), // Time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // SpecialID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // Data
        );
        return entity;
    }
     
    /**
     * Same mapping as the constructor-based readEntity, but writes into an existing entity through
     * its setters.
     */
    @Override
    public void readEntity(Cursor cursor, SpecialData entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCategory(cursor.getInt(offset + 3));
        entity.setCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCate(cursor.getInt(offset + 5));
        entity.setPointName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGrade(cursor.getInt(offset + 7));
        entity.setSubject(cursor.getInt(offset + 8));
        entity.setScore(cursor.getFloat(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
        entity.setSpecialID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * Copies SQLite's row id into the entity after insert. Because _id is an INTEGER PRIMARY KEY,
     * this is the stored key; rowId 5 gives ID 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(SpecialData entity, long rowId) {
        entity.setID(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity and for an entity not yet inserted.
     */
    @Override
    public Long getKey(SpecialData entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpecialData entity) {
        // Any non-null ID counts as having a key, including one the caller set before inserting.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
