/*
 * Builds ExoPlayer media sources for a URL, choosing HLS or progressive playback from the URL
 * text, and is reached through a lazily created singleton.
 */
package com.galtetix.launcher.util;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Collections;

public class VideoUtils {
    private static volatile VideoUtils instance;

    private VideoUtils() {
    }

    /**
     * 获取实例
     */
    public static VideoUtils getInstance() {
        // Double-checked locking: the volatile field makes the instance built under the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (VideoUtils.class) {
                if (instance == null) {
                    instance = new VideoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every HTTP request made by the source carries a fixed Referer header. The HLS factory is
     * used when isHlsStream matches, and a progressive source otherwise.
     */
    public MediaSource createMediaSource(String url, String cachePath) {
        // 添加 Referer 头部
        var httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(Collections.singletonMap("Referer","https://ai.example"));
        // 返回媒体源
        return isHlsStream(url)
                ? new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                : new ProgressiveMediaSource.Factory(httpDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }

    public boolean isHlsStream(String url) {
        if (url == null) return false;
        // Plain substring test anywhere in the URL. For example, ".../index.m3u8?t=1" matches and
        // ".../clip.mp4" does not. Only lowercase "hls" and uppercase "HLS" are checked.
        return url.contains("m3u8")
                || url.contains(".m3u")
                || url.contains("hls")
                || url.contains("HLS");
    }
}
