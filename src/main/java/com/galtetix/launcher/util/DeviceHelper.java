/*
 * Static helpers that report facts about the running app and device, each reading only the
 * Context, Activity or WindowManager it is given. Version and package data come from the
 * PackageManager, network state from ConnectivityManager, and dp/px conversion from display
 * density. Total RAM is read from /proc/meminfo, storage size is rounded up to a size tier, and
 * bar and screen sizes come from the default display. The methods share no state and can be called
 * in any order.
 */
package com.galtetix.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

public class DeviceHelper {
    /**
     * Reads this app's own package info; getPackageInfo throws NameNotFoundException if the
     * package cannot be found, which is why the method declares Exception.
     */
    public static String AppVersionName(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0).versionName;
    }

    public static int AppVersionCode(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0).versionCode;
    }

    public static String AppPackName(Context context) {
        return context.getPackageName();
    }

    public static boolean NetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Counts as connected only when an active network exists and both isConnected() and the
        // CONNECTED state agree; a missing ConnectivityManager or no active network gives false.
        return (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED);
    }

    public enum NetworkType {
        DisNet, WIFI, WAP, NET,
    }

    public static NetworkType GetNetworkType(Context context) {
        // Stays DisNet unless the active network is available. A mobile network becomes NET when
        // its extra info equals "cmnet" ignoring case, and WAP otherwise, including null extra
        // info. Wi-Fi becomes WIFI, and every other type stays DisNet.
        NetworkType netType = NetworkType.DisNet;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return netType;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            int nType = info.getType();
            switch (nType) {
                case ConnectivityManager.TYPE_MOBILE:
                    if (info.getExtraInfo() != null
                            && info.getExtraInfo().toLowerCase(Locale.US).equals("cmnet"))
                        netType = NetworkType.NET;
                    else
                        netType = NetworkType.WAP;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = NetworkType.WIFI;
                    break;
                default:
                    break;
            }
        }
        return netType;
    }

    public static int Dip2Px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating; for
        // example 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int Px2Dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same half-up rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, cast to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getTotalRam() {
        String path = "/proc/meminfo";
        String memTotal = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader localBufferedReader = new BufferedReader(fileReader,
                    4096);
            // Only the first line is read, which /proc/meminfo gives as MemTotal followed by the
            // size in kB; after splitting on whitespace the number is element 1.
            String firstLine = localBufferedReader.readLine();
            String[] arrayOfString = firstLine.split("\\s+");
            memTotal = arrayOfString[1];
            localBufferedReader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (memTotal != null) {
            // Converts kB to GB and rounds up: 3,800,000 kB / 1,048,576 = 3.62, ceiled to 4,
            // giving "4GB". If reading failed, memTotal stays null and "0GB" is returned.
            totalRam = (int) Math.ceil((Float.valueOf(
                    Float.parseFloat(memTotal) / (1024 * 1024)))
                    .doubleValue());
        }
        return totalRam + "GB";
    }

    public static String getTotalRom() {
        // 获取内存相关数据
        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long blockCount = sf.getBlockCountLong();
        long totalRomSize = blockSize * blockCount;
        long[] totalRomSizeArray = {2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048};
        String[] romString = {"2GB", "4GB", "8GB", "16GB", "32GB", "64GB", "128GB", "256GB", "512GB", "1024GB", "2048GB"};
        // 取第一个不小于实际容量的档位
        int index;
        // Tiers are compared in bytes, each multiplied up from GiB. For example 58 GiB passes the
        // 2, 4, 8, 16 and 32 tiers and stops at index 5, returning "64GB".
        for (index = 0; index < totalRomSizeArray.length
                && totalRomSize > totalRomSizeArray[index] * 1024 * 1024 * 1024; index++) {
            if (index == totalRomSizeArray.length) {
                index = totalRomSizeArray.length - 1;
            }
        }
        return romString[index];
    }

    public static int getNavigationBarHeightIfVisible(Activity activity) {
        if (activity == null || activity.isFinishing())
            return 0;
        DisplayMetrics dm = new DisplayMetrics();
        DisplayMetrics dm2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // Real metrics cover the whole display while getMetrics leaves out system decorations, so
        // the height difference is a bar at the bottom. If that difference is zero or less, the
        // width difference is tried for a bar at the side.
        int total = dm.heightPixels - dm2.heightPixels;
        if (total <= 0) {
            total = dm.widthPixels - dm2.widthPixels;
        }
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int resourceHeight = 0;
        if (resourceId > 0) {
            resourceHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        if (total <= 0) {
            return 0;
        }
        if (resourceHeight <= 0) {
            return total;
        }
        // The system navigation_bar_height dimen, when present, caps the measured gap at 1.5 times
        // its value: a gap of 144 with a dimen of 126 stays 144, while a gap of 300 would be cut
        // to 189.
        return Math.min(total, (int) (resourceHeight * 1.5f));
    }

    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
