/*
 * Entry point of the generated greenDAO schema: it registers a DAO class for each entity table,
 * creates or drops all twelve tables, and hands out DaoSession objects built from the shared
 * config map. The nested open helpers tie SQLite's create and upgrade callbacks to SCHEMA_VERSION.
 * DevOpenHelper answers any version change by dropping and recreating every table. In typical use,
 * an open helper supplies a Database, a DaoMaster wraps it, and newSession is then called on the
 * DaoMaster.
 */
package com.galtetix.launcher.service.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version; opening a file whose stored version is
     * lower triggers onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement carries IF NOT EXISTS, so a table that is already
        // present is skipped instead of raising an error.
        ExamDataDao.createTable(db, ifNotExists);
        ExamNewDataDao.createTable(db, ifNotExists);
        ExamSpecialDataDao.createTable(db, ifNotExists);
        PaperDataDao.createTable(db, ifNotExists);
        PointDataDao.createTable(db, ifNotExists);
        PointTreeDataDao.createTable(db, ifNotExists);
        RegionDataDao.createTable(db, ifNotExists);
        SpecialDataDao.createTable(db, ifNotExists);
        SpecialExamDataDao.createTable(db, ifNotExists);
        UserInfoDataDao.createTable(db, ifNotExists);
        UserStudyDataDao.createTable(db, ifNotExists);
        VersionDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ExamDataDao.dropTable(db, ifExists);
        ExamNewDataDao.dropTable(db, ifExists);
        ExamSpecialDataDao.dropTable(db, ifExists);
        PaperDataDao.dropTable(db, ifExists);
        PointDataDao.dropTable(db, ifExists);
        PointTreeDataDao.dropTable(db, ifExists);
        RegionDataDao.dropTable(db, ifExists);
        SpecialDataDao.dropTable(db, ifExists);
        SpecialExamDataDao.dropTable(db, ifExists);
        UserInfoDataDao.dropTable(db, ifExists);
        UserStudyDataDao.dropTable(db, ifExists);
        VersionDataDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade, as the stored
        // version requires, before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that DAO in daoConfigMap; DaoSession looks up
        // all twelve, so a DAO left out here makes session construction fail.
        registerDaoClass(ExamDataDao.class);
        registerDaoClass(ExamNewDataDao.class);
        registerDaoClass(ExamSpecialDataDao.class);
        registerDaoClass(PaperDataDao.class);
        registerDaoClass(PointDataDao.class);
        registerDaoClass(PointTreeDataDao.class);
        registerDaoClass(RegionDataDao.class);
        registerDaoClass(SpecialDataDao.class);
        registerDaoClass(SpecialExamDataDao.class);
        registerDaoClass(UserInfoDataDao.class);
        registerDaoClass(UserStudyDataDao.class);
        registerDaoClass(VersionDataDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so reading the same key twice in one
        // session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false works because onCreate runs only for a new database or right after
            // dropAllTables in DevOpenHelper, when none of the tables exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All rows are lost: going from version 1 to 2 drops the twelve tables, and onCreate
            // then rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
