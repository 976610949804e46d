// Stand-in for OpenCV's Android loader (org.opencv.android is not in the served Java build
// org.openpnp:opencv): loads that build's native library for this platform.
package org.opencv.android;

import android.util.Log;

import org.opencv.core.Core;

import nu.pattern.OpenCV;

public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";

    /** Returns true when the natives are loaded and answer a call. */
    public static boolean initDebug() {
        try {
            OpenCV.loadLocally();
            Log.d(TAG, "OpenCV " + Core.getVersionString() + " loaded");
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "OpenCV natives did not load", e);
            return false;
        }
    }
}
