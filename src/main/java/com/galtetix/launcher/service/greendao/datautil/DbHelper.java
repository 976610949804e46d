package com.galtetix.launcher.service.greendao.datautil;

import android.content.Context;
import android.util.Log;

import com.galtetix.launcher.service.greendao.gen.DaoMaster;
import com.galtetix.launcher.service.greendao.gen.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;

/**
 * Opens one greenDAO database file (placed by DatabaseContext, tables created and kept by
 * MyDaoMaster) and holds its session.
 */
public class DbHelper {

    private static DbHelper instance;

    private final DaoSession daoSession;

    /**
     * name is the database file name, e.g. "exam.db"; when isEncrypted is set it is also the key.
     */
    public DbHelper(Context context, String name, boolean isEncrypted) {
        MyDaoMaster helper = new MyDaoMaster(new DatabaseContext(context), name, null);
        Database db;
        if (isEncrypted) {
            try {
                db = helper.getEncryptedWritableDb(name);
            } catch (DaoException e) {
                // greenDAO encrypts only through SQLCipher; without it the file is plain SQLite.
                Log.w("DbHelper", "SQLCipher not available, opening " + name + " unencrypted", e);
                db = helper.getWritableDb();
            }
        } else {
            db = helper.getWritableDb();
        }
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * Opens the application's shared database.
     */
    public static void init(Context context, String name, boolean isEncrypted) {
        instance = new DbHelper(context, name, isEncrypted);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Runs one write action (which may touch several rows) in a single transaction.
     */
    public void executeWrite(Runnable action) {
        daoSession.runInTx(action);
    }
}
