/*
 * Maps PointTreeData objects to the POINT_TREE_DATA table for greenDAO's AbstractDao, using a
 * caller-supplied String key. Each of the four columns keeps the same position in Properties, the
 * CREATE TABLE text, the statement bindings (position + 1) and the cursor reads (offset +
 * position). Only Subject is a primitive, so it is the only non-key column that is always bound
 * and read without a null check.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.PointTreeData;

/** 
 * DAO for table "POINT_TREE_DATA".
*/
public class PointTreeDataDao extends AbstractDao<PointTreeData, String> {

    public static final String TABLENAME = "POINT_TREE_DATA";

    /**
     * Properties of entity PointTreeData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix each column's place everywhere: Name at ordinal 1 is bound at index 2 and
         * read at offset + 1.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Subject = new Property(2, int.class, "Subject", false, "SUBJECT");
        public final static Property Data = new Property(3, String.class, "Data", false, "DATA");
    }


    public PointTreeDataDao(DaoConfig config) {
        super(config);
    }
    
    public PointTreeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The TEXT primary key is NOT NULL, so an entity without an ID cannot be inserted; Name
        // and Data may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_TREE_DATA\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"NAME\" TEXT," + // 1: Name
                "\"SUBJECT\" INTEGER NOT NULL ," + // 2: Subject
                "\"DATA\" TEXT);"); // 3: Data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_TREE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PointTreeData entity) {
        // Clearing first means a null Name or Data, which is skipped below, binds as NULL rather
        // than keeping a value from a previously bound entity.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        // Subject is always bound, since an int cannot be null.
        stmt.bindLong(3, entity.getSubject());
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(4, Data);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type; the two must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PointTreeData entity) {
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
        stmt.bindLong(3, entity.getSubject());
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(4, Data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PointTreeData readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns sit after other columns in the same row. Nullable text
        // columns are checked with isNull, and the int is read directly.
        PointTreeData entity = new PointTreeData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.getInt(offset + 2), // Subject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Data
        );
        return entity;
    }
     
    /**
     * Overwrites all four fields of the given entity, including its ID, from the row at offset.
     */
    @Override
    public void readEntity(Cursor cursor, PointTreeData entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubject(cursor.getInt(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Ignores rowId because the identity is the string ID the entity already holds.
     */
    @Override
    protected final String updateKeyAfterInsert(PointTreeData entity, long rowId) {
        return entity.getID();
    }
    
    @Override
    public String getKey(PointTreeData entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /**
     * True once an ID is set; whether the row exists in the table is not checked.
     */
    @Override
    public boolean hasKey(PointTreeData entity) {
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
