/*
 * Groups the review schedule items of one book. bookId starts as an empty string rather than null,
 * and the item list is final.
 */
package com.galtetix.launcher.ui.vocab.model;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCalendarVo;

import java.util.ArrayList;
import java.util.List;

public class ReviewCalendarBookGroup {

    public String bookId = "";
    public String bookName;
    public String bookCoverUrl;
    public final List<EnglishWordReviewCalendarVo.ScheduleItem> items = new ArrayList<>();
}
