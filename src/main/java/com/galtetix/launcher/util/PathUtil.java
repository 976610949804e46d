/*
 * Builds filesystem paths for the launcher's files. The static fields are computed once at class
 * load from the shared external storage directory. The Context-taking getters hang everything off
 * getFileRoot, which prefers the app's external files directory and falls back to internal
 * storage. Each cache subfolder getter appends segments to getCachePath, and getWritePagePath also
 * prepares its folder before returning a file path inside it.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtil
{
    /**
     * Base URL for files packaged in the app's assets.
     */
    public static String THIS_PATH = "file:///android_asset";
    public static final String Write_Path = "write";
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "galtetix";
    /**
     * Same value as rootPath, computed separately.
     */
    public static String rootProviderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "galtetix";

    /**
     * These static paths hang off rootPath, e.g. <external>/galtetix/cache/apks, and never follow
     * getFileRoot.
     */
    public static String CACHE_PATH = rootPath + File.separator + "cache";

    /**
     * Unlike getApkPath, this needs no Context and always points into the shared external
     * directory.
     */
    public static String APK_PATH = CACHE_PATH + File.separator + "apks";

    public static String LOG_PATH = CACHE_PATH + File.separator + "log";
    public static final String PHOTO_STORAGE_PATH = CACHE_PATH + File.separator + "user";

    public static String getRootPath(Context context)
    {
        // Only this getter adds the "galtetix" folder. The cache and db paths sit directly under
        // getFileRoot.
        return getFileRoot(context) + File.separator + "galtetix";
    }

    public static String getCachePath(Context context)
    {
        return getFileRoot(context) + File.separator + "cache";
    }

    public static String getDbPath(Context context)
    {
        return getFileRoot(context) + File.separator + "db";
    }

    /**
     * 图片缓存路径
     */
    public static String getPIC_Path(Context context)
    {
        return getCachePath(context) + File.separator + "pic";
    }

    /**
     * 图片缓存路径
     */
    public static String getPIC_Path_HomeWork(Context context)
    {
        return getCachePath(context) + File.separator + "homework";
    }

    public static String getPIC_Path_HomeWork_User(Context context)
    {
        return getCachePath(context) + File.separator + "homework_upload";
    }

    public static String getApkPath(Context context)
    {
        return getCachePath(context) + File.separator + "apks";
    }

    public static String getPhotoStoragePath(Context context)
    {
        return getCachePath(context) + File.separator + "user";
    }

    public static String getCropStoragePath(Context context)
    {
        return getCachePath(context) + File.separator + "crop";
    }

    public static String getCameraStoragePath(Context context)
    {
        return getCachePath(context) + File.separator + "camera";
    }


    public static String getFileRoot(Context context)
    {
        // Falls back to internal storage when external storage is not mounted, or when
        // getExternalFilesDir returns null even though it is.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            File external = context.getExternalFilesDir(null);
            if (external != null)
            {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Nested under the camera folder, so it shares its parent with getCameraStoragePath.
     */
    public static String getAICameraPath(Context context)
    {
        return getCachePath(context) + File.separator + "camera" + File.separator + "ai";
    }

    public static String getWritePath(Context context) {
        return getCachePath(context) + File.separator + "write";
    }

    /**
     * Calls FileUtil.creatFilePath on the per-user, per-question folder first, then returns a png
     * path inside it. Example: userId "u1", quesId "q9", page size 2 and view number 3 give
     * <cache>/write/u1_q9/2_3.png, where <cache> is getCachePath.
     */
    public static String getWritePagePath(Context context,String userId,String quesId,int _PageSize,int _PageViewNumber)
    {
        String path = getWritePath(context) + File.separator + userId + "_" + quesId;
        FileUtil.creatFilePath(path);
        return path + File.separator + String.valueOf(_PageSize) + "_" + String.valueOf(_PageViewNumber) + ".png";
    }
}
