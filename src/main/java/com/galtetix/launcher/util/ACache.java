/*
 * Keeps each string value in its own file under one directory in the app cache, so values survive
 * a restart. put writes UTF-8 bytes, getAsString reads the whole file back, and clear deletes the
 * files. The first get() needs LauncherApplication's instance, because it supplies the cache
 * directory. I/O failures are printed and swallowed: put then loses the value, and getAsString
 * returns null, the same as for a key never stored.
 */
package com.galtetix.launcher.util;

import android.content.Context;

import com.galtetix.launcher.LauncherApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small file cache of string values (one file per key) in the app's cache directory; holds the
 * session values token, ts_user_id and familyId between starts.
 */
public class ACache {
    /**
     * Built on the first get() call; get is synchronized so two threads racing on that first call
     * cannot create two instances.
     */
    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized ACache get() {
        if (instance == null) {
            Context context = LauncherApplication.getInstance();
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File newFile(String key) {
        // The file name is the key's String.hashCode written in decimal, so two keys with equal
        // hash codes share one file and overwrite each other.
        return new File(cacheDir, key.hashCode() + "");
    }

    public void put(String key, String value) {
        // Checked again because the directory may have been deleted since the constructor created
        // it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // FileOutputStream truncates an existing file, so put replaces the old value completely
        // instead of appending to it.
        try (FileOutputStream out = new FileOutputStream(newFile(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. read is looped because one call may return
            // fewer bytes, and the loop stops at end of stream. Only the off bytes actually read
            // are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clear() {
        // listFiles gives null when the directory is missing or unreadable. Only direct children
        // are deleted, and a non-empty subdirectory would survive delete.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
