/*
 * Drives one cloud pronunciation evaluation at a time on a single speech engine that the whole
 * process shares. initEngine must succeed before startWordEvaluation. A session then moves through
 * sessionActive, recording (set when the engine reports start) and evaluating (set by
 * stopEvaluation), and endSession closes it on a final result, engine error, engine stop, cancel
 * or release. Engine messages arrive in onSpeechMessage and are reposted to the main looper, where
 * handleMessage reads and changes the same flags as the public methods. pendingStopMessages lets
 * stop messages left over from cancelled sessions be skipped without ending a newer session.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.galtetix.launcher.ui.vocab.model.PronunciationEvalResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 单词发音评测引擎管理（云端评测，全局单例）
 *
 * <p>一次评测：startWordEvaluation 开始录音 → stopEvaluation 结束录音并等待评分 →
 * EvalListener 回调结果；cancelEvaluation 放弃本次评测。回调均在主线程。
 */
public final class VocabSingEngineManager implements SpeechEngine.SpeechListener {
    /**
     * Directive codes go out through sendDirective, while message codes come back as the type in
     * onSpeechMessage, so equal values across the two groups do not clash.
     */
    private static final int DIRECTIVE_START_ENGINE = 1000;
    private static final int DIRECTIVE_STOP_ENGINE = 1001;
    private static final int DIRECTIVE_FINISH_TALKING = 1100;
    private static final int DIRECTIVE_SYNC_STOP_ENGINE = 2001;
    private static final int MESSAGE_ENGINE_START = 1001;
    private static final int MESSAGE_ENGINE_STOP = 1002;
    private static final int MESSAGE_ENGINE_ERROR = 1003;
    private static final int MESSAGE_FINAL_RESULT = 1204;

    private static final String ENGINE_NAME = "eval";
    /**
     * Option key under which startWordEvaluation sets the word the recording is scored against.
     */
    private static final String OPTION_REF_TEXT = "eval_ref_text";

    private static final VocabSingEngineManager INSTANCE = new VocabSingEngineManager();

    /**
     * 评测过程回调（主线程）。
     */
    public interface EvalListener {
        void onEngineReady();

        void onEngineError(String message);

        void onRecordBegin();

        void onEvaluating();

        void onEvalResult(PronunciationEvalResult result);

        void onEvalError(String message);

        /** 已停止录音、等待评分时被取消，本次结果作废 */
        void onEvalDiscarded();
    }

    /**
     * Init results and engine messages are posted through this handler so they run on the main
     * looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SpeechEngine engine;
    /**
     * Returned by createEngine; every option and directive call passes it.
     */
    private long engineHandle;
    private EvalListener listener;
    /**
     * True only after initEngine got 0 from the engine and attached the listener; release clears
     * it.
     */
    private boolean engineReady;
    private boolean sessionActive;
    private boolean recording;
    private boolean evaluating;
    /** 已发出停止指令、尚未收到的旧会话停止消息数 */
    private int pendingStopMessages;

    private VocabSingEngineManager() {
    }

    public static VocabSingEngineManager get() {
        return INSTANCE;
    }

    public void setListener(EvalListener listener) {
        this.listener = listener;
    }

