package com.galtetix.launcher.aiutils;

import android.content.Context;

import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.util.LogUtil;

/**
 * Prepares the speech SDK environment once per process, before the first TTS / ASR engine is
 * created.
 */
public class SpeechEngineUtil {
    private static boolean prepared = false;

    public static synchronized void initSpeechEngine(Context context) {
        if (prepared) {
            return;
        }
        prepared = SpeechEngineGenerator.PrepareEnvironment(context.getApplicationContext(), LauncherApplication.getInstance());
        if (!prepared) {
            LogUtil.e("SpeechEngineUtil: prepare environment failed");
        }
    }
}
