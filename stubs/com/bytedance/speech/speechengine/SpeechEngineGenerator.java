// Stand-in for com.bytedance.speech.speechengine's SpeechEngineGenerator (not served by any
// registry here): hands out the engine stand-in, a plain engine with no cloud service behind it.
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public class SpeechEngineGenerator {
    /** There are no native libraries or resources to prepare: always ready. */
    public static boolean PrepareEnvironment(Context context, Application application) {
        return true;
    }

    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }
}
