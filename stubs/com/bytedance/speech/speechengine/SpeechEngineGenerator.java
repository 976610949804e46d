// Stand-in for com.bytedance.speech.speechengine's SpeechEngineGenerator (not served by any
// registry here): hands out the engine stand-in, which reports that no engine is available.
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public class SpeechEngineGenerator {
    /** There is no engine to prepare: always false. */
    public static boolean PrepareEnvironment(Context context, Application application) {
        return false;
    }

    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }
}
