/*
 * Maps PointData objects to the POINT_DATA table for greenDAO's AbstractDao. The three columns
 * keep the same order in Properties, the schema, the bind indices and the cursor offsets. Unlike
 * an integer-keyed table, the key is a caller-chosen String, so SQLite never supplies it and the
 * row id plays no part in identifying an entity.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.PointData;

/** 
 * DAO for table "POINT_DATA".
*/
public class PointDataDao extends AbstractDao<PointData, String> {

    public static final String TABLENAME = "POINT_DATA";

    /**
     * Properties of entity PointData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The String key column is named ID rather than _id, which is why it is declared TEXT
         * PRIMARY KEY below.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property Subject = new Property(1, int.class, "Subject", false, "SUBJECT");
        public final static Property Data = new Property(2, String.class, "Data", false, "DATA");
    }


    public PointDataDao(DaoConfig config) {
        super(config);
    }
    
    public PointDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the text key means SQLite will not assign one; every inserted entity must
        // already carry its ID.
        db.execSQL("CREATE TABLE " + constraint + "\"POINT_DATA\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"SUBJECT\" INTEGER NOT NULL ," + // 1: Subject
                "\"DATA\" TEXT);"); // 2: Data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POINT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PointData entity) {
        stmt.clearBindings();
 
        // A null ID leaves index 1 unbound, so an insert fails the NOT NULL constraint instead of
        // creating a row.
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
        stmt.bindLong(2, entity.getSubject());
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(3, Data);
        }
    }

    /**
     * Must bind the same indices as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PointData entity) {
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
        stmt.bindLong(2, entity.getSubject());
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(3, Data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PointData readEntity(Cursor cursor, int offset) {
        // Reads the row starting at offset. Subject is NOT NULL and so is read without an isNull
        // check.
        PointData entity = new PointData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.getInt(offset + 1), // Subject
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PointData entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubject(cursor.getInt(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * The key is the caller's string, not SQLite's row id, so rowId is ignored and the existing ID
     * is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(PointData entity, long rowId) {
        return entity.getID();
    }
    
    @Override
    public String getKey(PointData entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /**
     * A null entity throws NullPointerException here, whereas getKey returns null for it.
     */
    @Override
    public boolean hasKey(PointData entity) {
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
