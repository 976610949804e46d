/*
 * Resolves where SQLite database files live by overriding getDatabasePath, and sends both
 * openOrCreateDatabase overloads through it, so any helper built on this context opens its files
 * at the resolved path. A non-empty file in the app db directory is reused as it is. Otherwise
 * that directory is used when storage is mounted and the directory is writable, and if not, a db
 * folder under internal files storage is used. A zero-length file at the chosen path is deleted
 * before the path is returned.
 */
package com.galtetix.launcher.service.greendao.datautil;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;

import java.io.File;

/**
 * Context that places databases in the app's db directory, falling back to internal storage.
 */
public class DatabaseContext extends ContextWrapper {

    /**
     * Holds the application context when the base has one, else the base itself; all path lookups
     * use it.
     */
    private final Context context;

    public DatabaseContext(Context base) {
        super(base);
        this.context = base.getApplicationContext() != null ? base.getApplicationContext() : base;
    }

    @Override
    public File getDatabasePath(String name) {
        File appDbDir = new File(PathUtil.getDbPath(context));
        File sdcardPath = new File(appDbDir, name);

        // An existing non-empty file is returned even if the ensureWritable calls below fail,
        // since their results are not checked.
        if (sdcardPath.exists() && sdcardPath.length() > 0) {
            ensureWritable(appDbDir);
            ensureWritable(sdcardPath);
            return sdcardPath;
        }

        if (isStorageWritable() && ensureWritable(appDbDir)) {
            // A zero-length file here is removed so that SQLite creates the database fresh at this
            // path.
            removeEmptyDbFile(sdcardPath);
            return sdcardPath;
        }

        File fallbackPath = new File(context.getFilesDir(), "db");
        ensureWritable(fallbackPath);
        File fallbackDb = new File(fallbackPath, name);
        removeEmptyDbFile(fallbackDb);
        LogUtil.e("DatabaseContext fallback internal db path: " + fallbackDb.getAbsolutePath());
        return fallbackDb;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The path comes from getDatabasePath, so the fallback choice applies here too; only that
        // path and the factory reach SQLiteDatabase.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    private boolean isStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns false for null. Creates a missing directory, or the missing parent of an existing
     * file; then, if needed, grants write permission to the owner only and reports
     * whether the path is writable.
     */
    private boolean ensureWritable(File path) {
        if (path == null) {
            return false;
        }

        // A missing path is treated as a directory and created with mkdirs; for an existing file,
        // only its parent is created if absent.
        if (!path.isFile()) {
            if (!path.exists() && !path.mkdirs()) {
                return false;
            }
        } else {
            File parent = path.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
        }

        if (!path.canWrite()) {
            path.setWritable(true, true);
        }
        return path.canWrite();
    }

    private void removeEmptyDbFile(File file) {
        if (file != null && file.exists() && file.length() == 0 && !file.delete()) {
            LogUtil.e("DatabaseContext failed to remove empty db file: " + file.getAbsolutePath());
        }
    }
}
