/*
 * Learning record for one word, with three mastery label constants for masteryStatus.
 */
package com.galtetix.launcher.ui.vocab.model;

public class WordLearningRecord {

    public static final String STATUS_UNLEARNED = "未学";
    public static final String STATUS_UNMASTERED = "未熟";
    public static final String STATUS_MASTERED = "已熟";

    public String wordId;
    public String masteryStatus;
    public boolean inWordbook;
    public int wrongCount;
}
