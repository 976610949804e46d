/*
 * Maps VersionData entities to VERSION_DATA rows through greenDAO's AbstractDao, keyed by a String
 * ID that the caller supplies. Five int fields are stored as INTEGER NOT NULL and bound
 * unconditionally. Six String fields besides the key are nullable TEXT and bound only when
 * present. Writes go through bindValues and reads through readKey and readEntity, all addressing
 * columns by position, so Properties, createTable, binding and reading must match column for
 * column. Because the key is not generated, updateKeyAfterInsert returns the entity's own ID and
 * leaves the entity unchanged.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.VersionData;

/** 
 * DAO for table "VERSION_DATA".
*/
public class VersionDataDao extends AbstractDao<VersionData, String> {

    public static final String TABLENAME = "VERSION_DATA";

    /**
     * Properties of entity VersionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 11 are the positions used by bindValues (plus one) and readEntity
         * (plus offset). Inserting a property in the middle shifts every later position in all of
         * them.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        /**
         * int.class marks a primitive field, matching the INTEGER NOT NULL column and the
         * unconditional bindLong and getInt calls.
         */
        public final static Property Subject = new Property(1, int.class, "Subject", false, "SUBJECT");
        public final static Property EditionID = new Property(2, int.class, "EditionID", false, "EDITION_ID");
        public final static Property EditionName = new Property(3, String.class, "EditionName", false, "EDITION_NAME");
        public final static Property GradeID = new Property(4, int.class, "GradeID", false, "GRADE_ID");
        public final static Property GradeName = new Property(5, String.class, "GradeName", false, "GRADE_NAME");
        public final static Property TermID = new Property(6, int.class, "TermID", false, "TERM_ID");
        public final static Property TermName = new Property(7, String.class, "TermName", false, "TERM_NAME");
        public final static Property BookName = new Property(8, String.class, "BookName", false, "BOOK_NAME");
        public final static Property TypeId = new Property(9, int.class, "typeId", false, "TYPE_ID");
        public final static Property TypeName = new Property(10, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Data = new Property(11, String.class, "data", false, "DATA");
    }


    public VersionDataDao(DaoConfig config) {
        super(config);
    }
    
    public VersionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT PRIMARY KEY NOT NULL, so an entity with a null ID cannot be inserted.
        // The int columns have no default, so every insert must give them a value, which
        // bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_DATA\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"SUBJECT\" INTEGER NOT NULL ," + // 1: Subject
                "\"EDITION_ID\" INTEGER NOT NULL ," + // 2: EditionID
                "\"EDITION_NAME\" TEXT," + // 3: EditionName
                "\"GRADE_ID\" INTEGER NOT NULL ," + // 4: GradeID
                "\"GRADE_NAME\" TEXT," + // 5: GradeName
                "\"TERM_ID\" INTEGER NOT NULL ," + // 6: TermID
                "\"TERM_NAME\" TEXT," + // 7: TermName
                "\"BOOK_NAME\" TEXT," + // 8: BookName
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 9: typeId
                "\"TYPE_NAME\" TEXT," + // 10: typeName
                "\"DATA\" TEXT);"); // 11: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionData entity) {
        // Clearing first makes each null String field below go in as SQL NULL instead of keeping
        // the previous entity's value on the reused statement.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
        // Int fields are bound with bindLong, a widening with no loss, so each int value stored
        // this way comes back exactly through getInt.
        stmt.bindLong(2, entity.getSubject());
        stmt.bindLong(3, entity.getEditionID());
 
        String EditionName = entity.getEditionName();
        if (EditionName != null) {
            stmt.bindString(4, EditionName);
        }
        stmt.bindLong(5, entity.getGradeID());
 
        String GradeName = entity.getGradeName();
        if (GradeName != null) {
            stmt.bindString(6, GradeName);
        }
        stmt.bindLong(7, entity.getTermID());
 
        String TermName = entity.getTermName();
        if (TermName != null) {
            stmt.bindString(8, TermName);
        }
 
        String BookName = entity.getBookName();
        if (BookName != null) {
            stmt.bindString(9, BookName);
        }
        stmt.bindLong(10, entity.getTypeId());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(11, typeName);
        }
 
        String data = entity.getData();
        if (data != null) {
            // data is the last column, ordinal 11, hence bind index 12.
            stmt.bindString(12, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionData entity) {
        // Mirror of the DatabaseStatement overload; a column change must be made in both.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(1, ID);
        }
        stmt.bindLong(2, entity.getSubject());
        stmt.bindLong(3, entity.getEditionID());
 
        String EditionName = entity.getEditionName();
        if (EditionName != null) {
            stmt.bindString(4, EditionName);
        }
        stmt.bindLong(5, entity.getGradeID());
 
        String GradeName = entity.getGradeName();
        if (GradeName != null) {
            stmt.bindString(6, GradeName);
        }
        stmt.bindLong(7, entity.getTermID());
 
        String TermName = entity.getTermName();
        if (TermName != null) {
            stmt.bindString(8, TermName);
        }
 
        String BookName = entity.getBookName();
        if (BookName != null) {
            stmt.bindString(9, BookName);
        }
        stmt.bindLong(10, entity.getTypeId());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(11, typeName);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(12, data);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first entity column, read at offset; a NULL key comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VersionData readEntity(Cursor cursor, int offset) {
        // With offset 0, the int fields come from columns 1, 2, 4, 6 and 9 with no isNull check,
        // because those columns are NOT NULL. The String fields come from columns 0, 3, 5, 7, 8,
        // 10 and 11 and keep NULL as null.
        VersionData entity = new VersionData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.getInt(offset + 1), // Subject
            cursor.getInt(offset + 2), // EditionID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // EditionName
            cursor.getInt(offset + 4), // GradeID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // GradeName
            cursor.getInt(offset + 6), // TermID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TermName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BookName
            cursor.getInt(offset + 9), // typeId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // typeName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VersionData entity, int offset) {
        // Refills an existing entity from the same positions, writing all twelve fields so nothing
        // from its earlier state remains.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSubject(cursor.getInt(offset + 1));
        entity.setEditionID(cursor.getInt(offset + 2));
        entity.setEditionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGradeID(cursor.getInt(offset + 4));
        entity.setGradeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTermID(cursor.getInt(offset + 6));
        entity.setTermName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTypeId(cursor.getInt(offset + 9));
        entity.setTypeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VersionData entity, long rowId) {
        // rowId is SQLite's internal row number and unrelated to the TEXT key, so it is ignored
        // and the caller's ID is returned.
        return entity.getID();
    }
    
    @Override
    public String getKey(VersionData entity) {
        if(entity != null) {
            // Null-safe for the entity itself; a non-null entity still returns null if its ID was
            // never set.
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VersionData entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write into existing instances, as the three-argument readEntity
        // does.
        return true;
    }
    
}
