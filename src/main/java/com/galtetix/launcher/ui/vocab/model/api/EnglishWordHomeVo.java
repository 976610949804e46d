/*
 * Holds the data for the vocabulary home screen: the current book and unit, learning progress,
 * review and unfinished-practice state, and the nextAction text.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordHomeVo {

    public Long bookId;
    public String bookName;
    public String coverUrl;
    public Integer catalogType;
    public String jyeooBookId;
    public String editionName;
    public Integer gradeId;
    public String gradeName;
    public Long unitId;
    public String unitName;
    public Integer learnedCount;
    public Integer masterCount;
    public Integer progressPercent;
    public Boolean hasReviewTask;
    public Integer reviewWordCount;
    public Long practiceSessionId;
    public Boolean hasUnfinishedPractice;
    public String motivationText;
    /**
     * needSelectScope is boxed, so a null value is distinct from false.
     */
    public Boolean needSelectScope;
    public String nextAction;
}
