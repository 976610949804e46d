/*
 * Maps RegionData objects to the REGION_DATA table for greenDAO's AbstractDao. The entity's key is
 * a primitive long, so unlike the Long-keyed tables it is always written and always read:
 * bindValues binds it unconditionally, readKey skips the null check, and hasKey cannot tell a
 * stored entity from a new one. _id is an INTEGER PRIMARY KEY, so the value the caller sets
 * becomes SQLite's row id.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.RegionData;

/** 
 * DAO for table "REGION_DATA".
*/
public class RegionDataDao extends AbstractDao<RegionData, Long> {

    public static final String TABLENAME = "REGION_DATA";

    /**
     * Properties of entity RegionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive long key, so an entity whose ID was never set carries 0 rather than null.
         */
        public final static Property ID = new Property(0, long.class, "ID", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property SName = new Property(2, String.class, "SName", false, "SNAME");
        public final static Property AD = new Property(3, int.class, "AD", false, "AD");
        public final static Property Type = new Property(4, int.class, "Type", false, "TYPE");
    }


    public RegionDataDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No AUTOINCREMENT, and the key is always bound, so SQLite only assigns an id when the key
        // is not given. Here the caller's value is always used; inserting two entities that both
        // hold the default 0 violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: ID
                "\"NAME\" TEXT," + // 1: Name
                "\"SNAME\" TEXT," + // 2: SName
                "\"AD\" INTEGER NOT NULL ," + // 3: AD
                "\"TYPE\" INTEGER NOT NULL );"); // 4: Type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RegionData entity) {
        stmt.clearBindings();
        // Always bound: a primitive long has no null case, unlike the Long keys of the other
        // tables.
        stmt.bindLong(1, entity.getID());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String SName = entity.getSName();
        if (SName != null) {
            stmt.bindString(3, SName);
        }
        // AD and Type are plain ints, widened to long for binding.
        stmt.bindLong(4, entity.getAD());
        stmt.bindLong(5, entity.getType());
    }

    /**
     * Must match the DatabaseStatement overload exactly, including the unconditional key at index
     * 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RegionData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getID());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String SName = entity.getSName();
        if (SName != null) {
            stmt.bindString(3, SName);
        }
        stmt.bindLong(4, entity.getAD());
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because _id is NOT NULL; the long is boxed into the returned
        // Long.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public RegionData readEntity(Cursor cursor, int offset) {
        // Column order matches the RegionData constructor: key, two nullable names, then two ints.
        RegionData entity = new RegionData( //
            cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SName
            cursor.getInt(offset + 3), // AD
            cursor.getInt(offset + 4) // Type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RegionData entity, int offset) {
        entity.setID(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAD(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
     }
    
    /**
     * Because _id is the row id, rowId equals the ID that was bound. Setting it again leaves the
     * entity unchanged; for example, an entity inserted with ID 7 gets rowId 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(RegionData entity, long rowId) {
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RegionData entity) {
        // The primitive ID is boxed, so a non-null entity always yields a non-null key.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /**
     * Always throws: a primitive key has no absent state, so this method cannot report whether an
     * entity is new. Callers must choose insert or update themselves.
     */
    @Override
    public boolean hasKey(RegionData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
