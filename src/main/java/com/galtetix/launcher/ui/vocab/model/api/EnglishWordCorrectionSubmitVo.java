/*
 * Describes the outcome of one correction answer and the next question, repeating the progress
 * fields of EnglishWordCorrectionStartVo so counters can be refreshed from either response.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordCorrectionSubmitVo {

    /**
     * These flags are boxed, so a null value differs from false, while Boolean.TRUE.equals reads
     * null as false.
     */
    public Boolean currentStepPassed;
    public Boolean wordCorrected;
    public Boolean allCorrected;
    public Boolean nextQuestion;
    public Boolean lastQuestion;
    public Integer currentPracticeStep;
    public Integer nextPracticeStep;
    public Integer stepTotal;
    public Integer wordTotal;
    public Integer stepDone;
    public Integer wordDone;
    public EnglishWordPracticeQuestionVo questionPayload;
    public Long sessionWordId;
    public Long wordId;
    public List<Integer> wrongSteps;
    public List<String> wrongStepNames;
    public Integer wrongCount;
}
