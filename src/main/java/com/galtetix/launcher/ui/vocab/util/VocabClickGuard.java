/*
 * Throttles clicks with one process-wide timestamp shared by every caller, so a click on one
 * screen can block a click on another.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.os.SystemClock;

/**
 * English 模块点击防抖（基于 elapsedRealtime）。
 */
public final class VocabClickGuard {
    /** 默认防抖间隔（毫秒） */
    private static final long DEFAULT_INTERVAL_MS = 600L;
    /** 上次放行点击时间 */
    private static long lastClickTime;

    private VocabClickGuard() {
    }

    public static boolean tryAcquire() {
        return tryAcquire(DEFAULT_INTERVAL_MS);
    }

    /**
     * 尝试获取点击名额；间隔不足则返回 false。
     *
     * @param minIntervalMs 最小间隔（毫秒）
     * @return true 表示本次可执行业务逻辑
     */
    public static boolean tryAcquire(long minIntervalMs) {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks leave lastClickTime unchanged; for example, with a 600 ms interval,
        // clicks at 1000 ms and 1400 ms let only the first through.
        if (now - lastClickTime < minIntervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
