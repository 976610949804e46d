/*
 * Holds one month of the review calendar as dates, each with its scheduled review items.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordReviewCalendarVo {

    public Integer year;
    public Integer month;
    public List<DateItem> dateList;

    public static class DateItem {
        public String date;
        public List<ScheduleItem> items;
    }

    public static class ScheduleItem {
        /**
         * These IDs are strings, while EnglishWordReviewSummaryVo.ScopeItem uses Long for the same
         * kinds of IDs, so comparing across the two needs a conversion.
         */
        public String scheduleId;
        public String planId;
        public String bookId;
        public String unitId;
        public String bookName;
        public String unitName;
        public String bookCoverUrl;
        public String reviewName;
        public String planDate;
        public Integer reviewRound;
        public Integer wordCount;
        public Integer status;
        public String statusText;
        public Integer completedCount;
        public Integer reviewedCount;
        public Integer pendingCount;
        public Integer delayDays;
        /**
         * projected and hasTask are boxed flags kept beside the numeric status.
         */
        public Boolean projected;
        public Boolean hasTask;
        public String actualDate;
    }
}
