/*
 * Wraps one speech-engine instance for text-to-speech. initEngine creates the engine, configures
 * it from the voice fields and registers this object as its listener. play and stop send
 * directives to it, and onSpeechMessage turns the engine's messages into TTSListener calls. A play
 * call made before initEngine only logs, and one made after uninitEngine does nothing. The speed,
 * volume and pitch setters also update a live engine, while the voice and emotion setters only
 * take effect at the next initEngine. Every payload from message 1400 is kept in pcmData.
 */
package com.galtetix.launcher.aiutils;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TTSUtil implements SpeechEngine.SpeechListener, LifecycleObserver {
    /**
     * Handle from createEngine that is passed to every engine call; uninitEngine sets it to -1,
     * and play checks for that value.
     */
    private long engineHandler;
    private SpeechEngine engine;
    private Context context;
    private String userId = "";
    private String voice_play = "BV407_V2_streaming";//发音人
    private String voice_emotion = "pleased";//情感
    private int pitch = 10;//音调
    private int volume = 10;//音量
    private int speed = 10;//速度
    private TTSListener ttsListener;
    /**
     * Set true on message 1401 and false on 1402; setPlaying can overwrite it from outside.
     */
    private boolean isPlaying = false;
    /**
     * Set by uninitEngine and never cleared in this class, so play stays disabled for good once it
     * is set.
     */
    private boolean isDestroyed = false;

    /**
     * Holds each 1400 payload in arrival order; nothing in this class clears it, so it grows
     * across plays until a caller swaps it with setPcmData.
     */
    private List<byte[]> pcmData = new ArrayList<>();

    public TTSUtil(Context context, String userId, TTSListener ttsListener) {
        this.context = context;
        this.userId = userId;
        this.ttsListener = ttsListener;
    }

    /**
     * All options are set before engine.initEngine, which reads them. A non-zero init result is
     * only logged, so the listener is still attached afterwards and later play calls still go
     * ahead.
     */
    public void initEngine() {
        SpeechEngineUtil.initSpeechEngine(context);
        engine = SpeechEngineGenerator.getInstance();
        engineHandler = engine.createEngine();
        // The engine context is the application instance, not the context passed to the
        // constructor.
        engine.setContext(LauncherApplication.getInstance());

        engine.setOptionString(engineHandler, "engine_name", "tts");

        engine.setOptionString(engineHandler, "uid", userId);
        engine.setOptionString(engineHandler, "appid", "YOUR_APP_ID");
        engine.setOptionString(engineHandler, "token", "YOUR_TOKEN");
        engine.setOptionString(engineHandler, "tts_scenario", "normal");
        engine.setOptionInt(engineHandler, "tts_work_mode", 1024);
        // 在线连接超时时间
        engine.setOptionInt(engineHandler, "tts_conn_timeout", 12000);
        // 在线接收超时时间
        engine.setOptionInt(engineHandler, "tts_recv_timeout", 8000);
        engine.setOptionString(engineHandler, "tts_address", "wss://openspeech.bytedance.com");
        engine.setOptionString(engineHandler, "tts_uri", "/api/v1/tts/ws_binary");
        engine.setOptionString(engineHandler, "tts_cluster", "volcano_tts");
        engine.setOptionString(engineHandler, "tts_voice_type_online", voice_play);//音色
        engine.setOptionString(engineHandler, "tts_emotion", voice_emotion);
        engine.setOptionInt(engineHandler, "tts_pitch", pitch);//音调
        engine.setOptionInt(engineHandler, "tts_volume", volume);//音量
        engine.setOptionInt(engineHandler, "tts_speed", speed);//速度
        engine.setOptionInt(engineHandler, "tts_with_frontend", 1);

        int engineInitRet = engine.initEngine(engineHandler);
        if (engineInitRet != 0) {
            String errorMessage = "Init Engine Faile: " + engineInitRet;
            LogUtil.e("wzy----" + errorMessage);
        }
        engine.setListener(this);
    }

    /**
     * Sends directive 2001, stores the text as the tts_text option, then sends directive 1000, so
     * the text is written between the two directives. Engine exceptions are logged and swallowed,
     * and ttsListener.onError is not called for them.
     */
    public void play(String text) {
        if (isDestroyed) {
            return;
        }

        if(engine==null || engineHandler==-1){
            LogUtil.e("===>TTS engine not initialized");
            return;
        }
        try {
                engine.sendDirective(engineHandler,
                        2001,
                        "");
                engine.setOptionString(engineHandler, "tts_text", text);

                engine.sendDirective(engineHandler,
                        1000,
                        "");
        } catch (Exception e) {
                LogUtil.e("===>TTS play error: " + e.getMessage());
        }
    }

    /**
     * Sends 2001, the same directive play sends first, and then 1001. It has no isDestroyed check,
     * but uninitEngine nulls engine, so the null guard skips it after teardown.
     */
    public void stop() {
        if (engine != null) {
            engine.sendDirective(engineHandler, 2001, "");
            engine.sendDirective(engineHandler, 1001, "");
        }
    }

    public int getSpeed() {
        return speed;
    }

    public String getVoice_emotion() {
        return voice_emotion;
    }

    /**
     * Only stores the value; it reaches the engine as tts_emotion on the next initEngine.
     */
    public void setVoice_emotion(String voice_emotion) {
        this.voice_emotion = voice_emotion;
    }

    public String getVoice_play() {
        return voice_play;
    }

    /**
     * Only stores the value; it reaches the engine as tts_voice_type_online on the next
     * initEngine.
     */
    public void setVoice_play(String voice_play) {
        this.voice_play = voice_play;
    }

    /**
     * Also writes the option to a live engine, so it applies to later play calls without
     * re-initialising; before initEngine only the field changes, and initEngine then reads it.
     * setVolume and setPitch follow the same pattern.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        if (engine != null) {
            engine.setOptionInt(engineHandler, "tts_speed", speed);
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
        if (engine != null) {
            engine.setOptionInt(engineHandler, "tts_volume", volume);
        }
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
        if (engine != null) {
            engine.setOptionInt(engineHandler, "tts_pitch", pitch);
        }
    }

    /**
     * Has no effect when engine is null, so a repeated call or a call before initEngine changes
     * nothing and, in the latter case, leaves isDestroyed false.
     */
    public void uninitEngine() {
        if (engine != null) {
            engine.destroyEngine();
            engine = null;
            engineHandler = -1;
            isDestroyed = true;
        }
    }

    /**
     * 1001 and 1002 map to engine start and stop. For 1003, data is decoded with the platform
     * default charset and passed to onError. 1400 appends data to pcmData. 1401 and 1402 report
     * play start and stop and update isPlaying. 1403 and 1404 report synthesis begin and end.
     * Other codes are only logged. ttsListener is called without a null check, and len is ignored,
     * so data is used whole.
     */
    @Override
    public void onSpeechMessage(int msgType, byte[] data, int len) {
        LogUtil.e("wzy---" + msgType + "   ");
        switch (msgType) {
            case 1001:
                ttsListener.onEngineStart();
                break;
            case 1002:
                ttsListener.onEngineStop();
                break;
            case 1003:
                String message = new String(data);
                ttsListener.onError(message);
                break;
            case 1400:
                pcmData.add(data);
                LogUtil.e("wzy-----pcm1");
                break;
            case 1401:
                ttsListener.onPlayStart();
                isPlaying = true;
                break;
            case 1402:
                ttsListener.onPlayStop();
                isPlaying = false;
                break;
            case 1403:
                ttsListener.onSynthestsBegin();
                break;
            case 1404:
                ttsListener.onSynthestsEnd();
                break;
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see chunks added later and can change
     * the list.
     */
    public List<byte[]> getPcmData() {
        return pcmData;
    }

    public void setPcmData(List<byte[]> pcmData) {
        this.pcmData = pcmData;
    }


    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
