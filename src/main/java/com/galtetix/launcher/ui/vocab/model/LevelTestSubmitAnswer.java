/*
 * One answer per word; selectedOptionIndex is boxed and may be null.
 */
package com.galtetix.launcher.ui.vocab.model;

public class LevelTestSubmitAnswer {

    public long wordId;
    public Integer selectedOptionIndex;
    public String userAnswer;
}
