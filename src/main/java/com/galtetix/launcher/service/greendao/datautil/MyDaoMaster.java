/*
 * Open helper for the generated schema that creates every table with IF NOT EXISTS and keeps all
 * tables on a version change, only logging it, unlike its DevOpenHelper parent.
 */
package com.galtetix.launcher.service.greendao.datautil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtetix.launcher.service.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyDaoMaster extends DaoMaster.DevOpenHelper {

    public MyDaoMaster(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // Passing true lets creation succeed when some of the tables already exist in the file.
        DaoMaster.createAllTables(db, true);
    }

    /**
     * Only logs the version change; existing tables and data are kept.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("MyDaoMaster", "oldVersion:" + oldVersion + "-newVersion:" + newVersion);
    }

}
