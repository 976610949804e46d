/*
 * Builds the Intents that open each vocabulary screen and, for most screens, starts them. Most
 * open* methods first call VocabClickGuard.tryAcquire and return quietly when it refuses, then
 * start an Intent from the matching public create* builder, which callers can also use to get the
 * Intent without starting it. Overloads chain down to one fullest variant per screen, filling the
 * missing arguments with null, false, 0 or a fixed source string. Most optional extras are written
 * only when non-empty or positive, so the receiving screen sees an absent key instead of an empty
 * value. Sessions travel as Gson JSON, and word lists as text from VocabUnitWordListCodec.
 */
package com.galtetix.launcher.ui.vocab.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.StudentReportActivity;
import com.galtetix.launcher.ui.vocab.model.LevelTestSession;
import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.ui.VocabHomeActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLearnActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestDetailActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestPracticeActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabLevelTestRecordActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabPracticeActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabPracticeSummaryActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabReviewActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabReviewCalendarActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabWordSelectActivity;
import com.galtetix.launcher.ui.vocab.ui.VocabWordbookActivity;
import com.galtetix.launcher.ui.vocab.util.VocabClickGuard;
import com.galtetix.launcher.ui.vocab.util.VocabUnitWordListCodec;
import com.galtetix.launcher.util.Helper;

/**
 * A holder of static methods only; every screen launch in the vocabulary flow is meant to build
 * its extras through these methods, so the extra keys stay the same across screens.
 */
public final class VocabNavigator {
    /**
     * The private constructor stops anyone from creating an instance.
     */
    private VocabNavigator() {
    }

