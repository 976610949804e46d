/*
 * Describes the state of a correction session when it starts, with the first question to show held
 * in questionPayload.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordCorrectionStartVo {

    public Boolean lastQuestion;
    public Long sessionId;
    public Integer stepTotal;
    public Integer wordTotal;
    public Integer currentPracticeStep;
    public Integer stepDone;
    public Integer wordDone;
    public EnglishWordPracticeQuestionVo questionPayload;
    public Long sessionWordId;
    public Long wordId;
    /**
     * wrongSteps and wrongStepNames are separate lists, and nothing here keeps their lengths or
     * orders matched.
     */
    public List<Integer> wrongSteps;
    public List<String> wrongStepNames;
    public Integer wrongCount;
}
