/*
 * Summarizes the level tests for one book, with the score trend kept as a list of TrendItem
 * points.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordLevelTestOverviewVo {

    public Long bookId;
    public String bookName;
    public Integer latestScore;
    public String currentRank;
    public Integer testRecordCount;
    public List<Integer> questionCountOptions;
    public List<TrendItem> scoreTrend;

    /**
     * Each trend point keeps testId, so a point can be tied back to its test record.
     */
    public static class TrendItem {
        public Long testId;
        public String testTime;
        public Integer score;
    }
}
