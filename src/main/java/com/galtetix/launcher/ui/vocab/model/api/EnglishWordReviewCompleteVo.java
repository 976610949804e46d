/*
 * Holds the result of a finished review session, including the next review date and whether
 * another group follows.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordReviewCompleteVo {

    public Integer masterCount;
    public Integer unmasteredCount;
    public Integer rewardPoints;
    public Integer durationMs;
    public Integer reviewRound;
    public String nextReviewDate;
    public Boolean planCompleted;
    public Boolean hasNextGroup;
    public List<Long> retryWordIds;
    public List<WordSummaryVo> words;

    /**
     * Has the same fields as the per-word summary in EnglishWordPracticeCompleteVo but is kept as
     * a separate class.
     */
    public static class WordSummaryVo {
        public Long wordId;
        public String word;
        public String meaningBrief;
        public Boolean sessionMastered;
        public Integer wrongCount;
        public Boolean inNewNotebook;
    }
}