    /**
     * Click-guarded plain launch of the home screen; no Intent flags are added here, unlike
     * backToHome.
     */
    public static void openHome(Context context) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createHomeIntent(context));
    }

    /**
     * Not click-guarded. The caller is returning from a finished flow, so one call always starts
     * home.
     */
    public static void backToHome(Context context) {
        Intent intent = createHomeIntent(context);
        // CLEAR_TOP finishes the activities stacked above an existing home screen in the task, and
        // SINGLE_TOP makes that existing instance take the Intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // Only an Activity context can be finished; with an application or service context, home
        // is started and nothing is closed.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Leaves out the edition and book display names, so only the id, unit name and scope extras
     * that are non-empty reach the learn screen.
     */
    public static void openLearn(Context context, String unitId, String bookId, String unitName) {
        openLearn(context, unitId, bookId, unitName, null, null);
    }

    public static void openLearn(Context context, String unitId, String bookId, String unitName,
                                 String editionName, String bookNameForPractice) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        // The word list, list source and retry flag are null or false, so the learn screen gets no
        // word-list JSON, no list source and no retry marker. It has to load the unit by its id.
        context.startActivity(createLearnIntent(context, unitId, bookId, unitName, (UnitWordList) null,
                null, false, editionName, bookNameForPractice));
    }

    /**
     * The learn session opened from the wordbook has no unit or book id. The words come only from
     * the encoded list, and the fixed list source "NOTEBOOK_NEW" tells the screen where they came
     * from.
     */
    public static void openLearnFromWordbook(Context context, UnitWordList unitWordList) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createLearnIntent(context, null, null, null, unitWordList,
                "NOTEBOOK_NEW"));
    }

    /**
     * Same as the full variant with fromRetryPractice set to false.
     */
    public static void openLearnWithWordList(Context context, String unitId, String bookId, String unitName, UnitWordList unitWordList,
                                             String listSource) {
        openLearnWithWordList(context, unitId, bookId, unitName, unitWordList, listSource, false);
    }

    public static void openLearnWithWordList(Context context, String unitId, String bookId, String unitName, UnitWordList unitWordList,
                                             String listSource, boolean fromRetryPractice) {
        // A null or empty listSource becomes "UNIT". For example, openLearnWithWordList(ctx, "u1",
        // "b1", "Unit 1", list, "") sends vocab_extra_list_source = "UNIT".
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        Intent intent = createLearnIntent(context, unitId, bookId, unitName, unitWordList,
                TextUtils.isEmpty(listSource) ? "UNIT" : listSource,
                fromRetryPractice);
        // CLEAR_TOP clears any activities above an existing VocabLearnActivity in the task, so a
        // new word list does not stack a second learn screen on top of the old flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Convenience chain: the unit name, then the book id, fall back to null and are then left out
     * of the Intent.
     */
    public static void openLearn(Context context, String unitId, String bookId) {
        openLearn(context, unitId, bookId, null);
    }

    public static void openLearn(Context context, String unitId) {
        openLearn(context, unitId, null);
    }

    /**
     * Plan and schedule ids of 0 are never written, because createReviewIntent only adds ids
     * greater than zero. The review screen therefore gets neither key.
     */
    public static void openReview(Context context) {
        openReview(context, 0L, 0L);
    }

    public static void openReview(Context context, long planId, long scheduleId) {
        openReview(context, planId, scheduleId, null);
    }

    /**
     * Click-guarded start of the review screen. A null or empty scopeLabel leaves out the
     * scope-label extra.
     */
    public static void openReview(Context context, long planId, long scheduleId, String scopeLabel) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createReviewIntent(context, planId, scheduleId, scopeLabel));
    }

    /**
     * The type is passed as given. createWordbookIntent turns a null or empty type into "word".
     */
    public static void openWordbook(Context context, String type) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createWordbookIntent(context, type));
    }

    public static void openLevelTest(Context context) {
        openLevelTest(context, null, null);
    }

    /**
     * The edition and book names become the shared scope extras. With the no-argument overload,
     * both are null and the Intent has no extras.
     */
    public static void openLevelTest(Context context, String editionName, String bookNameForPractice) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createLevelTestIntent(context, editionName, bookNameForPractice));
    }

    /**
     * The report subject key comes from the current grade through resolveReportSubjectEn.
     * StudentReportActivity.openActivityFromVocab builds and starts that Intent, not this class.
     */
    public static void openReport(Context context, String subjectType) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        StudentReportActivity.openActivityFromVocab(context, resolveReportSubjectEn());
    }

    /**
     * Maps the current grade's school stage to the English subject key used by the report page.
     */
    private static String resolveReportSubjectEn() {
        // The value that SubjectBase.PJHCByGrade returns for the global Helper.grade picks the
        // key. A result of 1 gives "english3", 3 gives "english2", and any other value, 2
        // included, falls to "english".
        switch (SubjectBase.PJHCByGrade(Helper.grade)) {
            case 1:
                return "english3";
            case 3:
                return "english2";
            default:
                return "english";
        }
    }

    /**
     * Click-guarded start of level-test practice from explicit arguments. See
     * createLevelTestPracticeIntent for which of them are always written.
     */
    public static void openLevelTestPractice(Context context,
                                             String textbookName,
                                             long bookId,
                                             long[] unitIds,
                                             int questionCount) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createLevelTestPracticeIntent(context, textbookName, bookId, unitIds, questionCount));
    }

    /**
     * Resumes level-test practice from a saved session. The session must not be null, because its
     * fields are read directly after it is serialized.
     */
    public static void openLevelTestPracticeWithSession(Context context, LevelTestSession session) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        Intent intent = new Intent(context, VocabLevelTestPracticeActivity.class);
        // The whole session goes as JSON, so the practice screen can rebuild it without another
        // lookup.
        intent.putExtra("vocab_extra_level_test_session_json",
                GsonUtils.toJson(session));
        // The textbook name and book id are also copied into the same keys that
        // createLevelTestPracticeIntent uses. Screens that read those keys work the same whether
        // they were started from a session or from arguments.
        if (!TextUtils.isEmpty(session.textbookName)) {
            intent.putExtra("vocab_extra_textbook_name", session.textbookName);
        }
        // Unlike createLevelTestPracticeIntent, which always writes the book id, a book id of 0 or
        // less leaves the key absent here.
        if (session.bookId > 0) {
            intent.putExtra("vocab_extra_level_test_book_id", session.bookId);
        }
        context.startActivity(intent);
    }

    public static void openLevelTestDetail(Context context, String levelTestId) {
        openLevelTestDetail(context, levelTestId, false);
    }

    public static void openLevelTestDetail(Context context, String levelTestId, boolean openArchiveReport) {
        // The guard is consulted first. A null or empty levelTestId then returns without
        // launching, because the detail screen cannot load a report without it.
        if (!VocabClickGuard.tryAcquire() || TextUtils.isEmpty(levelTestId)) {
            return;
        }
        context.startActivity(createLevelTestDetailIntent(context, levelTestId, openArchiveReport));
    }

    public static void openStudyRecord(Context context) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createStudyRecordIntent(context));
    }

    public static void openReviewCalendar(Context context) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createReviewCalendarIntent(context));
    }

    public static void openWordSelect(Context context, String unitId, String bookId, String unitName, long learnSessionId, UnitWordList unitWordList) {
        openWordSelect(context, unitId, bookId, unitName, learnSessionId, unitWordList, false);
    }

    /**
     * Click-guarded word-select launch that also passes a word list and the retry flag. Unlike the
     * four-id variant below, it does not require a unit id.
     */
    public static void openWordSelect(Context context, String unitId, String bookId, String unitName, long learnSessionId, UnitWordList unitWordList,
                                      boolean fromRetryPractice) {
        if (!VocabClickGuard.tryAcquire()) {
            return;
        }
        context.startActivity(createWordSelectIntent(context, unitId, bookId, unitName, learnSessionId, unitWordList, fromRetryPractice));
    }

    /**
     * This overload refuses an empty unitId, because without a word list the select screen has
     * only the unit id to work with.
     */
    public static void openWordSelect(Context context, String unitId, String bookId, String unitName, long learnSessionId) {
        if (!VocabClickGuard.tryAcquire() || TextUtils.isEmpty(unitId)) {
            return;
        }
        context.startActivity(createWordSelectIntent(context, unitId, bookId, unitName, learnSessionId));
    }

    /**
     * An empty unitId stops the launch. createPracticeFromUnitIntent writes the id with no check
     * of its own.
     */
    public static void openPracticeFromUnit(Context context, String unitId) {
        if (!VocabClickGuard.tryAcquire() || TextUtils.isEmpty(unitId)) {
            return;
        }
        context.startActivity(createPracticeFromUnitIntent(context, unitId));
    }

    /**
     * Chain: allowMastered and fromRetryPractice default to false, and the unit, edition and book
     * names default to null.
     */
    public static void openPracticeFromWords(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                             long learnSessionId) {
        openPracticeFromWords(context, wordIds, sourcePage, bookId, unitId, learnSessionId, false);
    }

    public static void openPracticeFromWords(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                             long learnSessionId, boolean allowMastered) {
        openPracticeFromWords(context, wordIds, sourcePage, bookId, unitId, learnSessionId, allowMastered, false);
    }

    public static void openPracticeFromWords(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                             long learnSessionId, boolean allowMastered, boolean fromRetryPractice) {
        openPracticeFromWords(context, wordIds, sourcePage, bookId, unitId, null, learnSessionId, allowMastered,
                fromRetryPractice, null, null);
    }

    public static void openPracticeFromWords(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                             String unitName, long learnSessionId, boolean allowMastered, boolean fromRetryPractice,
                                             String editionName, String bookNameForPractice) {
        // wordIds must not be null, because its length is read directly. An empty array returns
        // without launching, since practice needs at least one word.
        if (!VocabClickGuard.tryAcquire() || wordIds.length == 0) {
            return;
        }
        context.startActivity(createPracticeFromWordsIntent(context, wordIds, sourcePage, bookId, unitId, unitName, learnSessionId,
                allowMastered, fromRetryPractice, editionName, bookNameForPractice));
    }

    /**
     * Correction practice over chosen words. It always marks correction mode and source page
     * "wordbook", and sends no allow-mastered, book, unit or session extras. wordIds must be
     * non-null, and an empty array is ignored.
     */
    public static void openCorrectionPractice(Context context, String[] wordIds) {
        if (!VocabClickGuard.tryAcquire() || wordIds.length == 0) {
            return;
        }
        Intent intent = new Intent(context, VocabPracticeActivity.class);
        intent.putExtra("vocab_extra_word_ids", wordIds);
        intent.putExtra("vocab_extra_correction_mode", true);
        intent.putExtra("vocab_extra_source_page", "wordbook");
        context.startActivity(intent);
    }

    /**
     * Defaults the list source to "UNIT" for summaries after unit learning.
     */
    public static void openPracticeSummary(Context context,
                                           UnitWordList unitWordList,
                                           String[] retryWordIds,
                                           String bookId,
                                           String unitId,
                                           String unitName,
                                           long learnSessionId,
                                           int wordCount,
                                           int correctCount,
                                           int wrongCount,
                                           int scorePoint) {
        openPracticeSummary(context, unitWordList, retryWordIds, bookId, unitId, unitName,
                learnSessionId, wordCount, correctCount, wrongCount, scorePoint, "UNIT");
    }

    /**
     * Starts the summary without consulting VocabClickGuard. The fixed arguments mark the source
     * "learn", pass no review session id (0) or scope label, set hasNextGroup to false and show
     * the intro.
     */
    public static void openPracticeSummary(Context context,
                                           UnitWordList unitWordList,
                                           String[] retryWordIds,
                                           String bookId,
                                           String unitId,
                                           String unitName,
                                           long learnSessionId,
                                           int wordCount,
                                           int correctCount,
                                           int wrongCount,
                                           int scorePoint,
                                           String listSource) {
        context.startActivity(createPracticeSummaryIntent(context, unitWordList, retryWordIds, bookId, unitId, unitName,
                learnSessionId, wordCount, correctCount, wrongCount, scorePoint, "learn",
                0L, false, null, true, listSource));
    }

    /**
     * Review summary on the shared summary screen. The scope label is sent both as the unit name
     * and as the review scope label. No retry ids, book id, unit id or learn session id are
     * passed, and the summary source is "review".
     */
    public static void openReviewSummary(Context context,
                                         UnitWordList unitWordList,
                                         long apiSessionId,
                                         boolean hasNextGroup,
                                         String scopeLabel,
                                         int wordCount,
                                         int correctCount,
                                         int wrongCount,
                                         int scorePoint,
                                         boolean showIntro) {
        Intent intent = createPracticeSummaryIntent(context, unitWordList, null, null, null, scopeLabel,
                0L, wordCount, correctCount, wrongCount, scorePoint, "review",
                apiSessionId, hasNextGroup, scopeLabel, showIntro, null);
        context.startActivity(intent);
    }

    /**
     * Summary reopened from a record. The reward points are 0 and are still written, since the
     * builder always writes the counts. The intro is off and there are no retry ids or session
     * ids.
     */
    public static void openPracticeSummaryFromRecord(Context context,
                                                     UnitWordList unitWordList,
                                                     String bookId,
                                                     String unitId,
                                                     String unitName,
                                                     int wordCount,
                                                     int correctCount,
                                                     int wrongCount) {
        context.startActivity(createPracticeSummaryIntent(context, unitWordList, null, bookId, unitId, unitName,
                0L, wordCount, correctCount, wrongCount, 0, "learn",
                0L, false, null, false, null));
    }

    /**
     * Uses only the session's own unit and book names, with no edition name.
     */
    public static void openPracticeWithSession(Context context, PracticeSession session) {
        openPracticeWithSession(context, session, null, null, null);
    }

    /**
     * Starts practice from a saved session without consulting the click guard. The session must
     * not be null, because its fields are read directly.
     */
    public static void openPracticeWithSession(Context context, PracticeSession session, String editionName,
                                               String bookNameForPractice, String unitNameForPractice) {
        Intent intent = new Intent(context, VocabPracticeActivity.class);
        intent.putExtra("vocab_extra_practice_session_json",
                GsonUtils.toJson(session));
        if (!TextUtils.isEmpty(session.unitId)) {
            intent.putExtra("vocab_extra_unit_id", session.unitId);
        }
        // For the unit name, a non-empty caller value wins over the session's. For example,
        // unitNameForPractice "Unit 2" with session.unitName "Unit 1" sends "Unit 2", and an empty
        // caller value sends "Unit 1".
        String finalUnitName = !TextUtils.isEmpty(unitNameForPractice) ? unitNameForPractice : session.unitName;
        // For the book name the order is reversed: a non-empty session.bookName wins over
        // bookNameForPractice, which is used only when the session has none.
        putHomeScopeExtras(intent, editionName,
                !TextUtils.isEmpty(session.bookName) ? session.bookName : bookNameForPractice, finalUnitName);
        if (session.bookId > 0) {
            // Converted to a String because createLearnIntent, createWordSelectIntent and the
            // practice builders all write vocab_extra_book_id as a String, so the receiver reads
            // one type.
            intent.putExtra("vocab_extra_book_id", String.valueOf(session.bookId));
        }
        context.startActivity(intent);
    }

    /**
     * Starts review from a saved session without the click guard. The session must not be null.
     */
    public static void openReviewWithSession(Context context, ReviewSession session) {
        Intent intent = new Intent(context, VocabReviewActivity.class);
        intent.putExtra("vocab_extra_review_session_json",
                GsonUtils.toJson(session));
        // The book name takes priority for the scope-label extra, and the session's scopeLabel is
        // used only when the book name is empty. When both are empty, the key is absent.
        if (!TextUtils.isEmpty(session.bookName)) {
            intent.putExtra("vocab_extra_review_scope_label", session.bookName);
        } else if (!TextUtils.isEmpty(session.scopeLabel)) {
            intent.putExtra("vocab_extra_review_scope_label", session.scopeLabel);
        }
        context.startActivity(intent);
    }

    public static Intent createHomeIntent(Context context) {
        return new Intent(context, VocabHomeActivity.class);
    }

    /**
     * Convenience chain down to the full builder, with no word list, list source, retry flag or
     * display names.
     */
    public static Intent createLearnIntent(Context context, String unitId, String bookId, String unitName) {
        return createLearnIntent(context, unitId, bookId, unitName, (UnitWordList) null, null);
    }

    public static Intent createLearnIntent(Context context, String unitId, String bookId, String unitName,
                                           UnitWordList unitWordList, String listSource) {
        return createLearnIntent(context, unitId, bookId, unitName, unitWordList, listSource, false);
    }

    public static Intent createLearnIntent(Context context, String unitId, String bookId, String unitName,
                                           UnitWordList unitWordList, String listSource,
                                           boolean fromRetryPractice) {
        return createLearnIntent(context, unitId, bookId, unitName, unitWordList, listSource,
                fromRetryPractice, null, null);
    }

    /**
     * Fullest learn builder. Every extra is optional and is skipped when empty or false, so
     * callers that pass only a unit id get an Intent with just that key.
     */
    public static Intent createLearnIntent(Context context, String unitId, String bookId, String unitName,
                                           UnitWordList unitWordList, String listSource,
                                           boolean fromRetryPractice,
                                           String editionName, String bookNameForPractice) {
        Intent intent = new Intent(context, VocabLearnActivity.class);
        if (!TextUtils.isEmpty(unitId)) {
            intent.putExtra("vocab_extra_unit_id", unitId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            intent.putExtra("vocab_extra_book_id", bookId);
        }
        // The unit name goes through the shared scope helper, which writes vocab_extra_unit_name,
        // alongside the edition and book names.
        putHomeScopeExtras(intent, editionName, bookNameForPractice, unitName);
        if (!TextUtils.isEmpty(listSource)) {
            intent.putExtra("vocab_extra_list_source", listSource);
        }
        if (fromRetryPractice) {
            intent.putExtra("vocab_extra_from_retry_practice", true);
        }
        // The list is encoded even when null, and the JSON extra is written only when the codec
        // returns non-empty text.
        String unitWordListJson = VocabUnitWordListCodec.encode(unitWordList);
        if (!TextUtils.isEmpty(unitWordListJson)) {
            intent.putExtra("vocab_extra_unit_word_list_json", unitWordListJson);
        }
        return intent;
    }

    public static Intent createLearnIntent(Context context, String unitId, String bookId) {
        return createLearnIntent(context, unitId, bookId, null);
    }

    public static Intent createLearnIntent(Context context, String unitId) {
        return createLearnIntent(context, unitId, null);
    }

    public static Intent createReviewIntent(Context context) {
        return createReviewIntent(context, 0L, 0L);
    }

    public static Intent createReviewIntent(Context context, long planId, long scheduleId) {
        return createReviewIntent(context, planId, scheduleId, null);
    }

    /**
     * Ids of 0 or less are treated as "not set" and are left out, so the no-argument review
     * overloads produce an Intent with no extras unless a scope label is given.
     */
    public static Intent createReviewIntent(Context context, long planId, long scheduleId, String scopeLabel) {
        Intent intent = new Intent(context, VocabReviewActivity.class);
        if (planId > 0) {
            intent.putExtra("vocab_extra_review_plan_id", planId);
        }
        if (scheduleId > 0) {
            intent.putExtra("vocab_extra_review_schedule_id", scheduleId);
        }
        if (!TextUtils.isEmpty(scopeLabel)) {
            intent.putExtra("vocab_extra_review_scope_label", scopeLabel);
        }
        return intent;
    }

    public static Intent createWordbookIntent(Context context, String type) {
        Intent intent = new Intent(context, VocabWordbookActivity.class);
        // A null or empty type falls back to "word", so the wordbook screen always finds this key.
        intent.putExtra("vocab_extra_wordbook_type",
                TextUtils.isEmpty(type) ? "word" : type);
        return intent;
    }

    public static Intent createLevelTestIntent(Context context) {
        return createLevelTestIntent(context, null, null);
    }

    /**
     * No unit name is passed, so only the edition and book names can be added.
     */
    public static Intent createLevelTestIntent(Context context, String editionName, String bookNameForPractice) {
        Intent intent = new Intent(context, VocabLevelTestActivity.class);
        putHomeScopeExtras(intent, editionName, bookNameForPractice, null);
        return intent;
    }

    /**
     * The book id and question count are always written, even when zero or negative. The textbook
     * name and unit ids are added only when present, and a null or empty unitIds array leaves that
     * key absent.
     */
    public static Intent createLevelTestPracticeIntent(Context context,
                                                       String textbookName,
                                                       long bookId,
                                                       long[] unitIds,
                                                       int count) {
        Intent intent = new Intent(context, VocabLevelTestPracticeActivity.class);
        if (!TextUtils.isEmpty(textbookName)) {
            intent.putExtra("vocab_extra_textbook_name", textbookName);
        }
        intent.putExtra("vocab_extra_level_test_book_id", bookId);
        if (unitIds != null && unitIds.length > 0) {
            intent.putExtra("vocab_extra_level_test_unit_ids", unitIds);
        }
        intent.putExtra("vocab_extra_level_test_question_count", count);
        return intent;
    }

    public static Intent createLevelTestDetailIntent(Context context, String levelTestId) {
        return createLevelTestDetailIntent(context, levelTestId, false);
    }

    /**
     * Both extras are always written. This builder does not check levelTestId, so an Intent built
     * directly can carry a null id; openLevelTestDetail filters empty ids first.
     */
    public static Intent createLevelTestDetailIntent(Context context, String levelTestId, boolean openArchiveReport) {
        Intent intent = new Intent(context, VocabLevelTestDetailActivity.class);
        intent.putExtra("vocab_extra_level_test_id", levelTestId);
        intent.putExtra("vocab_extra_show_level_test_report", openArchiveReport);
        return intent;
    }

    @Deprecated
    public static Intent createReportIntent(Context context, String subjectType) {
        Intent intent = new Intent(context, StudentReportActivity.class);
        intent.putExtra("subjectEn", resolveReportSubjectEn());
        intent.putExtra("com", "Term");
        intent.putExtra("chapterId", "");
        intent.putExtra("chapterName", "");
        intent.putExtra("fromVocab", true);
        return intent;
    }

    /**
     * The study record entry opens VocabLevelTestRecordActivity, with no extras.
     */
    public static Intent createStudyRecordIntent(Context context) {
        return new Intent(context, VocabLevelTestRecordActivity.class);
    }

    /**
     * Opens the review calendar screen, with no extras.
     */
    public static Intent createReviewCalendarIntent(Context context) {
        return new Intent(context, VocabReviewCalendarActivity.class);
    }

    /**
     * Chain: fromRetryPractice defaults to false, and the edition and book names default to null.
     */
    public static Intent createWordSelectIntent(Context context, String unitId, String bookId, String unitName, long learnSessionId,
                                                UnitWordList unitWordList) {
        return createWordSelectIntent(context, unitId, bookId, unitName, learnSessionId, unitWordList, false);
    }

    public static Intent createWordSelectIntent(Context context, String unitId, String bookId, String unitName, long learnSessionId,
                                                UnitWordList unitWordList, boolean fromRetryPractice) {
        return createWordSelectIntent(context, unitId, bookId, unitName, learnSessionId, unitWordList, fromRetryPractice,
                null, null);
    }

    /**
     * Builds the base Intent with the name-based overload, then adds the retry flag and the
     * encoded word list, each only when set or non-empty.
     */
    public static Intent createWordSelectIntent(Context context, String unitId, String bookId, String unitName, long learnSessionId,
                                                UnitWordList unitWordList, boolean fromRetryPractice,
                                                String editionName, String bookNameForPractice) {
        Intent intent = createWordSelectIntent(context, unitId, bookId, unitName, learnSessionId, editionName, bookNameForPractice);
        if (fromRetryPractice) {
            intent.putExtra("vocab_extra_from_retry_practice", true);
        }
        String unitWordListJson = VocabUnitWordListCodec.encode(unitWordList);
        if (!TextUtils.isEmpty(unitWordListJson)) {
            intent.putExtra("vocab_extra_unit_word_list_json", unitWordListJson);
        }
        return intent;
    }

    /**
     * The two nulls resolve to the overload with edition and book name Strings, because null
     * cannot fill the primitive boolean in the word-list overload.
     */
    public static Intent createWordSelectIntent(Context context, String unitId, String bookId, String unitName, long learnSessionId) {
        return createWordSelectIntent(context, unitId, bookId, unitName, learnSessionId, null, null);
    }

    /**
     * Base word-select builder. The ids and names are added only when non-empty, and the learn
     * session id only when it is greater than zero.
     */
    public static Intent createWordSelectIntent(Context context, String unitId, String bookId, String unitName, long learnSessionId,
                                                String editionName, String bookNameForPractice) {
        Intent intent = new Intent(context, VocabWordSelectActivity.class);
        if (!TextUtils.isEmpty(unitId)) {
            intent.putExtra("vocab_extra_unit_id", unitId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            intent.putExtra("vocab_extra_book_id", bookId);
        }
        putHomeScopeExtras(intent, editionName, bookNameForPractice, unitName);
        if (learnSessionId > 0) {
            intent.putExtra("vocab_extra_learn_session_id", learnSessionId);
        }
        return intent;
    }

    /**
     * The unit id is written even when null or empty here, and the source page is fixed to
     * "learn".
     */
    public static Intent createPracticeFromUnitIntent(Context context, String unitId) {
        Intent intent = new Intent(context, VocabPracticeActivity.class);
        intent.putExtra("vocab_extra_unit_id", unitId);
        intent.putExtra("vocab_extra_source_page", "learn");
        return intent;
    }

    /**
     * Chains through allowMastered = false and fromRetryPractice = false to the full builder.
     */
    public static Intent createPracticeFromWordsIntent(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                                       long learnSessionId) {
        return createPracticeFromWordsIntent(context, wordIds, sourcePage, bookId, unitId, learnSessionId, false);
    }

    public static Intent createPracticeFromWordsIntent(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                                       long learnSessionId, boolean allowMastered) {
        return createPracticeFromWordsIntent(context, wordIds, sourcePage, bookId, unitId, learnSessionId, allowMastered, false);
    }

    public static Intent createPracticeFromWordsIntent(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                                       long learnSessionId, boolean allowMastered, boolean fromRetryPractice) {
        return createPracticeFromWordsIntent(context, wordIds, sourcePage, bookId, unitId, null, learnSessionId,
                allowMastered, fromRetryPractice, null, null);
    }

    /**
     * Fullest word-practice builder. The word ids, allow-mastered flag and source page are always
     * written, even if sourcePage is null. The retry flag, ids, names and a positive learn session
     * id are optional.
     */
    public static Intent createPracticeFromWordsIntent(Context context, String[] wordIds, String sourcePage, String bookId, String unitId,
                                                       String unitName, long learnSessionId, boolean allowMastered, boolean fromRetryPractice,
                                                       String editionName, String bookNameForPractice) {
        Intent intent = new Intent(context, VocabPracticeActivity.class);
        intent.putExtra("vocab_extra_word_ids", wordIds);
        intent.putExtra("vocab_extra_allow_mastered", allowMastered);
        intent.putExtra("vocab_extra_source_page", sourcePage);
        if (fromRetryPractice) {
            intent.putExtra("vocab_extra_from_retry_practice", true);
        }
        if (!TextUtils.isEmpty(bookId)) {
            intent.putExtra("vocab_extra_book_id", bookId);
        }
        if (!TextUtils.isEmpty(unitId)) {
            intent.putExtra("vocab_extra_unit_id", unitId);
        }
        putHomeScopeExtras(intent, editionName, bookNameForPractice, unitName);
        if (learnSessionId > 0) {
            intent.putExtra("vocab_extra_learn_session_id", learnSessionId);
        }
        return intent;
    }

    /**
     * One builder serves both learn and review summaries. summarySource ("learn" or "review" from
     * the callers shown) tells the screen which set of extras applies. Fields meant for the other
     * mode are passed as null, 0 or false and are mostly skipped.
     */
    public static Intent createPracticeSummaryIntent(Context context,
                                                     UnitWordList unitWordList,
                                                     String[] retryWordIds,
                                                     String bookId,
                                                     String unitId,
                                                     String unitName,
                                                     long learnSessionId,
                                                     int wordCount,
                                                     int correctCount,
                                                     int wrongCount,
                                                     int scorePoint,
                                                     String summarySource,
                                                     long reviewApiSessionId,
                                                     boolean hasNextGroup,
                                                     String reviewScopeLabel,
                                                     boolean showPracticeSummaryIntro,
                                                     String listSource) {
        Intent intent = new Intent(context, VocabPracticeSummaryActivity.class);
        String unitWordListJson = VocabUnitWordListCodec.encode(unitWordList);
        if (!TextUtils.isEmpty(unitWordListJson)) {
            intent.putExtra("vocab_extra_unit_word_list_json", unitWordListJson);
        }
        // Retry word ids are added only when there is at least one, so a fully correct run sends
        // no retry key.
        if (retryWordIds != null && retryWordIds.length > 0) {
            intent.putExtra("vocab_extra_retry_word_ids", retryWordIds);
        }
        if (!TextUtils.isEmpty(bookId)) {
            intent.putExtra("vocab_extra_book_id", bookId);
        }
        if (!TextUtils.isEmpty(unitId)) {
            intent.putExtra("vocab_extra_unit_id", unitId);
        }
        if (!TextUtils.isEmpty(unitName)) {
            intent.putExtra("vocab_extra_unit_name", unitName);
        }
        if (learnSessionId > 0) {
            intent.putExtra("vocab_extra_learn_session_id", learnSessionId);
        }
        // The four counts are always written, even at zero, under keys renamed on the way in:
        // correctCount goes to mastered_count, wrongCount to unmastered_count, and scorePoint to
        // reward_points.
        intent.putExtra("vocab_extra_word_total", wordCount);
        intent.putExtra("vocab_extra_mastered_count", correctCount);
        intent.putExtra("vocab_extra_unmastered_count", wrongCount);
        intent.putExtra("vocab_extra_reward_points", scorePoint);
        if (!TextUtils.isEmpty(summarySource)) {
            intent.putExtra("vocab_extra_summary_source", summarySource);
        }
        if (reviewApiSessionId > 0) {
            intent.putExtra("vocab_extra_review_api_session_id", reviewApiSessionId);
        }
        // hasNextGroup and the intro flag are always written, so the summary screen never falls
        // back to its own default for them.
        intent.putExtra("vocab_extra_has_next_group", hasNextGroup);
        if (!TextUtils.isEmpty(reviewScopeLabel)) {
            intent.putExtra("vocab_extra_review_scope_label", reviewScopeLabel);
        }
        intent.putExtra("vocab_extra_show_practice_summary_intro", showPracticeSummaryIntro);
        if (!TextUtils.isEmpty(listSource)) {
            intent.putExtra("vocab_extra_list_source", listSource);
        }
        return intent;
    }

    /**
     * Writes the edition, book and unit display names under shared keys, each only when non-empty.
     * Builders that call it with a null name simply leave that key out.
     */
    private static void putHomeScopeExtras(Intent intent, String editionName, String bookNameForPractice,
                                            String unitNameForPractice) {
        if (!TextUtils.isEmpty(editionName)) {
            intent.putExtra("vocab_extra_edition_name", editionName);
        }
        if (!TextUtils.isEmpty(bookNameForPractice)) {
            intent.putExtra("vocab_extra_book_name", bookNameForPractice);
        }
        if (!TextUtils.isEmpty(unitNameForPractice)) {
            intent.putExtra("vocab_extra_unit_name", unitNameForPractice);
        }
    }
}
