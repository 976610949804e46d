/*
 * Holds one past level test in a history list.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordLevelTestHistoryVo {

    public Long testId;
    public Long bookId;
    public String bookName;
    /**
     * Nothing here keeps unitIds and unitNames the same length.
     */
    public List<Long> unitIds;
    public List<String> unitNames;
    public String scopeText;
    public Integer score;
    public Integer correctCount;
    public Integer totalCount;
    public String rankTitle;
    public String motivationText;
    public String testTime;
    public Long durationMs;
}
