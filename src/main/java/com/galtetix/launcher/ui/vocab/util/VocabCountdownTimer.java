/*
 * Wraps one Android CountDownTimer that reports whole seconds left each second and a timeout at
 * the end. Calling start again restarts it from the full duration.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.os.CountDownTimer;

public final class VocabCountdownTimer {
    private final long totalMs;
    private final Listener listener;
    private CountDownTimer timer;

    public interface Listener {
        void onTick(long secondsLeft);

        void onTimeout();
    }

    /**
     * @param durationSeconds 总时长（秒）
     */
    public VocabCountdownTimer(long durationSeconds, Listener listener) {
        this.totalMs = durationSeconds * 1000L;
        this.listener = listener;
    }

    public void start() {
        // Cancelling first means only the newest timer stays active.
        cancel();
        timer = new CountDownTimer(totalMs, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Integer division floors the value; 4,500 ms left reports 4.
                    listener.onTick(millisUntilFinished / 1000L);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
