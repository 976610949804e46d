/*
 * Pairs a word with its learning record.
 */
package com.galtetix.launcher.ui.vocab.model;

public class WordDetailData {

    public Word word;
    public WordLearningRecord record;
}