    /**
     * 创建并初始化引擎；已就绪时只再次通知 onEngineReady。
     */
    public void initEngine(Context context) {
        // An existing engine is reused: only the ready notice is posted again, and nothing is
        // recreated.
        if (engine != null) {
            if (engineReady) {
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onEngineReady();
                    }
                });
            }
            return;
        }
        engine = SpeechEngineGenerator.getInstance();
        engineHandle = engine.createEngine();
        engine.setContext(context.getApplicationContext());
        engine.setOptionString(engineHandle, "engine_name", ENGINE_NAME);
        engine.setOptionString(engineHandle, "appid", "YOUR_APP_ID");
        engine.setOptionString(engineHandle, "token", "YOUR_TOKEN");
        engine.setOptionString(engineHandle, "recorder_type", "Recorder");
        // A nonzero result destroys and nulls the engine, so a later initEngine call starts again
        // from creation; the posted error carries the code.
        int ret = engine.initEngine(engineHandle);
        if (ret != 0) {
            engine.destroyEngine();
            engine = null;
            String message = "评测引擎初始化失败(" + ret + ")";
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onEngineError(message);
                }
            });
            return;
        }
        // The manager registers as the engine's speech listener only after a successful init.
        engine.setListener(this);
        engineReady = true;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onEngineReady();
            }
        });
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    /** 从开始评测到收到结果/出错/取消之前为 true */
    public boolean isSessionActive() {
        return sessionActive;
    }

    /** 引擎已开始录音且尚未停止 */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 开始评测单词发音（开始录音）。
     *
     * @return false 表示引擎未就绪、已有评测进行中、单词为空或引擎拒绝启动
     */
    public boolean startWordEvaluation(String word) {
        // A new session is refused while one is active, even one still waiting for its score;
        // TextUtils.isEmpty also rejects a null word.
        if (!engineReady || sessionActive || TextUtils.isEmpty(word)) {
            return false;
        }
        // A synchronous stop goes out before the reference word is set, ahead of every start.
        engine.sendDirective(engineHandle, DIRECTIVE_SYNC_STOP_ENGINE, "");
        engine.setOptionString(engineHandle, OPTION_REF_TEXT, word);
        // Flags are set before the start directive so the later engine-start message finds the
        // session active; a nonzero start result rolls them back via endSession.
        sessionActive = true;
        recording = false;
        evaluating = false;
        int ret = engine.sendDirective(engineHandle, DIRECTIVE_START_ENGINE, "");
        if (ret != 0) {
            endSession();
            return false;
        }
        return true;
    }

    /**
     * 结束录音，等待评分结果。
     */
    public void stopEvaluation() {
        // Does nothing outside a session or before MESSAGE_ENGINE_START has set recording.
        if (!sessionActive || !recording) {
            return;
        }
        recording = false;
        evaluating = true;
        // The session stays active with evaluating true until handleMessage receives a final
        // result, an error or a stop.
        engine.sendDirective(engineHandle, DIRECTIVE_FINISH_TALKING, "");
        if (listener != null) {
            listener.onEvaluating();
        }
    }

    /**
     * 放弃本次评测；录音已结束、正在等待评分时通知 onEvalDiscarded。
     */
    public void cancelEvaluation() {
        if (!sessionActive) {
            return;
        }
        // Read before endSession clears it, so only a session already past stopEvaluation reports
        // onEvalDiscarded; one still recording ends without a callback.
        boolean discarded = evaluating;
        endSession();
        engine.sendDirective(engineHandle, DIRECTIVE_STOP_ENGINE, "");
        // Each cancel adds one expected stop message, which handleMessage swallows instead of
        // letting it end a session started later.
        pendingStopMessages++;
        if (discarded && listener != null) {
            listener.onEvalDiscarded();
        }
    }

    /**
     * 停止评测并销毁引擎；之后需重新 initEngine。
     */
    public void release() {
        if (engine == null) {
            return;
        }
        // An active session ends without a listener callback, and any later messages are dropped
        // because sessionActive is false.
        if (sessionActive) {
            endSession();
            engine.sendDirective(engineHandle, DIRECTIVE_STOP_ENGINE, "");
        }
        engine.destroyEngine();
        engine = null;
        engineReady = false;
        // Reset together with the engine, so a fresh initEngine starts counting from zero.
        pendingStopMessages = 0;
    }

    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        // len is clamped to the array length so an oversized count cannot make the String
        // constructor throw; null data becomes an empty string.
        String text = data == null ? "" : new String(data, 0, Math.min(len, data.length), StandardCharsets.UTF_8);
        // Only decoding happens on the calling thread; every flag change in handleMessage happens
        // on the main looper.
        mainHandler.post(() -> handleMessage(type, text));
    }

    private void handleMessage(int type, String text) {
        // The stop message of a cancelled session may arrive after a new session starts.
        if (type == MESSAGE_ENGINE_STOP && pendingStopMessages > 0) {
            pendingStopMessages--;
            return;
        }
        // Messages outside a session (after cancel or release) are dropped.
        if (!sessionActive) {
            return;
        }
        // Example: a start, then MESSAGE_ENGINE_START sets recording, stopEvaluation sets
        // evaluating, then MESSAGE_FINAL_RESULT ends the session and delivers the score; unknown
        // types are ignored.
        switch (type) {
            case MESSAGE_ENGINE_START:
                recording = true;
                if (listener != null) {
                    listener.onRecordBegin();
                }
                break;
            case MESSAGE_FINAL_RESULT:
                // endSession runs before the callback, so a listener may start the next word from
                // inside onEvalResult or onEvalError.
                endSession();
                deliverResult(text);
                break;
            case MESSAGE_ENGINE_ERROR:
                endSession();
                if (listener != null) {
                    listener.onEngineError(TextUtils.isEmpty(text) ? "评测引擎异常" : text);
                }
                break;
            case MESSAGE_ENGINE_STOP:
                // A stop that cancelEvaluation did not count means the engine ended without a
                // final result.
                endSession();
                if (listener != null) {
                    listener.onEvalError("未获取到评测结果");
                }
                break;
            default:
                break;
        }
    }

    private void deliverResult(String text) {
        PronunciationEvalResult result;
        try {
            // Unparseable text, including the empty string made from null data, becomes a null
            // result that is reported as a parse failure, not thrown.
            result = PronunciationEvalResult.fromJson(new JSONObject(text));
        } catch (JSONException e) {
            result = null;
        }
        // Parsing still happens with no listener; the outcome is then dropped.
        if (listener == null) {
            return;
        }
        if (result == null) {
            listener.onEvalError("评测结果解析失败");
        } else if (result.success) {
            listener.onEvalResult(result);
        } else {
            listener.onEvalError(result.errorMessage);
        }
    }

    /**
     * Clears the three session flags together and leaves engineReady and pendingStopMessages
     * untouched.
     */
    private void endSession() {
        sessionActive = false;
        recording = false;
        evaluating = false;
    }
}
