/*
 * Holds the parsed fields of a navigation jump to a vocab report and answers yes/no questions
 * about them. sessionType and status are nullable Integers, and each predicate checks for null
 * before comparing, so a missing field yields false rather than an unboxing exception.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import android.text.TextUtils;

/**
 * 导航跳转解析结果。
 */
public class VocabReportJumpRequest {

    public static final int SESSION_TYPE_LEARN = 1;
    public static final int SESSION_TYPE_PRACTICE = 2;
    public static final int SESSION_TYPE_REVIEW = 3;

    public static final int STATUS_INCOMPLETE = 1;
    public static final int STATUS_COMPLETED = 2;

    public String sessionId;
    public String bookId;
    public String bookName;
    public String unitId;
    public String unitName;
    public String planId;
    public String scheduleId;
    public String scopeLabel;
    public Integer sessionType;
    public Integer status;

    public boolean isLearn() {
        return sessionType != null && sessionType == SESSION_TYPE_LEARN;
    }

    public boolean isPractice() {
        return sessionType != null && sessionType == SESSION_TYPE_PRACTICE;
    }

    public boolean isLearnOrPractice() {
        return isLearn() || isPractice();
    }

    public boolean isReview() {
        return sessionType != null && sessionType == SESSION_TYPE_REVIEW;
    }

    /**
     * Only 1, 2 or 3 pass. Null or any other code, such as 4 or 0, returns false.
     */
    public boolean isSupportedSessionType() {
        return isLearnOrPractice() || isReview();
    }

    public boolean isIncomplete() {
        return status != null && status == STATUS_INCOMPLETE;
    }

    public boolean isCompleted() {
        return status != null && status == STATUS_COMPLETED;
    }

    public boolean hasSessionId() {
        // False for both null and the empty string.
        return !TextUtils.isEmpty(sessionId);
    }
}
