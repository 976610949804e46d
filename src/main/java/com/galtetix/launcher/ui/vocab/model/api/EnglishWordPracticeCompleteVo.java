/*
 * Holds the result of a finished practice session, with a summary per word and the IDs of words to
 * retry.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordPracticeCompleteVo {

    public Integer wordTotal;
    public Integer masteredCount;
    public Integer unmasteredCount;
    public Integer correctCount;
    public Integer rewardPoints;
    public Integer durationMs;
    public List<WordSummaryVo> words;
    public String nextAction;
    /** 需重试的单词 ID */
    public List<Long> retryWordIds;

    /**
     * Has the same fields as EnglishWordReviewCompleteVo.WordSummaryVo but is a separate class, so
     * a change to one does not carry over to the other.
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
