/*
 * Routes a click on an English word task card to the right vocabulary screen, based on the task's
 * status and business type. Expired tasks (status 2) only show a toast. Completed tasks (status 1)
 * load their record and then open a summary or detail screen, while pending tasks open the review
 * or level test flow. Review tasks first try to resume a session by id and fall back to the plan
 * and schedule ids. Ids arrive as strings and go through parseLong, which turns bad values into 0,
 * so each branch treats a non-positive id as missing.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EnglishTaskBean;
import com.galtetix.launcher.ui.vocab.model.LevelTestDetailData;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordDetailVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabReportRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabReviewRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabStudyRecordRepository;

/**
 * 英语单词任务卡点击后的跳转。
 */
public final class VocabSchoolTaskJumpHelper {

    /**
     * These business type values are compared with getBizType() using exact, case-sensitive
     * equals.
     */
    public static final String BIZ_LEVEL_TEST = "ENGLISH_WORD_LEVEL_TEST";
    public static final String BIZ_REVIEW = "ENGLISH_WORD_REVIEW";

    private VocabSchoolTaskJumpHelper() {
    }

    public static void open(@Nullable Context context, @Nullable EnglishTaskBean task) {
        if (context == null || task == null) {
            return;
        }
        // Status is checked before bizType, so an expired task gets its own toast even when its
        // type is unknown or empty.
        if (task.getStatus() == 2) {
            ToastUtils.showShort(R.string.vocab_school_task_expired);
            return;
        }
        String bizType = task.getBizType();
        // Completed tasks are routed before the empty-bizType check. openCompletedTask handles a
        // null or unknown type with the generic load-failed toast.
        if (task.getStatus() == 1) {
            openCompletedTask(context, task, bizType);
            return;
        }
        if (TextUtils.isEmpty(bizType)) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        if (BIZ_REVIEW.equals(bizType)) {
            openReviewTask(context, task);
            return;
        }
        if (BIZ_LEVEL_TEST.equals(bizType)) {
            openLevelTestTask(context, task);
            return;
        }
        // Any other bizType falls through to the generic failure toast.
        ToastUtils.showShort(R.string.vocab_error_load_failed);
    }

    private static void openCompletedTask(@NonNull Context context,
                                          @NonNull EnglishTaskBean task,
                                          @Nullable String bizType) {
        if (BIZ_REVIEW.equals(bizType)) {
            openCompletedReviewSummary(context, task);
            return;
        }
        if (BIZ_LEVEL_TEST.equals(bizType)) {
            openCompletedLevelTestDetail(context, task);
            return;
        }
        ToastUtils.showShort(R.string.vocab_error_load_failed);
    }

    private static void openCompletedReviewSummary(@NonNull Context context, @NonNull EnglishTaskBean task) {
        // A completed review needs its session id, so a missing or unparsable one stops here.
        long sessionId = parseLong(task.getReviewSessionId());
        if (sessionId <= 0) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        // The scope label is worked out before the asynchronous load, and the callback uses that
        // captured value.
        String scopeLabel = resolveScopeLabel(task);
        // The summary opens only on success. Errors and logout just toast the returned message, or
        // the generic failure text when it is empty.
        new VocabStudyRecordRepository().loadDetail(sessionId, new VocabStudyRecordRepository.DetailCallback() {
            @Override
            public void onSuccess(@NonNull EnglishWordRecordDetailVo detail) {
                openReviewSummaryWithDetail(context, task, detail, sessionId, scopeLabel);
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(TextUtils.isEmpty(message)
                        ? context.getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String message) {
                ToastUtils.showShort(TextUtils.isEmpty(message)
                        ? context.getString(R.string.vocab_error_load_failed) : message);
            }
        });
    }

    private static void openReviewSummaryWithDetail(@NonNull Context context,
                                                    @NonNull EnglishTaskBean task,
                                                    @Nullable EnglishWordRecordDetailVo detail,
                                                    long sessionId,
                                                    @Nullable String scopeLabel) {
        String unitId = task.getUnitId();
        // Prefers the task's own unit name, then falls back to the record's session info.
        String unitName = !TextUtils.isEmpty(task.getUnitName())
                ? task.getUnitName()
                : detail != null && detail.sessionInfo != null
                ? detail.sessionInfo.unitName
                : null;
        UnitWordList summaryList =
                VocabApiMapper.toPracticeSummaryWordListFromRecord(detail, unitId, unitName);
        // An empty or null word list ends with a toast instead of opening an empty summary.
        if (summaryList.words == null || summaryList.words.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_empty_no_words);
            return;
        }
        EnglishWordRecordDetailVo.SessionInfo info =
                detail != null ? detail.sessionInfo : null;
        // Counts fall back when session info lacks them: the total uses the mapped word count, and
        // the mastered and unmastered counts use 0. Example: no sessionInfo and 12 mapped words
        // gives 12, 0 and 0.
        int wordTotal = info != null && info.wordTotal != null ? info.wordTotal : summaryList.words.size();
        int masterCount = info != null && info.masterCount != null ? info.masterCount : 0;
        int unmasterCount = info != null && info.unmasterCount != null ? info.unmasterCount : 0;
        // Tries scopeLabel, then unitName, then the title. resolveScopeLabel already ends with the
        // title, so unitName is used only when the task's unit, book and title are all empty and
        // the record supplied a unit name.
        String displayScope = !TextUtils.isEmpty(scopeLabel)
                ? scopeLabel
                : !TextUtils.isEmpty(unitName)
                ? unitName
                : task.getTitle();
        VocabNavigator.openReviewSummary(
                context,
                summaryList,
                sessionId,
                false,
                displayScope,
                wordTotal,
                masterCount,
                unmasterCount,
                0,
                false);
    }

