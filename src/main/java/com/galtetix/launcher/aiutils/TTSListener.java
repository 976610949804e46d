/*
 * Callbacks that TTSUtil invokes when it turns incoming speech-engine message codes into engine,
 * synthesis, playback and error events.
 */
package com.galtetix.launcher.aiutils;

public interface TTSListener {

    void onEngineStart();

    void onEngineStop();

    void onSynthestsBegin();

    void onPlayStart();

    void onPlayStop();

    void onPlayProgress(float progress);

    void onSynthestsEnd();

    void onError(String error); //1003
}
