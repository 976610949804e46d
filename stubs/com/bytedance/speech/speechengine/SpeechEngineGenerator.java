// Stand-in for com.bytedance.speech.speechengine's SpeechEngineGenerator (not served by any
// registry here): hands out the engine stand-in, which reports that no engine is available.
package com.bytedance.speech.speechengine;

public class SpeechEngineGenerator {
    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }
}
