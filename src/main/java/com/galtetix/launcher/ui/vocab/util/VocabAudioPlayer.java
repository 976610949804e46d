/*
 * Plays pronunciation audio through one lazily created MediaPlayer, either a single URL or a list
 * of URLs played back to back. Both entry points fill the shared queue and queueIndex, then call
 * playCurrentInQueue, which prepares the current source asynchronously. The completion listener
 * advances the index and calls playCurrentInQueue again until the queue runs out. Finishing the
 * last segment, a player error, a setup exception and stop all clear the queue, reset the index to
 * 0 and report onPlaybackStop; failures also go to the PlayCallback.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * English 模块发音播放器（{@link MediaPlayer} 封装）
 *
 * <p>支持单音频与多段 URL 顺序播放。
 */
public final class VocabAudioPlayer {
    /**
     * Sources still to play, in order. The code only reads it at queueIndex, and empties it
     * whenever playback ends or stops.
     */
    private final List<String> queue = new ArrayList<>();
    /**
     * Null until the first playback, and null again after releasePlayer; ensurePlayer recreates it
     * on demand.
     */
    private MediaPlayer mediaPlayer;
    private int queueIndex;
    private PlayCallback callback;
    private PlaybackListener playbackListener;

    /**
     * 播放失败回调。
     */
    public interface PlayCallback {
        /**
         * @param message 可展示的错误文案
         */
        void onError(String message);
    }

    /**
     * 分段播放回调（分段起播 / 播放结束）。
     */
    public interface PlaybackListener {
        /**
         * 开始播放第 {@code index + 1} 段。
         *
         * @param index 段索引，从 0 开始
         * @param total 本次播放队列总段数
         */
        void onSegmentStart(int index, int total);

        /** 整队列播放完毕或被 stop/release 中断 */
        void onPlaybackStop();
    }

    /**
     * 设置单段/整队列播放失败回调。
     *
     * @param callback 回调，null 表示不监听
     */
    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置分段起播与停止回调。
     *
     * @param playbackListener 监听器，null 表示不监听
     */
    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * 播放单条发音（会先清空队列）。
     *
     * @param url 音频 URL（http/https 或 file://）
     */
    public void play(String url) {
        // An empty URL only reports an error and returns before the queue is touched, so any
        // playback already running carries on.
        if (TextUtils.isEmpty(url)) {
            notifyError("暂无音频");
            return;
        }
        queue.clear();
        queue.add(normalizeSource(url));
        queueIndex = 0;
        playCurrentInQueue();
    }

    /**
     * 顺序播放多段音频（前一段 completion 后自动播下一段）。
     *
     * @param urls 音频 URL 列表
     */
    public void playSequence(List<String> urls) {
        queue.clear();
        queueIndex = 0;
        if (urls != null) {
            for (String url : urls) {
                // Null or empty entries are dropped, so indexes and the total passed to
                // onSegmentStart count only playable URLs; for example, [a, "", b] plays as two
                // segments.
                if (!TextUtils.isEmpty(url)) {
                    queue.add(url);
                }
            }
        }
        if (queue.isEmpty()) {
            notifyError("暂无音频");
            return;
        }
        playCurrentInQueue();
    }

    /**
     * 停止当前播放并清空队列。
     */
    public void stop() {
        queue.clear();
        queueIndex = 0;
        releasePlayer();
        notifyPlaybackStop();
    }

    /**
     * 页面销毁时调用，释放 MediaPlayer。
     */
    public void release() {
        // stop runs first while the listeners are still set, so the page still receives one
        // onPlaybackStop before both listeners are cleared.
        stop();
        callback = null;
        playbackListener = null;
    }

    /**
     * 播放 {@link #queue} 中 {@link #queueIndex} 指向的当前段。
     *
     * <p>prepareAsync 后在 onPrepared 回调中才 start。
     */
    private void playCurrentInQueue() {
        // An index outside the queue ends playback the same way as finishing the last segment.
        if (queueIndex < 0 || queueIndex >= queue.size()) {
            queue.clear();
            queueIndex = 0;
            notifyPlaybackStop();
            return;
        }
        String source = queue.get(queueIndex);
        ensurePlayer();
        try {
            // reset returns a reused player to its idle state, which setDataSource requires after
            // an earlier segment has played.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(source);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(mp -> {
                // queueIndex is read when preparation finishes, so the reported index is that of
                // the segment about to start.
                notifySegmentStart(queueIndex, queue.size());
                mp.start();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                queueIndex++;
                if (queueIndex < queue.size()) {
                    playCurrentInQueue();
                } else {
                    queue.clear();
                    queueIndex = 0;
                    notifyPlaybackStop();
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                notifyError("播放失败");
                queue.clear();
                queueIndex = 0;
                notifyPlaybackStop();
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener for this segment.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            notifyError("播放失败");
            queue.clear();
            queueIndex = 0;
            notifyPlaybackStop();
        }
    }

    /**
     * 懒创建 MediaPlayer 实例。
     */
    private void ensurePlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * 释放 MediaPlayer 资源并置空引用。
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // Exceptions from a player in a bad state are swallowed, so stop and release still
                // finish and drop the reference.
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception ignored) {
                // 忽略释放异常
            }
            mediaPlayer = null;
        }
    }

    /**
     * 通知播放错误。
     *
     * @param message 展示文案
     */
    private void notifyError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    /**
     * 通知即将播放第几段。
     *
     * @param index 段索引
     * @param total 总段数
     */
    private void notifySegmentStart(int index, int total) {
        if (playbackListener != null) {
            playbackListener.onSegmentStart(index, total);
        }
    }

    /**
     * 通知播放结束（正常结束或异常中断）。
     */
    private void notifyPlaybackStop() {
        if (playbackListener != null) {
            playbackListener.onPlaybackStop();
        }
    }

    /**
     * 兼容 http/https/file 协议，提供给 setDataSource 使用。
     *
     * @param source 原始地址
     * @return 可直接 setDataSource 的 URI 字符串
     */
    private static String normalizeSource(String source) {
        if (source.startsWith("http://") || source.startsWith("https://") || source.startsWith("file://")) {
            return source;
        }
        return source;
    }
}
