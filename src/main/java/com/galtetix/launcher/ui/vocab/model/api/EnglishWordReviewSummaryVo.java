/*
 * Lists the review scopes for the user, with a total word count and an emptyText string.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordReviewSummaryVo {

    public Integer reviewWordCount;
    public String emptyText;
    public List<ScopeItem> scopeList;

    /**
     * Each scope carries flags for an unfinished review, a recommendation and selection, and
     * nothing here ensures that only one scope is selected.
     */
    public static class ScopeItem {
        public Long scheduleId;
        public Long planId;
        public Long bookId;
        public String bookName;
        public String coverUrl;
        public String unitName;
        public Long unitId;
        public String planDate;
        public Integer reviewRound;
        public Integer wordCount;
        public String lastLearnTime;
        public String learnStartTime;
        public Integer status;
        public Long sessionId;
        public Boolean hasUnfinishedReview;
        public Boolean recommended;
        public Boolean selected;
    }
}
