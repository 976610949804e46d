/*
 * Static wrappers over java.io.File for checking, creating, listing and emptying paths. They skip
 * missing paths quietly and ignore the boolean results of mkdirs and delete, so a caller is never
 * told when a change did not happen.
 */
package com.galtetix.launcher.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers for the app's picture / cache folders.
 */
public class FileUtil {

    public static boolean fileIsExists(String path) {
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // turns into false.
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    //创建目录（含父目录）
    public static void creatFilePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void delFile(String path) {
        File file = new File(path);
        // isFile already implies that the file exists; a directory at the path is left alone.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    //目录下的文件列表，目录不存在时为空
    public static List<File> getFiles(String path) {
        List<File> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                // Only plain files directly inside the directory are listed; subdirectories are
                // skipped, not searched.
                if (f.isFile()) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    //清空临时目录（删除其中所有文件与子目录）
    public static void clearTemp(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // A subdirectory is emptied first because File.delete fails on a non-empty directory;
            // the top directory passed in is kept.
            if (f.isDirectory()) {
                clearTemp(f.getAbsolutePath());
            }
            f.delete();
        }
    }
}
