/*
 * Carries the result of finishing a correction session; durationMs here is an Integer, not a Long.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordCorrectionCompleteVo {

    public Long sessionId;
    public Integer correctedWordCount;
    public Integer correctedStepCount;
    public Integer wordTotal;
    public Integer durationMs;
}
