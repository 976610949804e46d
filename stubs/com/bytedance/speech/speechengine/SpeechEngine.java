// Stand-in for com.bytedance.speech.speechengine's SpeechEngine (not served by any registry here).
// The speech SDK is a closed native library in front of a cloud service (recognition, synthesis,
// pronunciation scoring) that is not rebuilt, so this is a plain engine that lets the app's code
// run: options are taken, initEngine succeeds, the start directive (1000) is answered with the
// engine-start message (1001: recording or playing begins), and finishing talking (1100) or the
// stop directive (1001) ends the session with the engine-stop message (1002) and no result, as no
// service is here to recognise, speak or score; a sync stop (2001) and destroyEngine succeed.
package com.bytedance.speech.speechengine;

import android.content.Context;

public class SpeechEngine {
    private static final int DIRECTIVE_START_ENGINE = 1000;
    private static final int DIRECTIVE_STOP_ENGINE = 1001;
    private static final int DIRECTIVE_FINISH_TALKING = 1100;
    private static final int DIRECTIVE_SYNC_STOP_ENGINE = 2001;
    private static final int MESSAGE_ENGINE_START = 1001;
    private static final int MESSAGE_ENGINE_STOP = 1002;
    private static final int ERROR_NOT_INITIALISED = -1;

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private SpeechListener listener;
    private boolean initialised;
    private boolean started;

    SpeechEngine() {
    }

    public long createEngine() {
        return 1;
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
        initialised = true;
        return 0;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public int sendDirective(long handle, int directive, String data) {
        if (!initialised) {
            return ERROR_NOT_INITIALISED;
        }
        switch (directive) {
            case DIRECTIVE_START_ENGINE:
                started = true;
                tell(MESSAGE_ENGINE_START);
                break;
            case DIRECTIVE_FINISH_TALKING:
            case DIRECTIVE_STOP_ENGINE:
                if (started) {
                    started = false;
                    tell(MESSAGE_ENGINE_STOP);
                }
                break;
            case DIRECTIVE_SYNC_STOP_ENGINE:
                started = false;
                break;
            default:
                break;
        }
        return 0;
    }

    private void tell(int message) {
        if (listener != null) {
            listener.onSpeechMessage(message, new byte[0], 0);
        }
    }

    public void destroyEngine() {
        initialised = false;
        started = false;
    }
}
