/*
 * Posts work to a Handler on the main looper, or runs it at once when the caller is already on the
 * main thread.
 */
package com.galtetix.launcher.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class UIThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs directly, so it has finished by the time this call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // The runnable is always posted, even when called from the main thread, so the delay is
        // kept.
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
