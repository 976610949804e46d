/*
 * Turns a month's review-calendar response into exactly 42 day cells, six weeks of seven with
 * Monday in the first column. toCalendarDays first collapses each day's schedule items into one
 * entry with a status and a word count. buildDays then walks a Calendar cursor from the Monday on
 * or before the 1st. It copies matching entries, marks days of other months OUT_OF_MONTH, and
 * treats today specially when the requested month is the current one. Entries are matched by their
 * yyyy-MM-dd string, so response dates must use that exact form.
 */
package com.galtetix.launcher.ui.vocab.util;

import com.galtetix.launcher.ui.vocab.model.ReviewCalendarDay;
import com.galtetix.launcher.ui.vocab.model.ReviewDayStatus;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCalendarVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 复习日历 42 格网格构建（周一为首列，保证月视图对齐）。
 */
public final class VocabCalendarGridBuilder {
    /** 6 行 × 7 列，覆盖跨月日期 */
    private static final int GRID_SIZE = 42;

    /**
     * These are the raw status codes of a schedule item. A null code counts as pending, and any
     * other code adds no words and sets no status flag.
     */
    private static final int STATUS_PENDING = 0;
    private static final int STATUS_COMPLETED = 1;
    private static final int STATUS_OVERDUE = 2;

    private VocabCalendarGridBuilder() {
    }

    /**
     * 将接口返回的月聚合数据转成日历格子列表。
     * <p>每日状态取自 dateList。</p>
     */
    public static List<ReviewCalendarDay> buildGrid(EnglishWordReviewCalendarVo data) {
        // A missing year or month becomes 0 before the grid is built.
        int year = data.year == null ? 0 : data.year;
        int month = data.month != null ? data.month : 0;
        return buildDays(year, month, toCalendarDays(data));
    }

