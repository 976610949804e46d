/*
 * Drives streaming speech recognition through one engine handle. initEngine must run first: it
 * prepares the SDK once per process, creates and configures the handle, and registers this object
 * for engine messages. engine and engineHandler are shared by every method, and a null engine
 * means not created or already destroyed. speekStart and speekStop send directives to the engine,
 * and onSpeechMessage turns what comes back into ASRListener calls. After uninitEngine, speekStart
 * only logs until initEngine runs again.
 */
package com.galtetix.launcher.aiutils;

import android.content.Context;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Wraps one SpeechEngine handle for speech recognition from the microphone and relays its messages
 * to an ASRListener: speekStart starts recording, speekStop ends it; the recognised text comes
 * through onASRCallBack. Call initEngine first.
 */
public class ASRUtil implements SpeechEngine.SpeechListener {
    //引擎指令
    private static final int DIRECTIVE_START_ENGINE = 1000;
    /**
     * Directive codes are sent to the engine and message codes come from it; they are separate
     * sets, so the shared value 1001 does not clash.
     */
    private static final int DIRECTIVE_STOP_ENGINE = 1001;
    private static final int DIRECTIVE_SYNC_STOP_ENGINE = 2001;
    //引擎消息
    private static final int MESSAGE_ENGINE_START = 1001;
    private static final int MESSAGE_ENGINE_STOP = 1002;
    private static final int MESSAGE_ENGINE_ERROR = 1003;
    private static final int MESSAGE_CONNECTION_CONNECTED = 1004;
    private static final int MESSAGE_PARTIAL_RESULT = 1201;
    private static final int MESSAGE_FINAL_RESULT = 1204;

    private long engineHandler;
    private SpeechEngine engine;
    private final Context context;
    private final String userId;
    private final ASRListener asrListener;

    public ASRUtil(Context context, String userId, ASRListener asrListener) {
        this.context = context;
        this.userId = userId;
        this.asrListener = asrListener;
    }

    public void initEngine() {
        // Must precede createEngine; repeated calls only prepare the environment once.
        SpeechEngineUtil.initSpeechEngine(context);
        engine = SpeechEngineGenerator.getInstance();
        engineHandler = engine.createEngine();
        engine.setContext(LauncherApplication.getInstance());

        engine.setOptionString(engineHandler, "engine_name", "asr");
        engine.setOptionString(engineHandler, "uid", userId);
        engine.setOptionString(engineHandler, "appid", "YOUR_APP_ID");
        engine.setOptionString(engineHandler, "token", "YOUR_TOKEN");
        engine.setOptionString(engineHandler, "recorder_type", "Recorder");
        engine.setOptionString(engineHandler, "asr_address", "wss://openspeech.bytedance.com");
        engine.setOptionString(engineHandler, "asr_uri", "/api/v2/asr");
        engine.setOptionString(engineHandler, "asr_cluster", "volcengine_streaming_common");
        // 在线连接超时时间
        engine.setOptionInt(engineHandler, "asr_conn_timeout", 12000);
        // 在线接收超时时间
        engine.setOptionInt(engineHandler, "asr_recv_timeout", 8000);
        engine.setOptionInt(engineHandler, "asr_show_punc", 1);

        // A nonzero return is only logged; the handle and listener are still kept.
        int engineInitRet = engine.initEngine(engineHandler);
        if (engineInitRet != 0) {
            LogUtil.e("wzy----ASR Init Engine Faile: " + engineInitRet);
        }
        // Registered after init, so messages from this handle reach onSpeechMessage.
        engine.setListener(this);
    }

    //开始录音识别
    public void speekStart() {
        if (engine == null) {
            LogUtil.e("===>ASR engine not initialized");
            return;
        }
        // The synchronous stop ends any running session first, so calling speekStart again
        // restarts recognition cleanly.
        engine.sendDirective(engineHandler, DIRECTIVE_SYNC_STOP_ENGINE, "");
        engine.sendDirective(engineHandler, DIRECTIVE_START_ENGINE, "");
    }

    //结束录音，识别结果随后返回
    public void speekStop() {
        if (engine != null) {
            // Stopping ends recording; the text still arrives afterwards as a result message.
            engine.sendDirective(engineHandler, DIRECTIVE_STOP_ENGINE, "");
        }
    }

    public void uninitEngine() {
        if (engine != null) {
            engine.destroyEngine();
            engine = null;
            // engine == null is the state the other methods check; the handle is reset alongside
            // it.
            engineHandler = -1;
        }
    }

    @Override
    public void onSpeechMessage(int msgType, byte[] data, int len) {
        // Partial and final results both go to onASRCallBack, so the listener cannot tell them
        // apart; unlisted message types are ignored.
        switch (msgType) {
            case MESSAGE_ENGINE_START:
                asrListener.onAsrStart();
                break;
            case MESSAGE_ENGINE_STOP:
                asrListener.onAsrStop();
                break;
            case MESSAGE_ENGINE_ERROR:
                // Only the first len bytes are decoded, as UTF-8.
                asrListener.onAsrError(new String(data, 0, len, StandardCharsets.UTF_8));
                break;
            case MESSAGE_CONNECTION_CONNECTED:
                asrListener.onAsrConnect();
                break;
            case MESSAGE_PARTIAL_RESULT:
            case MESSAGE_FINAL_RESULT:
                asrListener.onASRCallBack(parseText(new String(data, 0, len, StandardCharsets.UTF_8)));
                break;
        }
    }

    /**
     * The text of the first result in the engine's JSON ({"result":[{"text":...}]}).
     */
    private static String parseText(String json) {
        // {"result":[{"text":"你好"}]} gives "你好". A missing or empty result array, malformed JSON,
        // or a first element that is not an object (its null triggers the catch) all give "".
        try {
            JSONArray result = new JSONObject(json).optJSONArray("result");
            if (result != null && result.length() > 0) {
                return result.optJSONObject(0).optString("text");
            }
        } catch (Exception e) {
            LogUtil.e("ASR result parse error: " + e.getMessage());
        }
        return "";
    }
}
