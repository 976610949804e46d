/*
 * Row data for one word, with its mastery, practice and wordbook state.
 */
package com.galtetix.launcher.ui.vocab.model;

public class WordSummary {

    public String wordId;
    public String spelling;
    public String meaning;
    public String masteryStatus;
    public String practiceStatus;
    public boolean inWordbook;
    public int wrongCount;
}