    /**
     * 将 dateList 中每日的多条计划聚合为一格（词数累加）。
     */
    private static List<ReviewCalendarDay> toCalendarDays(EnglishWordReviewCalendarVo data) {
        List<ReviewCalendarDay> out = new ArrayList<>();
        if (data.dateList == null) {
            return out;
        }
        for (EnglishWordReviewCalendarVo.DateItem day : data.dateList) {
            // Days without a date cannot be placed in the grid and are skipped.
            if (day == null || day.date == null) {
                continue;
            }
            ReviewCalendarDay row = aggregateDay(day);
            if (row != null) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * 单日多计划聚合：overdue → pending → completed → EMPTY。
     */
    private static ReviewCalendarDay aggregateDay(EnglishWordReviewCalendarVo.DateItem day) {
        List<EnglishWordReviewCalendarVo.ScheduleItem> items = day.items;
        if (items == null || items.isEmpty()) {
            ReviewCalendarDay row = new ReviewCalendarDay();
            row.date = day.date;
            row.status = ReviewDayStatus.EMPTY;
            return row;
        }

        int overdueWords = 0;
        int pendingWords = 0;
        int completedWords = 0;
        boolean hasTask = false;
        boolean hasOverdue = false;
        boolean hasPending = false;
        boolean hasCompleted = false;
        List<EnglishWordReviewCalendarVo.ScheduleItem> matched = new ArrayList<>();
        for (EnglishWordReviewCalendarVo.ScheduleItem item : items) {
            if (item == null) {
                continue;
            }
            matched.add(item);
            if (Boolean.TRUE.equals(item.hasTask)) {
                hasTask = true;
            }
            int status = item.status == null ? STATUS_PENDING : item.status;
            if (status == STATUS_OVERDUE) {
                overdueWords += resolveItemWordCount(item, true);
                hasOverdue = true;
            } else if (status == STATUS_PENDING) {
                pendingWords += resolveItemWordCount(item, true);
                hasPending = true;
            } else if (status == STATUS_COMPLETED) {
                completedWords += resolveItemWordCount(item, false);
                hasCompleted = true;
            }
        }
        // Only days whose items are flagged hasTask but carry an unrecognised status get past this
        // check; they reach the final EMPTY branch below and keep their items.
        if (!hasTask && !hasOverdue && !hasPending && !hasCompleted) {
            ReviewCalendarDay row = new ReviewCalendarDay();
            row.date = day.date;
            row.status = ReviewDayStatus.EMPTY;
            row.items.addAll(matched);
            return row;
        }

        ReviewCalendarDay row = new ReviewCalendarDay();
        row.date = day.date;
        row.items.addAll(matched);
        // Overdue wins over pending, which wins over completed. For example, an overdue item with
        // 3 words plus a pending item with 5 words gives OVERDUE with pendingCount 8, while
        // pending items alone give PENDING with only their own count.
        if (hasOverdue) {
            row.status = ReviewDayStatus.OVERDUE;
            row.pendingCount = overdueWords + pendingWords;
        } else if (hasPending) {
            row.status = ReviewDayStatus.PENDING;
            row.pendingCount = pendingWords;
        } else if (hasCompleted) {
            row.status = ReviewDayStatus.REVIEWED;
            row.reviewedCount = completedWords;
        } else {
            row.status = ReviewDayStatus.EMPTY;
        }
        return row;
    }

    /**
     * Pending and overdue items prefer a positive pendingCount; completed items prefer
     * reviewedCount, then completedCount. Either way the fallback is wordCount clamped to at least
     * 0, or 0 when wordCount is null.
     */
    private static int resolveItemWordCount(EnglishWordReviewCalendarVo.ScheduleItem item, boolean pending) {
        if (pending) {
            if (item.pendingCount != null && item.pendingCount > 0) {
                return item.pendingCount;
            }
            return item.wordCount != null ? Math.max(item.wordCount, 0) : 0;
        }
        if (item.reviewedCount != null && item.reviewedCount > 0) {
            return item.reviewedCount;
        }
        if (item.completedCount != null && item.completedCount > 0) {
            return item.completedCount;
        }
        return item.wordCount != null ? Math.max(item.wordCount, 0) : 0;
    }

    /**
     * 生成 42 格：补齐上月尾部、填充本月日、标记下月留白。
     *
     * @param year   目标年
     * @param month  目标月（1-12）
     * @param source 接口返回的日期状态列表，可为 null
     * @return 42 个日历格子
     */
    private static List<ReviewCalendarDay> buildDays(int year, int month, List<ReviewCalendarDay> source) {
        // Indexed by date string; if the list repeats a date, the later entry wins.
        Map<String, ReviewCalendarDay> sourceMap = new HashMap<>();
        if (source != null) {
            for (ReviewCalendarDay item : source) {
                if (item != null && item.date != null) {
                    sourceMap.put(item.date, item);
                }
            }
        }

        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.YEAR, year);
        monthStart.set(Calendar.MONTH, month - 1);
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDayOfWeek = monthStart.get(Calendar.DAY_OF_WEEK);
        // offset is the number of previous-month days that precede the 1st in a Monday-first row.
        int offset = toMondayIndex(firstDayOfWeek);

        Calendar today = Calendar.getInstance();
        boolean isCurrentMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        // Locale.US keeps the digits ASCII, so the formatted keys match response dates whatever
        // the device locale.
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<ReviewCalendarDay> grid = new ArrayList<>(GRID_SIZE);

        // Starting offset days before the 1st puts the first cell on a Monday; for example, a
        // month that begins on a Wednesday starts two days earlier.
        Calendar cursor = (Calendar) monthStart.clone();
        cursor.add(Calendar.DAY_OF_MONTH, -offset);

        // Each pass fills one cell and moves the cursor forward a day, so the grid always spans 42
        // consecutive dates. Cells after the month's last day are taken from the next month.
        for (int i = 0; i < GRID_SIZE; i++) {
            Date date = cursor.getTime();
            ReviewCalendarDay day = new ReviewCalendarDay();
            day.date = yyyyMMdd.format(date);
            day.dayOfMonth = cursor.get(Calendar.DAY_OF_MONTH);

            // Calendar months are 0-based, so 1 is added to compare with the 1-12 month argument.
            int currentCalendarMonth = cursor.get(Calendar.MONTH) + 1;
            if (currentCalendarMonth != month) {
                day.status = ReviewDayStatus.OUT_OF_MONTH;
            } else {
                ReviewCalendarDay origin = sourceMap.get(day.date);
                if (origin != null) {
                    day.status = origin.status;
                    day.pendingCount = origin.pendingCount;
                    day.reviewedCount = origin.reviewedCount;
                    day.items.addAll(origin.items);
                } else {
                    day.status = ReviewDayStatus.EMPTY;
                }

                // Today's cell keeps a PENDING, OVERDUE or REVIEWED status from the response. With
                // no entry, or an entry that is EMPTY or has any other status, it is shown as
                // TODAY instead.
                if (isCurrentMonth && day.dayOfMonth == todayDay) {
                    ReviewCalendarDay todayOrigin = sourceMap.get(day.date);
                    if (todayOrigin != null && todayOrigin.status == ReviewDayStatus.PENDING) {
                        day.status = ReviewDayStatus.PENDING;
                        day.pendingCount = todayOrigin.pendingCount;
                    } else if (todayOrigin != null && todayOrigin.status == ReviewDayStatus.OVERDUE) {
                        day.status = ReviewDayStatus.OVERDUE;
                        day.pendingCount = todayOrigin.pendingCount;
                    } else if (todayOrigin != null && todayOrigin.status == ReviewDayStatus.REVIEWED) {
                        day.status = ReviewDayStatus.REVIEWED;
                        day.reviewedCount = todayOrigin.reviewedCount;
                    } else {
                        day.status = ReviewDayStatus.TODAY;
                    }
                }
            }

            grid.add(day);
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        return grid;
    }

    /**
     * Calendar.MONDAY=2 映射为 0，… Calendar.SUNDAY=1 映射为 6。
     *
     * @param calendarDay {@link Calendar#SUNDAY} ~ {@link Calendar#SATURDAY}
     * @return 周一首列下的偏移量 0~6
     */
    private static int toMondayIndex(int calendarDay) {
        // Adding 5 before the modulo shifts Monday (2) to 0 and Sunday (1) to 6; Wednesday (4)
        // gives 2.
        return (calendarDay + 5) % 7;
    }
}
