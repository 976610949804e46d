/*
 * Holds one grammar level's number, score text, challenge count and lock flag, and turns the score
 * text into a number so that display code can tell whether a real score exists before formatting
 * it.
 */
package com.galtetix.launcher.ui.english.model;

import android.text.TextUtils;

import com.galtetix.launcher.util.StringHelper;

public class EnglishGrammarLevelVo {

    private int level;
    private String score;
    private int challengeCount;
    private boolean isLock;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Parses the trimmed score text, and null, blank or non-numeric text all fall back to 0; for
     * example " 85.5 " gives 85.5f and "abc" gives 0.0f.
     */
    public float getScoreValue() {
        if (!TextUtils.isEmpty(score)) {
            try {
                return Float.parseFloat(score.trim());
            } catch (NumberFormatException e) {
                return 0.0f;
            }
        }
        return 0.0f;
    }

    /**
     * The test is strictly greater than zero, so a score of "0" counts as no score here, the same
     * as a missing one.
     */
    public boolean hasScore() {
        return getScoreValue() > 0;
    }

    public String getScoreDisplay() {
        if (!hasScore()) {
            return "";
        }
        // This line is reached only when the score parsed above zero, so score is non-null here
        // and the trim cannot fail.
        return StringHelper.getScore(score.trim());
    }

    public int getChallengeCount() {
        return challengeCount;
    }

    public void setChallengeCount(int challengeCount) {
        this.challengeCount = challengeCount;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }
}
