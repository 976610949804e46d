// Stand-in for com.bytedance.speech.speechengine's SpeechEngine (not served by any registry here).
// The speech SDK is a closed native library with its own cloud service, so there is no engine:
// options are taken, initEngine and sendDirective fail, and a start directive (1000) is answered
// with an error message (1003) to the listener.
package com.bytedance.speech.speechengine;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class SpeechEngine {
    private static final int DIRECTIVE_START_ENGINE = 1000;
    private static final int MESSAGE_TYPE_ENGINE_ERROR = 1003;
    private static final int ERROR_NO_ENGINE = -1;

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private SpeechListener listener;

    SpeechEngine() {
    }

    public long createEngine() {
        return 0;
    }

    public void setContext(Context context) {
    }

    public void setOptionString(long handle, String key, String value) {
    }

    public void setOptionString(String key, String value) {
    }

    public void setOptionInt(long handle, String key, int value) {
    }

    public int initEngine(long handle) {
        return ERROR_NO_ENGINE;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public int sendDirective(long handle, int directive, String data) {
        if (directive == DIRECTIVE_START_ENGINE && listener != null) {
            byte[] message = "no speech engine available".getBytes(StandardCharsets.UTF_8);
            listener.onSpeechMessage(MESSAGE_TYPE_ENGINE_ERROR, message, message.length);
        }
        return ERROR_NO_ENGINE;
    }

    public void destroyEngine() {
    }
}
