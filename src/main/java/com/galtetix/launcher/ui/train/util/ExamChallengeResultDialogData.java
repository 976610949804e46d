/*
 * Immutable bundle of what a challenge-result dialog shows; the constructor swaps null strings for
 * "" and clamps the rate, so readers can use every string field without null checks.
 */
package com.galtetix.launcher.ui.train.util;

public class ExamChallengeResultDialogData {

    public final boolean success;
    public final int level;
    public final String title;

    public final String message;

    public final String correctRateText;

    public final float correctRate;

    public final String difficultyText;

    public final String questionCountText;

    public final String durationText;

    public final boolean isTimeout;

    /**
     * Stored as given, like level; no range is checked.
     */
    public final int examType;

    public ExamChallengeResultDialogData(boolean success, int level, String title, String message,
                                         String correctRateText, float correctRate, String difficultyText,
                                         String questionCountText, String durationText,
                                         boolean isTimeout, int examType) {
        this.success = success;
        this.level = level;
        this.title = title == null ? "" : title;
        this.message = message == null ? "" : message;
        this.correctRateText = correctRateText == null ? "" : correctRateText;
        // Only the lower bound is clamped: -5f becomes 0f while 120f stays 120f, and NaN passes
        // through because Math.max returns NaN.
        this.correctRate = Math.max(0, correctRate);
        this.difficultyText = difficultyText == null ? "" : difficultyText;
        this.questionCountText = questionCountText == null ? "" : questionCountText;
        this.durationText = durationText == null ? "" : durationText;
        this.isTimeout = isTimeout;
        this.examType = examType;
    }
}
