/*
 * Drives PAGView animations for audio-play indicators from three bundled assets. Starting loads an
 * asset and plays it from frame 0. Stopping halts the view and reloads the asset parked on its
 * first frame as the idle image. The myvoice asset has no idle state, so stopping it clears the
 * view. Callers must pair start and stop calls with the same suffix so the same asset is reloaded.
 */
package com.galtetix.launcher.ui.vocab.util;

import org.libpag.PAGView;

/**
 * vocab 播放动效 PAG 绑定工具。
 *
 * <p>播放时先 setProgress(0) 再 play，保证每次从首帧开始。
 */
public final class VocabPlayAudioPagHelper {

    private static final String PAG_PLAY_AUDIO = "assets://vocab/pag/play_audio.pag";
    private static final String PAG_PLAY_AUDIO_1 = "assets://vocab/pag/play_audio_1.pag";
    private static final String PAG_MY_VOICE  = "assets://vocab/pag/myvoice.pag";

    private VocabPlayAudioPagHelper() {}

    // ---- 通用（play_audio.pag）----

    public static void bindIdle(PAGView view) { bindIdle(view, PAG_PLAY_AUDIO); }
    public static void start(PAGView view) { start(view, PAG_PLAY_AUDIO); }

    public static void stop(PAGView view) { stop(view, PAG_PLAY_AUDIO); }

    // ---- play_audio_1.pag ----

    public static void bindIdle1(PAGView view) { bindIdle(view, PAG_PLAY_AUDIO_1); }

    public static void start1(PAGView view) { start(view, PAG_PLAY_AUDIO_1); }

    public static void stop1(PAGView view) { stop(view, PAG_PLAY_AUDIO_1); }

    // ---- 我的发音（myvoice.pag）----

    public static void startMyVoice(PAGView view) { start(view, PAG_MY_VOICE); }

    /** myvoice 没有"空闲"帧画面，停 = 停止并清掉 composition。 */
    public static void stopMyVoice(PAGView view) {
        view.stop();
        // Clearing the composition leaves the view empty rather than showing a paused frame.
        view.setComposition(null);
    }

    // ---- 内部 ----

    private static void bindIdle(PAGView view, String path) {
        // setPath returns false when the asset cannot be loaded, and the view is then left as it
        // was.
        if (!view.setPath(path)) return;
        view.setProgress(0.0);
        view.stop();
    }

    private static void start(PAGView view, String path) {
        if (!view.setPath(path)) return;
        view.setRepeatCount(0);
        view.setProgress(0.0);
        view.play();
    }

    private static void stop(PAGView view, String path) {
        // stop runs before bindIdle, so the view is halted even when the asset fails to reload.
        view.stop();
        bindIdle(view, path);
    }

}
