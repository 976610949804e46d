/*
 * Holds the result of submitting a level test: score, rank, scope, timing and the IDs of wrongly
 * answered words.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordLevelTestSubmitVo {

    public Long testId;
    public Integer score;
    public Integer correctCount;
    public Integer totalCount;
    public String rankTitle;
    public String motivationText;
    public String scopeText;
    public Long bookId;
    public String bookName;
    public List<Long> unitIds;
    public List<String> unitNames;
    public String testTime;
    public Long durationMs;
    public String learnWordListUrl;
    /**
     * report repeats most top-level fields in a nested type that EnglishWordLevelTestDetailVo also
     * uses.
     */
    public EnglishWordLevelTestReportVo report;
    public List<Long> wrongWordIds;

    /**
     * Its fields mirror those of the outer class, except for report and wrongWordIds.
     */
    public static class EnglishWordLevelTestReportVo {
        public Long testId;
        public Integer score;
        public Integer correctCount;
        public Integer totalCount;
        public String rankTitle;
        public String motivationText;
        public String scopeText;
        public Long bookId;
        public String bookName;
        public List<Long> unitIds;
        public List<String> unitNames;
        public String testTime;
        public Long durationMs;
        public String learnWordListUrl;
    }
}
