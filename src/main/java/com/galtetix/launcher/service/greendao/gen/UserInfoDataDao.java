/*
 * Maps UserInfoData entities, which carry only a String ID, to the single-column USER_INFO_DATA
 * table through greenDAO's AbstractDao. The key is supplied by the caller rather than generated.
 * Inserts therefore bind it directly, and updateKeyAfterInsert ignores SQLite's row id.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.UserInfoData;

/** 
 * DAO for table "USER_INFO_DATA".
*/
public class UserInfoDataDao extends AbstractDao<UserInfoData, String> {

    public static final String TABLENAME = "USER_INFO_DATA";

    /**
     * Properties of entity UserInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column name ID match the one column created below; the key is TEXT, not an
         * integer row id.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
    }


    public UserInfoDataDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the TEXT key means inserting an entity whose ID is null fails, since
        // bindValues then leaves index 1 as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DATA\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: ID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoData entity) {
        // Clearing first keeps a null ID from reusing the value bound for the previous entity on
        // this statement.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoData entity) {
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the only column, so it is read at offset itself; a NULL column comes back as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserInfoData readEntity(Cursor cursor, int offset) {
        UserInfoData entity = new UserInfoData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // ID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoData entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfoData entity, long rowId) {
        // rowId is SQLite's internal row number and not this table's key, so the caller-supplied
        // ID is returned unchanged.
        return entity.getID();
    }
    
    @Override
    public String getKey(UserInfoData entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoData entity) {
        // Requires a non-null entity; an entity whose ID is null counts as having no key.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
