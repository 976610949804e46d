/*
 * Static checks for module ids and target class names, plus a click debounce that uses one
 * timestamp shared by all callers.
 */
package com.galtetix.launcher.ui.english.util;

import android.text.TextUtils;

/**
 * 英语特训点击的校验与防抖。
 */
public class EnglishSpecialGuard {

    private static final long CLICK_INTERVAL_MS = 500L;
    /**
     * Starts at 0, so the first click always passes.
     */
    private static long lastClickTs;

    /**
     * Exact, case-sensitive match against seven fixed ids; null returns false.
     */
    public static boolean isValidModuleId(String moduleId) {
        return "phonics".equals(moduleId)
                || "phonetic".equals(moduleId)
                || "grammar".equals(moduleId)
                || "training".equals(moduleId)
                || "cloze".equals(moduleId)
                || "reading".equals(moduleId)
                || "writing".equals(moduleId);
    }

    public static boolean isInvalidTarget(String targetClass) {
        return TextUtils.isEmpty(targetClass);
    }

    /**
     * Rejected clicks do not move the timestamp: clicks at 1000, 1300 and 1600 ms are accepted,
     * rejected (300 < 500) and accepted (600).
     */
    public static boolean shouldHandleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTs < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTs = now;
        return true;
    }
}
