// Stand-in for Tencent Bugly's CrashReport (a crash-reporting service, not rebuilt here): the served SDK
// sends reports to its own servers and ends the process on a background thread's uncaught exception,
// so starting crash reporting does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
