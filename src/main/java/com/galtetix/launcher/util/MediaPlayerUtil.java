/*
 * Plays short raw-resource click sounds through one shared MediaPlayer, held by a singleton
 * created on first use. The player is paused when an observed lifecycle owner pauses, which
 * happens only once this instance is registered as an observer on a Lifecycle.
 */
package com.galtetix.launcher.util;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galtetix.launcher.LauncherApplication;

import java.io.IOException;

public class MediaPlayerUtil implements DefaultLifecycleObserver {
    private static MediaPlayerUtil mediaPlayerUtil;
    private MediaPlayer clickPlayer = null;

    public static MediaPlayerUtil getInstance() {
        if (mediaPlayerUtil == null) mediaPlayerUtil = new MediaPlayerUtil();
        return mediaPlayerUtil;
    }

    /**
     * The previous player is stopped and released first, so a new click cuts off the last one and
     * only one player is held. The application context keeps the player from holding an Activity.
     */
    public void audioClickPlayerPlayer(int rawId) {
        if (clickPlayer != null) {
            clickPlayer.stop();
            clickPlayer.release();
        }
        clickPlayer = MediaPlayer.create(LauncherApplication.getInstance().getApplicationContext(), rawId);
        clickPlayer.start();
    }

    private void pausePlay() {
        try {
            clickPlayer.prepare();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void pauseStart() {
        try {
            clickPlayer.prepare();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (clickPlayer != null) clickPlayer.pause();

    }
}
