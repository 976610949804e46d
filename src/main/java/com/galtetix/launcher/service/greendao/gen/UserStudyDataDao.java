/*
 * Maps UserStudyData entities to USER_STUDY_DATA rows through greenDAO's AbstractDao, keyed by an
 * auto-incremented Long. Two nullable text columns are followed by four float scores, which are
 * primitive in the entity and NOT NULL in the table. Writes flow through bindValues, reads flow
 * through readKey and readEntity, and updateKeyAfterInsert stores the new row id. All of them
 * address columns by position, so the order in Properties and createTable must be kept in step.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.galtetix.launcher.service.greendao.UserStudyData;

/** 
 * DAO for table "USER_STUDY_DATA".
*/
public class UserStudyDataDao extends AbstractDao<UserStudyData, Long> {

    public static final String TABLENAME = "USER_STUDY_DATA";

    /**
     * Properties of entity UserStudyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property ChapterID = new Property(1, String.class, "chapterID", false, "CHAPTER_ID");
        public final static Property UserID = new Property(2, String.class, "userID", false, "USER_ID");
        /**
         * float.class marks a primitive field, which is why the matching column is created NOT
         * NULL and bound without a null check.
         */
        public final static Property Basic = new Property(3, float.class, "basic", false, "BASIC");
        public final static Property Advanced = new Property(4, float.class, "advanced", false, "ADVANCED");
        public final static Property Degree = new Property(5, float.class, "degree", false, "DEGREE");
        public final static Property UnitTest = new Property(6, float.class, "unitTest", false, "UNIT_TEST");
    }


    public UserStudyDataDao(DaoConfig config) {
        super(config);
    }
    
    public UserStudyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REAL NOT NULL on the four scores matches bindValues always binding them. No default is
        // declared, so a row inserted by other SQL must supply all four.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_STUDY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"CHAPTER_ID\" TEXT," + // 1: chapterID
                "\"USER_ID\" TEXT," + // 2: userID
                "\"BASIC\" REAL NOT NULL ," + // 3: basic
                "\"ADVANCED\" REAL NOT NULL ," + // 4: advanced
                "\"DEGREE\" REAL NOT NULL ," + // 5: degree
                "\"UNIT_TEST\" REAL NOT NULL );"); // 6: unitTest
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_STUDY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserStudyData entity) {
        // Clearing first makes any null ID, chapterID or userID go in as SQL NULL rather than
        // keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String chapterID = entity.getChapterID();
        if (chapterID != null) {
            stmt.bindString(2, chapterID);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
        // The scores are bound every time, widened from float to double for SQLite's REAL. A float
        // such as 0.1f is stored as its double value (about 0.10000000149), which getFloat narrows
        // back to 0.1f on read.
        stmt.bindDouble(4, entity.getBasic());
        stmt.bindDouble(5, entity.getAdvanced());
        stmt.bindDouble(6, entity.getDegree());
        stmt.bindDouble(7, entity.getUnitTest());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserStudyData entity) {
        // Mirror of the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String chapterID = entity.getChapterID();
        if (chapterID != null) {
            stmt.bindString(2, chapterID);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
        stmt.bindDouble(4, entity.getBasic());
        stmt.bindDouble(5, entity.getAdvanced());
        stmt.bindDouble(6, entity.getDegree());
        stmt.bindDouble(7, entity.getUnitTest());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserStudyData readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in table order, so with offset 0, basic comes from
        // column 3 and unitTest from column 6. The scores have no isNull check because their
        // columns cannot hold NULL.
        UserStudyData entity = new UserStudyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userID
            cursor.getFloat(offset + 3), // basic
            cursor.getFloat(offset + 4), // advanced
            cursor.getFloat(offset + 5), // degree
            cursor.getFloat(offset + 6) // unitTest
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserStudyData entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBasic(cursor.getFloat(offset + 3));
        entity.setAdvanced(cursor.getFloat(offset + 4));
        entity.setDegree(cursor.getFloat(offset + 5));
        entity.setUnitTest(cursor.getFloat(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserStudyData entity, long rowId) {
        // For an AUTOINCREMENT key, SQLite's row id equals _id, so storing it lets the entity be
        // updated or deleted by key afterwards.
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserStudyData entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserStudyData entity) {
        // Needs a non-null entity; only the ID decides whether a key exists.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
