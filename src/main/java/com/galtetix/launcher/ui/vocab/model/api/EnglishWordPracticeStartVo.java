/*
 * Describes a practice session at its start, with the word IDs and the first question held in
 * questionPayload.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordPracticeStartVo {

    public Long sessionId;
    public String bookName;
    public Integer currentIndex;
    public Integer totalCount;
    /**
     * durationMs is a Long here but an Integer in EnglishWordPracticeCompleteVo.
     */
    public Long durationMs;
    public List<Long> wordIds;
    /** 闯关扩展 */
    public Integer currentPracticeStep;
    public Integer wordDone;
    public Integer wordTotal;
    public Long sessionWordId;
    public Long wordId;
    public Integer wrongCount;
    public EnglishWordPracticeQuestionVo questionPayload;
}