    private static void openCompletedLevelTestDetail(@NonNull Context context, @NonNull EnglishTaskBean task) {
        // The record id for the detail screen comes from getLevelTestId.
        long recordId = parseLong(task.getLevelTestId());
        if (recordId <= 0) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        new VocabReportRepository().loadLevelTestDetail(recordId,
                new VocabReportRepository.LevelTestDetailCallback() {
                    @Override
                    public void onSuccess(@NonNull LevelTestDetailData data) {
                        // Navigation happens only after the detail loads successfully, and only
                        // the id, as a string, is passed to the detail screen.
                        VocabNavigator.openLevelTestDetail(context, String.valueOf(recordId));
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(TextUtils.isEmpty(message)
                                ? context.getString(R.string.vocab_error_load_failed) : message);
                    }

                    @Override
                    public void onLogout(String message) {
                        ToastUtils.showShort(TextUtils.isEmpty(message)
                                ? context.getString(R.string.vocab_error_load_failed) : message);
                    }
                });
    }

    private static void openReviewTask(@NonNull Context context, @NonNull EnglishTaskBean task) {
        String scopeLabel = resolveScopeLabel(task);
        long reviewSessionId = parseLong(task.getReviewSessionId());
        // A positive session id means there is a review to resume. Otherwise the plan route is
        // used at once.
        if (reviewSessionId > 0) {
            new VocabReviewRepository().resumeSession(reviewSessionId, scopeLabel,
                    new VocabReviewRepository.SessionCallback() {
                        @Override
                        public void onSuccess(@NonNull ReviewSession session) {
                            VocabNavigator.openReviewWithSession(context, session);
                        }

                        @Override
                        public void onEmpty() {
                            // An empty result and an error both fall back to the plan route, while
                            // logout stops with a toast.
                            openReviewByPlan(context, task, scopeLabel);
                        }

                        @Override
                        public void onError(String message) {
                            openReviewByPlan(context, task, scopeLabel);
                        }

                        @Override
                        public void onLogout(String message) {
                            ToastUtils.showShort(TextUtils.isEmpty(message)
                                    ? context.getString(R.string.vocab_error_load_failed) : message);
                        }
                    });
            // This return keeps the plan route from also running while the asynchronous resume is
            // pending.
            return;
        }
        openReviewByPlan(context, task, scopeLabel);
    }

    private static void openReviewByPlan(@NonNull Context context,
                                         @NonNull EnglishTaskBean task,
                                         @Nullable String scopeLabel) {
        long planId = parseLong(task.getPlanId());
        long scheduleId = parseLong(task.getScheduleId());
        // Either id alone is enough, and the jump fails only when both are missing or invalid.
        // Example: planId "" and scheduleId "88" open the review with 0 and 88.
        if (planId <= 0 && scheduleId <= 0) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        VocabNavigator.openReview(context, planId, scheduleId, scopeLabel);
    }

    private static void openLevelTestTask(@NonNull Context context, @NonNull EnglishTaskBean task) {
        // A pending level test task opens the level test entry without passing any task id.
        VocabNavigator.openLevelTest(context);
    }

    @Nullable
    private static String resolveScopeLabel(@NonNull EnglishTaskBean task) {
        // Prefers the unit name, then the book name, then the title, so the result is null or
        // empty only when the title is too.
        if (!TextUtils.isEmpty(task.getUnitName())) {
            return task.getUnitName();
        }
        if (!TextUtils.isEmpty(task.getBookName())) {
            return task.getBookName();
        }
        return task.getTitle();
    }

    private static long parseLong(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Trims before parsing. Null, empty, non-numeric or overflowing text gives 0. Example:
            // " 42 " gives 42, and "4x" gives 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
