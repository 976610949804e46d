package com.galtetix.launcher.util;

/**
 * Guards against a second tap that follows the previous one too closely.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
