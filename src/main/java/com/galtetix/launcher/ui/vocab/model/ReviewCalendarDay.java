/*
 * One cell of a review calendar month, holding its date, status, counts and schedule items.
 */
package com.galtetix.launcher.ui.vocab.model;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCalendarVo;

import java.util.ArrayList;
import java.util.List;

public class ReviewCalendarDay {

    public String date;
    public int dayOfMonth;
    public ReviewDayStatus status = ReviewDayStatus.EMPTY;
    public int pendingCount;
    public int reviewedCount;
    public final List<EnglishWordReviewCalendarVo.ScheduleItem> items = new ArrayList<>();

    public boolean inCurrentMonth() {
        return status != ReviewDayStatus.OUT_OF_MONTH;
    }

    public boolean showStatusLabel() {
        // A label shows only for in-month days whose status is pending, reviewed or overdue;
        // EMPTY, TODAY and FUTURE days show none.
        return inCurrentMonth() && (status == ReviewDayStatus.PENDING || status == ReviewDayStatus.REVIEWED || status == ReviewDayStatus.OVERDUE);
    }

    public boolean hasDetailItems() {
        return inCurrentMonth() && !items.isEmpty();
    }
}
