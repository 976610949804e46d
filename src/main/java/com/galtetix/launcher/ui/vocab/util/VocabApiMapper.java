/*
 * Converts vocabulary API response objects into the app's local models (unit word lists, word
 * detail, practice, correction, review and level-test sessions and reports), and folds each submit
 * response back into the session it belongs to. The to… methods build fresh models from start or
 * list responses. The apply…Submit methods then update that same session object in place after
 * every answer, so callers create a session once and pass each submit result to the matching apply
 * method. Shared private helpers turn null values into "", 0 or default codes, so the returned
 * models rarely hold null. Practice steps travel as integer codes over the API and as Chinese step
 * labels locally; mapPracticeStep, mapReviewStep and their …ToApi counterparts convert between the
 * two. Question payloads arrive either as typed objects or as raw Gson JSON, and are parsed
 * typed-first with JSON-key fallbacks.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galtetix.launcher.ui.vocab.model.LevelTestDetailData;
import com.galtetix.launcher.ui.vocab.model.LevelTestSession;
import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.Question;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.Word;
import com.galtetix.launcher.ui.vocab.model.WordDetailData;
import com.galtetix.launcher.ui.vocab.model.WordLearningRecord;
import com.galtetix.launcher.ui.vocab.model.WordSummary;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCorrectionStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCorrectionSubmitVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordHomeVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLearnWordItemVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestDetailVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestQuestionPayloadVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestSubmitVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeCompleteVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeQuestionVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeSubmitVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeWordListVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordDetailVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCompleteVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewStartVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewSubmitVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordWordDetailVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordZrpdVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static conversion methods; it has no fields.
 */
public final class VocabApiMapper {
    /**
     * Private so the class is never instantiated.
     */
    private VocabApiMapper() {
    }

    /**
     * A null response or a null needSelectScope flag both count as false; only an explicit
     * Boolean.TRUE returns true.
     */
    public static boolean needsSelectScope(@Nullable EnglishWordHomeVo data) {
        return data != null && Boolean.TRUE.equals(data.needSelectScope);
    }

    /**
     * Builds a unit word list from learn-word items. unitId is stored as given, even when null,
     * while a null unitName becomes "". A null list returns an empty unit whose defaultWordId is
     * left unset, and null items are skipped.
     */
    @NonNull
    public static UnitWordList toUnitWordList(String unitId, String unitName, @Nullable List<EnglishWordLearnWordItemVo> list) {
        UnitWordList unit = new UnitWordList();
        unit.unitId = unitId;
        unit.unitName = unitName != null ? unitName : "";
        if (list == null) {
            return unit;
        }
        for (EnglishWordLearnWordItemVo item : list) {
            if (item == null) {
                continue;
            }
            WordSummary word = new WordSummary();
            word.wordId = idToString(item.wordId);
            word.spelling = safe(item.word);
            word.meaning = safe(item.meaningBrief);
            // practiceStatus uses the full mapFlowStatus table, while masteryStatus only separates
            // flowStatus 3, which is "MASTERED", from everything else, null included, which is
            // "UNMASTERED".
            word.practiceStatus = mapFlowStatus(item.flowStatus);
            word.masteryStatus = item.flowStatus != null && item.flowStatus == 3 ? "MASTERED" : "UNMASTERED";
            word.inWordbook = Boolean.TRUE.equals(item.inNewNotebook);
            word.wrongCount = item.wrongCount;
            unit.words.add(word);
        }
        // The default selection is the first word that survived the null filter. For example,
        // [null, item with id 7] gives defaultWordId "7"; if every item was null, the field keeps
        // its model default.
        if (!unit.words.isEmpty()) {
            unit.defaultWordId = unit.words.get(0).wordId;
        }
        return unit;
    }

    /**
     * The list must not be null. Items without a wordId are dropped, and unitId and unitName keep
     * the UnitWordList defaults. Ids, text and mastery come from VocabFormatUtil helpers rather
     * than the private helpers below, and every entry is marked inWordbook because the source is
     * the notebook itself.
     */
    @NonNull
    public static UnitWordList toUnitWordListFromWordbook(@NonNull List<EnglishWordNotebookItemVo> list) {
        UnitWordList unit = new UnitWordList();
        for (EnglishWordNotebookItemVo item : list) {
            if (item == null || item.wordId == null) {
                continue;
            }
            WordSummary word = new WordSummary();
            word.wordId = VocabFormatUtil.idToString(item.wordId);
            word.spelling = VocabFormatUtil.safe(item.word);
            word.meaning = VocabFormatUtil.notebookMeaning(item);
            word.masteryStatus = VocabFormatUtil.isNotebookMastered(item) ? "MASTERED" : "UNMASTERED";
            word.inWordbook = true;
            unit.words.add(word);
        }
        if (!unit.words.isEmpty()) {
            unit.defaultWordId = unit.words.get(0).wordId;
        }
        return unit;
    }

    /**
     * A null response gives an empty unit. Only items whose selectable flag is exactly
     * Boolean.TRUE are listed, so a null flag hides the word. practiceStatus here carries the
     * server's practiceLabel text instead of a mapFlowStatus code name, and a null wrongCount
     * becomes 0.
     */
    @NonNull
    public static UnitWordList toPracticeWordList(@Nullable EnglishWordPracticeWordListVo data) {
        UnitWordList unit = new UnitWordList();
        if (data == null) {
            return unit;
        }
        unit.unitId = idToString(data.unitId);
        unit.unitName = safe(data.unitName);
        if (data.words != null) {
            for (EnglishWordPracticeWordListVo.EnglishWordPracticeWordItemVo item : data.words) {
                if (item == null || !Boolean.TRUE.equals(item.selectable)) {
                    continue;
                }
                WordSummary word = new WordSummary();
                word.wordId = idToString(item.wordId);
                word.spelling = safe(item.word);
                word.meaning = safe(item.meaningBrief);
                word.practiceStatus = safe(item.practiceLabel);
                word.wrongCount = intValue(item.wrongCount);
                unit.words.add(word);
            }
        }
        if (!unit.words.isEmpty()) {
            unit.defaultWordId = unit.words.get(0).wordId;
        }
        return unit;
    }

    /**
     * Builds the word list shown after a practice round. unitId and unitName come from the caller
     * because the completion response is not read for them. masteryStatus uses the labels "已熟" and
     * "未熟", taken from sessionMastered, rather than the MASTERED/UNMASTERED codes used by
     * toUnitWordList, so consumers must compare against the matching pair.
     */
    @NonNull
    public static UnitWordList toPracticeSummaryWordList(@Nullable EnglishWordPracticeCompleteVo data, String unitId, String unitName) {
        UnitWordList list = new UnitWordList();
        list.unitId = unitId != null ? unitId : "";
        list.unitName = unitName != null ? unitName : "";
        if (data == null || data.words == null) {
            return list;
        }
        for (EnglishWordPracticeCompleteVo.WordSummaryVo item : data.words) {
            if (item == null) {
                continue;
            }
            WordSummary word = new WordSummary();
            word.wordId = idToString(item.wordId);
            word.spelling = safe(item.word);
            word.meaning = safe(item.meaningBrief);
            word.masteryStatus = Boolean.TRUE.equals(item.sessionMastered) ? "已熟" : "未熟";
            word.wrongCount = intValue(item.wrongCount);
            word.inWordbook = Boolean.TRUE.equals(item.inNewNotebook);
            list.words.add(word);
        }
        if (!list.words.isEmpty()) {
            list.defaultWordId = list.words.get(0).wordId;
        }
        return list;
    }

    /**
     * Same mapping as the practice summary, but unitId is always "" and only the caller's unitName
     * is kept.
     */
    @NonNull
    public static UnitWordList toReviewSummaryWordList(@Nullable EnglishWordReviewCompleteVo data, String unitName) {
        UnitWordList list = new UnitWordList();
        list.unitId = "";
        list.unitName = unitName != null ? unitName : "";
        if (data == null || data.words == null) {
            return list;
        }
        for (EnglishWordReviewCompleteVo.WordSummaryVo item : data.words) {
            if (item == null) {
                continue;
            }
            WordSummary word = new WordSummary();
            word.wordId = idToString(item.wordId);
            word.spelling = safe(item.word);
            word.meaning = safe(item.meaningBrief);
            word.masteryStatus = Boolean.TRUE.equals(item.sessionMastered) ? "已熟" : "未熟";
            word.wrongCount = intValue(item.wrongCount);
            word.inWordbook = Boolean.TRUE.equals(item.inNewNotebook);
            list.words.add(word);
        }
        if (!list.words.isEmpty()) {
            list.defaultWordId = list.words.get(0).wordId;
        }
        return list;
    }

    /**
     * Returns an empty array, never null, when there is no data or no retry ids. A null id becomes
     * "" through idToString and is then dropped, so [5, null, 9] gives {"5", "9"}.
     */
    @NonNull
    public static String[] toRetryWordIds(@Nullable EnglishWordPracticeCompleteVo data) {
        if (data == null || data.retryWordIds == null || data.retryWordIds.isEmpty()) {
            return new String[0];
        }
        List<String> ids = new ArrayList<>();
        for (Long id : data.retryWordIds) {
            String value = idToString(id);
            if (!TextUtils.isEmpty(value)) {
                ids.add(value);
            }
        }
        return ids.toArray(new String[0]);
    }

    /**
     * Rebuilds a practice summary from a stored record. The record's word items carry no wrong
     * count, so the count is tallied from the per-answer details first and then joined to the
     * words by wordId.
     */
    @NonNull
    public static UnitWordList toPracticeSummaryWordListFromRecord(
            @Nullable EnglishWordRecordDetailVo data,
            String unitId,
            String unitName) {
        UnitWordList list = new UnitWordList();
        list.unitId = unitId != null ? unitId : "";
        list.unitName = unitName != null ? unitName : "";
        if (data == null || data.words == null) {
            return list;
        }
        // Only details whose isCorrect is exactly Boolean.FALSE are counted, so a null isCorrect
        // is not a wrong answer. For example, details (7,false), (7,false), (7,true), (9,null)
        // give {7:2}; word 9 then gets wrongCount 0 because intValue maps the missing entry to 0.
        Map<Long, Integer> wrongByWord = new HashMap<>();
        if (data.details != null) {
            for (EnglishWordRecordDetailVo.DetailItem detail : data.details) {
                if (detail == null || detail.wordId == null || !Boolean.FALSE.equals(detail.isCorrect)) {
                    continue;
                }
                Integer wrong = wrongByWord.get(detail.wordId);
                wrongByWord.put(detail.wordId, wrong == null ? 1 : wrong + 1);
            }
        }
        for (EnglishWordRecordDetailVo.WordItem item : data.words) {
            if (item == null || item.wordId == null) {
                continue;
            }
            WordSummary word = new WordSummary();
            word.wordId = idToString(item.wordId);
            word.spelling = safe(item.word);
            word.meaning = safe(item.meaningBrief);
            // In a record, masterStatus 1 means "已熟"; null or any other value gives "未熟".
            word.masteryStatus = item.masterStatus != null && item.masterStatus == 1 ? "已熟" : "未熟";
            word.wrongCount = intValue(wrongByWord.get(item.wordId));
            word.inWordbook = Boolean.TRUE.equals(item.inNewNotebook);
            list.words.add(word);
        }
        if (!list.words.isEmpty()) {
            list.defaultWordId = list.words.get(0).wordId;
        }
        return list;
    }

    /**
     * data must not be null. Builds the Word together with a learning record that shares the same
     * wordId string, so the two stay linked.
     */
    @NonNull
    public static WordDetailData toWordDetail(@NonNull EnglishWordWordDetailVo data) {
        WordDetailData detail = new WordDetailData();
        Word word = new Word();
        detail.word = word;
        word.wordId = idToString(data.wordId);
        word.spelling = safe(data.word);
        word.phonetic = safe(data.phonetic);
        word.meaning = safe(data.meaning);
        word.wordSyllable = safe(data.wordSyllable);
        word.audioUrl = safe(data.audioUrl);
        // The new picture URL wins when it is non-empty; otherwise the older URL is used, or ""
        // when both are null.
        word.imageUrl = firstNonEmpty(data.wordPicNewUrl, data.wordPicUrl);
        word.encryptedFileCode = safe(data.encryptedFileCode);
        // One example entry is added when either sentence field is non-null; a non-null empty
        // string still creates an entry with blank text.
        if (data.exampleEn != null || data.exampleCn != null) {
            Word.WordExample example = new Word.WordExample();
            example.sentence = safe(data.exampleEn);
            example.translation = safe(data.exampleCn);
            example.audioUrl = safe(data.exampleAudioUrl);
            word.examples.add(example);
        }
        detail.record = new WordLearningRecord();
        detail.record.wordId = word.wordId;
        // Word detail uses the same flowStatus 3 test as the unit list, but with the "已熟"/"未熟"
        // labels.
        detail.record.masteryStatus = data.flowStatus != null && data.flowStatus == 3 ? "已熟" : "未熟";
        detail.record.inWordbook = Boolean.TRUE.equals(data.inNewNotebook);
        detail.record.wrongCount = intValue(data.wrongCount);
        // Null entries are skipped; the split word and its sound URL are copied with null turned
        // into "".
        if (data.zrpds != null) {
            for (EnglishWordZrpdVo item : data.zrpds) {
                if (item == null) {
                    continue;
                }
                Word.ZrpdItem zrpd = new Word.ZrpdItem();
                zrpd.splitWord = safe(item.splitWord);
                zrpd.splitSoundUrl = safe(item.splitSoundUrl);
                word.zrpds.add(zrpd);
            }
        }
        return detail;
    }

    /**
     * Creates a local practice session from the start response. unitId and unitName come from the
     * caller, and fallbackWordIds is used only when the server sends no word id list.
     */
    @NonNull
    public static PracticeSession toPracticeSession(
            @NonNull EnglishWordPracticeStartVo data,
            String unitId,
            String unitName,
            @Nullable List<String> fallbackWordIds) {
        PracticeSession session = new PracticeSession();
        session.sessionId = idToString(data.sessionId);
        session.apiSessionId = longValue(data.sessionId);
        session.sessionWordId = longValue(data.sessionWordId);
        session.unitId = unitId != null ? unitId : "";
        session.unitName = unitName != null ? unitName : "";
        session.bookName = data.bookName != null ? data.bookName.trim() : "";
        session.practiceType = intValue(data.currentPracticeStep);
        session.currentStep = mapPracticeStep(data.currentPracticeStep);
        session.wordId = idToString(data.wordId);
        // A non-empty server list replaces whatever the session already holds, and a null id
        // inside it becomes "". A null or empty server list falls back to the caller's ids, when
        // any were given.
        if (data.wordIds != null && !data.wordIds.isEmpty()) {
            session.wordIds.clear();
            for (Long id : data.wordIds) {
                session.wordIds.add(idToString(id));
            }
        } else if (fallbackWordIds != null) {
            session.wordIds.addAll(fallbackWordIds);
        }
        // The total is the first positive value of wordTotal, then totalCount, and otherwise the
        // number of word ids. For example, wordTotal null, totalCount 0 and 12 ids give 12.
        // totalCount is kept equal to wordTotal.
        session.wordTotal = resolvePracticeWordTotal(data.wordTotal, data.totalCount, session.wordIds.size());
        session.totalCount = session.wordTotal;
        session.wordDone = resolvePracticeWordDone(data.wordDone, data.currentIndex);
        // The server's currentIndex is 1-based and is shifted to 0-based, so 3 becomes 2 and 0 is
        // clamped to 0. When it is absent, the index follows the wordDone value resolved just
        // above.
        session.currentIndex = data.currentIndex != null
                ? Math.max(0, data.currentIndex - 1)
                : Math.max(0, session.wordDone);
        session.status = "IN_PROGRESS";
        // The question type follows currentPracticeStep. A wrongCount sent at the top level of the
        // response then overrides the one parsed from the payload.
        session.currentQuestion = toQuestion(data.questionPayload, data.wordId, data.currentPracticeStep);
        applyQuestionWrongCount(session.currentQuestion, data.wrongCount);
        // A negative or missing duration is stored as 0. Seconds are truncated, so 61999 ms gives
        // 61.
        session.durationMs = Math.max(0L, data.durationMs != null ? data.durationMs : 0L);
        session.elapsedSeconds = (int) (session.durationMs / 1000L);
        return session;
    }

    /**
     * Creates a session for correcting earlier mistakes. The correction response has no word id
     * list, totalCount or currentIndex, so the ids come only from the caller, the total comes from
     * wordTotal or the ids' count, and currentIndex simply equals wordDone. Unit and book fields
     * keep their defaults.
     */
    @NonNull
    public static PracticeSession toCorrectionSession(
            @NonNull EnglishWordCorrectionStartVo data,
            @Nullable List<String> fallbackWordIds) {
        PracticeSession session = new PracticeSession();
        session.correctionMode = true;
        session.sessionId = idToString(data.sessionId);
        session.apiSessionId = longValue(data.sessionId);
        session.sessionWordId = longValue(data.sessionWordId);
        session.practiceType = intValue(data.currentPracticeStep);
        session.currentStep = mapPracticeStep(data.currentPracticeStep);
        session.wordId = idToString(data.wordId);
        if (fallbackWordIds != null) {
            session.wordIds.addAll(fallbackWordIds);
        }
        session.wordTotal = resolvePracticeWordTotal(data.wordTotal, null, session.wordIds.size());
        session.totalCount = session.wordTotal;
        session.wordDone = resolvePracticeWordDone(data.wordDone, null);
        session.currentIndex = Math.max(0, session.wordDone);
        session.status = "IN_PROGRESS";
        // lastQuestion is true only for an explicit Boolean.TRUE.
        session.lastQuestion = Boolean.TRUE.equals(data.lastQuestion);
        session.currentQuestion = toQuestion(data.questionPayload, data.wordId, data.currentPracticeStep);
        applyQuestionWrongCount(session.currentQuestion, data.wrongCount);
        return session;
    }

    /**
     * Updates the session in place after a practice answer. Totals change only when the server
     * sends a positive wordTotal, so a 0 or null keeps the earlier value. These counts are written
     * before the completion checks, so a finished session still shows the final numbers.
     */
    public static void applyPracticeSubmit(@NonNull PracticeSession session, @NonNull EnglishWordPracticeSubmitVo data) {
        if (data.wordTotal != null && data.wordTotal > 0) {
            session.wordTotal = data.wordTotal;
            session.totalCount = data.wordTotal;
        }
        if (data.wordDone != null) {
            session.wordDone = Math.max(0, data.wordDone);
        }
        // The session completes here with no current question; the same happens below when no next
        // payload was sent.
        if (Boolean.TRUE.equals(data.allWordsDone)) {
            session.status = "COMPLETED";
            session.lastQuestion = true;
            session.currentQuestion = null;
            return;
        }
        // 没有下一题数据时按完成处理。
        if (data.questionPayload == null) {
            session.status = "COMPLETED";
            session.lastQuestion = true;
            session.currentQuestion = null;
            return;
        }
        // A nextPracticeStep means the next question uses that step, and currentIndex does not
        // move. Without a step but with a new wordId, the session moves to the next word, starting
        // at step 1 ("读"). With neither, the step and index stay as they were.
        if (data.nextPracticeStep != null) {
            session.practiceType = data.nextPracticeStep;
            session.currentStep = mapPracticeStep(data.nextPracticeStep);
        } else if (data.wordId != null) {
            session.currentIndex++;
            session.practiceType = 1;
            session.currentStep = "读";
        }
        if (data.sessionWordId != null) {
            session.sessionWordId = data.sessionWordId;
        }
        if (data.wordId != null) {
            session.wordId = idToString(data.wordId);
        }
        session.lastQuestion = Boolean.TRUE.equals(data.lastQuestion);
        // The question's type comes from nextPracticeStep, or from the payload's own practiceType
        // when that is null, not from session.practiceType set above.
        session.currentQuestion = toQuestion(data.questionPayload, data.wordId, data.nextPracticeStep);
        applyQuestionWrongCount(session.currentQuestion, data.wrongCount);
    }

    /**
     * Correction counterpart of applyPracticeSubmit. It has the same count and completion rules,
     * with allCorrected ending the session.
     */
    public static void applyCorrectionSubmit(@NonNull PracticeSession session, @NonNull EnglishWordCorrectionSubmitVo data) {
        if (data.wordTotal != null && data.wordTotal > 0) {
            session.wordTotal = data.wordTotal;
            session.totalCount = data.wordTotal;
        }
        if (data.wordDone != null) {
            session.wordDone = Math.max(0, data.wordDone);
        }
        if (Boolean.TRUE.equals(data.allCorrected)) {
            session.status = "COMPLETED";
            session.lastQuestion = true;
            session.currentQuestion = null;
            return;
        }
        boolean hasPayload = data.questionPayload != null;
        if (!hasPayload) {
            session.status = "COMPLETED";
            session.lastQuestion = true;
            session.currentQuestion = null;
            return;
        }
        // The next step is preferred, then the current step. When both are null, the session keeps
        // its previous step. currentIndex is never advanced in correction mode.
        Integer practiceType = data.nextPracticeStep != null ? data.nextPracticeStep : data.currentPracticeStep;
        if (practiceType != null) {
            session.practiceType = practiceType;
            session.currentStep = mapPracticeStep(practiceType);
        }
        if (data.sessionWordId != null) {
            session.sessionWordId = data.sessionWordId;
        }
        if (data.wordId != null) {
            session.wordId = idToString(data.wordId);
        }
        session.lastQuestion = Boolean.TRUE.equals(data.lastQuestion);
        session.currentQuestion = toQuestion(data.questionPayload, data.wordId, practiceType);
        applyQuestionWrongCount(session.currentQuestion, data.wrongCount);
    }

    /**
     * The override happens only when the server sent a count, and a negative count is stored as 0.
     * A null question is left alone.
     */
    private static void applyQuestionWrongCount(@Nullable Question question, @Nullable Integer wrongCount) {
        if (question != null && wrongCount != null) {
            question.wrongCount = Math.max(0, wrongCount);
        }
    }

    /**
     * Returns the first positive of wordTotal and totalCount, and otherwise the list size clamped
     * to at least 0. For example (null, 0, 5) gives 5, and (8, 20, 5) gives 8.
     */
    private static int resolvePracticeWordTotal(@Nullable Integer wordTotal, @Nullable Integer totalCount, int wordIdsSize) {
        if (wordTotal != null && wordTotal > 0) {
            return wordTotal;
        }
        if (totalCount != null && totalCount > 0) {
            return totalCount;
        }
        return Math.max(wordIdsSize, 0);
    }

    /**
     * An explicit wordDone wins even when it is 0, with negatives clamped. Otherwise a 1-based
     * currentIndex of n means n-1 words are done, so 4 gives 3. Values of 1 or less, or null, give
     * 0.
     */
    private static int resolvePracticeWordDone(@Nullable Integer wordDone, @Nullable Integer currentIndex) {
        if (wordDone != null) {
            return Math.max(0, wordDone);
        }
        if (currentIndex != null && currentIndex > 0) {
            return Math.max(0, currentIndex - 1);
        }
        return 0;
    }

    /**
     * Creates a review session from the start response. Review uses only two steps, "认" and "写",
     * derived through mapReviewStep.
     */
    @NonNull
    public static ReviewSession toReviewSession(@NonNull EnglishWordReviewStartVo data) {
        ReviewSession session = new ReviewSession();
        session.sessionId = idToString(data.sessionId);
        session.apiSessionId = longValue(data.sessionId);
        session.sessionWordId = longValue(data.sessionWordId);
        session.wordId = idToString(data.wordId);
        session.bookId = longValue(data.bookId);
        session.unitId = idToString(data.unitId);
        session.bookName = data.bookName != null ? data.bookName.trim() : "";
        // scopeLabel is set only when the trimmed book name is non-empty; otherwise it keeps its
        // model default.
        if (!session.bookName.isEmpty()) {
            session.scopeLabel = session.bookName;
        }
        session.currentIndex = data.currentIndex != null ? Math.max(0, data.currentIndex - 1) : 0;
        // A provisional count takes the first positive of batchWordCount and totalCount, and
        // otherwise totalRemaining, with null read as 0. Below, a positive wordTotal or totalCount
        // then overrides it. For example, batchWordCount 10 with totalCount 30 and no wordTotal
        // ends with totalCount 30. With only batchWordCount 10, both totals become 10.
        if (data.batchWordCount != null && data.batchWordCount > 0) {
            session.totalCount = data.batchWordCount;
        } else if (data.totalCount != null && data.totalCount > 0) {
            session.totalCount = data.totalCount;
        } else {
            session.totalCount = intValue(data.totalRemaining);
        }
        session.wordTotal = resolvePracticeWordTotal(data.wordTotal, data.totalCount, session.totalCount);
        session.totalCount = session.wordTotal > 0 ? session.wordTotal : session.totalCount;
        session.wordDone = resolvePracticeWordDone(data.wordDone, data.currentIndex);
        // A missing step defaults to code 2. mapReviewStep turns only code 4 into "写", and every
        // other code into "认".
        session.practiceType = data.currentPracticeStep != null ? data.currentPracticeStep : 2;
        session.currentStep = mapReviewStep(session.practiceType);
        session.status = "IN_PROGRESS";
        session.lastQuestion = Boolean.TRUE.equals(data.lastQuestion);
        // The payload is a raw JsonElement, so it goes through toReviewQuestion. A non-object
        // payload leaves currentQuestion null.
        session.currentQuestion = toReviewQuestion(data.questionPayload, data.wordId, session.practiceType);
        session.durationMs = Math.max(0L, data.durationMs != null ? data.durationMs : 0L);
        session.elapsedSeconds = (int) (session.durationMs / 1000L);
        return session;
    }

    /**
     * The session continues only when nextQuestion is exactly TRUE, the payload is a JSON object
     * and batchCompleted is not TRUE. Any other combination completes the session and clears the
     * current question.
     */
    public static void applyReviewSubmit(@NonNull ReviewSession session, @NonNull EnglishWordReviewSubmitVo data) {
        if (Boolean.TRUE.equals(data.nextQuestion) && asJsonObject(data.questionPayload) != null
                && !Boolean.TRUE.equals(data.batchCompleted)) {
            // The old word and step are captured before they are overwritten, so the index logic
            // below can detect a move to a new word.
            String previousWordId = session.wordId;
            String previousStep = session.currentStep;
            if (data.sessionWordId != null) {
                session.sessionWordId = data.sessionWordId;
            }
            if (data.wordId != null) {
                session.wordId = idToString(data.wordId);
            }
            if (data.nextPracticeStep != null) {
                session.practiceType = data.nextPracticeStep;
                session.currentStep = mapReviewStep(data.nextPracticeStep);
            }
            if (data.wordTotal != null && data.wordTotal > 0) {
                session.wordTotal = data.wordTotal;
                session.totalCount = data.wordTotal;
            }
            if (data.wordDone != null) {
                session.wordDone = Math.max(0, data.wordDone);
            }
            // A non-empty roundProgress string sets the index and total directly. Without it, the
            // index moves forward only when the step goes from "写" to "认" on a different,
            // non-empty word id. For example, "写" on word 12 followed by "认" on word 13 adds 1,
            // while "认" followed by "写" on the same word leaves the index unchanged.
            if (!TextUtils.isEmpty(data.roundProgress)) {
                applyRoundProgress(session, data.roundProgress);
            } else if ("写".equals(previousStep) && "认".equals(session.currentStep)
                    && !TextUtils.isEmpty(session.wordId)
                    && !session.wordId.equals(previousWordId)) {
                session.currentIndex++;
            }
            session.lastQuestion = Boolean.TRUE.equals(data.lastQuestion);
            // The question type uses session.practiceType, which keeps its earlier value when the
            // response gave no nextPracticeStep.
            session.currentQuestion = toReviewQuestion(data.questionPayload, data.wordId, session.practiceType);
            session.status = "IN_PROGRESS";
        } else {
            session.status = "COMPLETED";
            session.lastQuestion = true;
            session.currentQuestion = null;
        }
    }

    /**
     * Parses text of the form "current/total", where current is 1-based. For example, "3/10" sets
     * currentIndex 2 and totalCount 10. A non-positive part leaves its own field unchanged. Both
     * numbers are parsed before anything is assigned, so "3/x" changes neither field. Parts after
     * the second slash are ignored.
     */
    private static void applyRoundProgress(@NonNull ReviewSession session, @NonNull String roundProgress) {
        if (TextUtils.isEmpty(roundProgress) || !roundProgress.contains("/")) {
            return;
        }
        String[] parts = roundProgress.split("/");
        if (parts.length < 2) {
            return;
        }
        try {
            int current = Integer.parseInt(parts[0].trim());
            int total = Integer.parseInt(parts[1].trim());
            if (current > 0) {
                session.currentIndex = Math.max(0, current - 1);
            }
            if (total > 0) {
                session.totalCount = total;
            }
        } catch (NumberFormatException ignored) {
            // keep existing progress
        }
    }

    /**
     * Only code 4 is the write step; null and every other code are the recognition step.
     */
    public static String mapReviewStep(@Nullable Integer practiceType) {
        if (practiceType != null && practiceType == 4) {
            return "写";
        }
        return "认";
    }

    /**
     * Inverse of mapReviewStep: "写" gives 4 and any other label, null included, gives 2. Codes 2
     * and 4 therefore round-trip, and any other code comes back as 2.
     */
    public static int mapReviewStepToApi(@Nullable String step) {
        if ("写".equals(step)) {
            return 4;
        }
        return 2;
    }

    /** 复习阶段的本地判题 */
    public static boolean isReviewAnswerCorrect(
            @NonNull ReviewSession session,
            @Nullable String optionId,
            int optionIndex) {
        // Without a current question, the answer is always graded wrong.
        if (session.currentQuestion == null) {
            return false;
        }
        // In the write step, optionId carries the typed text. It and the question's write target
        // both pass through VocabSpellingInputState.normalizeForCompare before the equality check,
        // and a null input is wrong.
        if ("写".equals(session.currentStep)) {
            if (optionId == null) {
                return false;
            }
            String actual = VocabSpellingInputState.normalizeForCompare(optionId);
            String expected = VocabSpellingInputState.normalizeForCompare(session.currentQuestion.resolveWriteTarget());
            return actual.equals(expected);
        }
        // A non-negative correctOptionIndex means grading is by position. For example, index 2
        // matches only optionIndex 2, and a negative optionIndex never matches. Otherwise the
        // chosen option id must equal correctOptionId.
        if (session.currentQuestion.correctOptionIndex >= 0) {
            return optionIndex >= 0 && optionIndex == session.currentQuestion.correctOptionIndex;
        }
        return optionId != null && optionId.equals(session.currentQuestion.correctOptionId);
    }

    /**
     * Creates a level-test session. testId also serves as the string sessionId, and textbookName
     * comes from the caller.
     */
    @NonNull
    public static LevelTestSession toLevelTestSession(
            @NonNull EnglishWordLevelTestStartVo data,
            @Nullable String textbookName) {
        LevelTestSession session = new LevelTestSession();
        session.testId = longValue(data.testId);
        session.bookId = longValue(data.bookId);
        session.sessionId = idToString(data.testId);
        session.textbookName = textbookName != null ? textbookName : "";
        session.resumed = Boolean.TRUE.equals(data.resumed);
        // Unlike practice, the server's currentIndex is stored without a 1-based shift. It is only
        // clamped to at least 0 here and, after the questions are read, to at most the last
        // question.
        session.currentIndex = Math.max(0, intValue(data.currentIndex));
        session.durationMs = Math.max(0L, data.durationMs != null ? data.durationMs : 0L);
        session.durationSeconds = (int) (session.durationMs / 1000L);
        if (data.questions != null) {
            // The server's questionIndex is 0-based and is shifted to 1-based. fallbackIndex
            // counts non-null items from 1 whether or not the server sent an index, so a third
            // item missing its index gets 3.
            int fallbackIndex = 1;
            for (EnglishWordLevelTestStartVo.EnglishWordLevelTestQuestionVo item : data.questions) {
                if (item == null) {
                    continue;
                }
                LevelTestSession.LevelTestQuestion question = toLevelTestQuestion(item.questionPayload, item.wordId);
                // A positive type from the item overrides the type parsed from the payload.
                if (item.questionType != null && item.questionType > 0) {
                    question.questionType = item.questionType;
                }
                question.wordId = longValue(item.wordId);
                question.userAnswer = safe(item.userAnswer);
                question.index = item.questionIndex != null ? item.questionIndex + 1 : fallbackIndex;
                fallbackIndex++;
                session.questions.add(question);
            }
        }
        // The index is clamped to the last question; with no questions it becomes 0.
        if (session.currentIndex >= session.questions.size()) {
            session.currentIndex = Math.max(0, session.questions.size() - 1);
        }
        return session;
    }

    /**
     * A null response gives an empty detail. The report may be null on its own, and then every
     * report field falls back to "", 0 or null, while the questions and wrong words are still
     * read.
     */
    @NonNull
    public static LevelTestDetailData toLevelTestDetail(@Nullable EnglishWordLevelTestDetailVo data) {
        LevelTestDetailData detail = new LevelTestDetailData();
        if (data == null) {
            return detail;
        }
        EnglishWordLevelTestSubmitVo.EnglishWordLevelTestReportVo report = data.report;
        // The top-level testId is preferred, then the report's testId, and "" when both are
        // missing.
        detail.testId = idToString(data.testId != null ? data.testId : report == null ? null : report.testId);
        detail.textbookName = report == null ? "" : safe(report.bookName);
        detail.scopeText = report == null ? "" : safe(report.scopeText);
        detail.score = report == null ? null : report.score;
        detail.correctCount = report == null ? 0 : intValue(report.correctCount);
        detail.totalCount = report == null ? 0 : intValue(report.totalCount);
        detail.durationText = VocabFormatUtil.formatDuration(report == null ? null : report.durationMs);
        detail.rankTitle = report == null ? "" : safe(report.rankTitle);
        detail.motivationText = report == null ? "" : safe(report.motivationText);
        detail.learnWordListUrl = firstNonEmpty(data.learnWordListUrl, report == null ? null : report.learnWordListUrl);
        // When the report has no book name, the scope text is shown in its place.
        if (TextUtils.isEmpty(detail.textbookName) && !TextUtils.isEmpty(detail.scopeText)) {
            detail.textbookName = detail.scopeText;
        }
        if (data.questions != null) {
            int fallbackIndex = 1;
            for (EnglishWordLevelTestDetailVo.QuestionItem item : data.questions) {
                if (item == null) {
                    continue;
                }
                LevelTestSession.LevelTestQuestion parsed = toLevelTestQuestion(item.questionPayload, item.wordId);
                LevelTestDetailData.LevelTestDetailQuestion question = new LevelTestDetailData.LevelTestDetailQuestion();
                question.questionId = parsed.questionId;
                question.wordId = longValue(item.wordId);
                // Here the fallback counter advances only when it is used, unlike in
                // toLevelTestSession. For example, server indexes [null, 5, null] give 1, 6, 2.
                question.index = item.questionIndex != null ? item.questionIndex + 1 : fallbackIndex++;
                // An explicit item type wins over the parsed one. The question text falls back to
                // the item's type name, and the stem falls back to the item's word.
                question.questionType = item.questionType != null ? item.questionType : parsed.questionType;
                question.question = firstNonEmpty(parsed.question, item.questionTypeName == null ? "" : item.questionTypeName);
                question.stem = firstNonEmpty(parsed.stem, item.word);
                question.audioUrl = safe(parsed.audioUrl);
                // The payload's audio URL is read directly when the parsed question ended up with
                // none.
                if (TextUtils.isEmpty(question.audioUrl) && item.questionPayload != null) {
                    question.audioUrl = safe(item.questionPayload.audioUrl);
                }
                // Sources are tried in order: the parsed question, the raw payload, then the item
                // itself.
                question.encryptedFileCode = firstNonEmpty(
                        parsed.encryptedFileCode,
                        item.questionPayload == null ? null : item.questionPayload.encryptedFileCode,
                        item.encryptedFileCode);
                // The expected answer prefers the parsed answer, then the item's word, then its
                // correctAnswer.
                question.answer = firstNonEmpty(parsed.answer, item.word, item.correctAnswer);
                // The item's correctOptionIndex wins when present; otherwise the parsed value is
                // kept.
                question.correctOptionIndex = item.correctOptionIndex != null ? item.correctOptionIndex : parsed.correctOptionIndex;
                question.options = parsed.options;
                question.userAnswer = resolveDetailUserAnswer(item);
                // A null isCorrect is shown as incorrect.
                question.isCorrect = Boolean.TRUE.equals(item.isCorrect);
                detail.questions.add(question);
            }
        }
        // A missing or non-positive report total falls back to the number of questions read.
        if (detail.totalCount <= 0) {
            detail.totalCount = detail.questions.size();
        }
        // Wrong words are copied with nulls turned into ""; null entries are skipped.
        if (data.wrongWords != null) {
            for (EnglishWordLevelTestDetailVo.WrongWordItem item : data.wrongWords) {
                if (item == null) {
                    continue;
                }
                LevelTestDetailData.WrongWord wrongWord = new LevelTestDetailData.WrongWord();
                wrongWord.wordId = idToString(item.wordId);
                wrongWord.word = safe(item.word);
                wrongWord.meaningBrief = safe(item.meaningBrief);
                detail.wrongWords.add(wrongWord);
            }
        }
        return detail;
    }

    /**
     * Converts a typed level-test payload. questionId prefers the caller's word id over the
     * payload's. A null payload returns a question with only that id set.
     */
    @NonNull
    private static LevelTestSession.LevelTestQuestion toLevelTestQuestion(
            @Nullable EnglishWordLevelTestQuestionPayloadVo data,
            @Nullable Long fallbackWordId) {
        LevelTestSession.LevelTestQuestion question = new LevelTestSession.LevelTestQuestion();
        question.questionId = idToString(fallbackWordId != null ? fallbackWordId : data == null ? null : data.wordId);
        if (data == null) {
            return question;
        }
        // The type defaults to 1. Types 3 and 5 show the word as the stem with the meaning as
        // fallback, and all other types show the meaning first.
        question.questionType = data.questionType != null ? data.questionType : 1;
        question.question = safe(data.question);
        question.audioUrl = safe(data.audioUrl);
        question.encryptedFileCode = safe(data.encryptedFileCode);
        question.answer = safe(data.word);
        if (question.questionType == 3 || question.questionType == 5) {
            question.stem = firstNonEmpty(data.word, data.meaning);
        } else {
            question.stem = firstNonEmpty(data.meaning, data.word);
        }
        if (data.options != null) {
            int fallbackIndex = 0;
            for (EnglishWordLevelTestQuestionPayloadVo.OptionItem item : data.options) {
                if (item == null) {
                    continue;
                }
                Question.QuestionOption option = new Question.QuestionOption();
                option.text = safe(item.text);
                // The option id is the non-empty optionId, then optionIndex as text, then "opt_"
                // plus the position among non-null options. For example, the third non-null option
                // with neither field gets "opt_2".
                if (!TextUtils.isEmpty(item.optionId)) {
                    option.optionId = item.optionId;
                } else if (item.optionIndex != null) {
                    option.optionId = String.valueOf(item.optionIndex);
                } else {
                    option.optionId = "opt_" + fallbackIndex;
                }
                question.options.add(option);
                fallbackIndex++;
            }
        }
        return question;
    }

    /**
     * Converts a raw JSON payload. It first tries the typed payload shape and keeps that result
     * when it has any audio, a positive type, options, a stem or question text, then lets
     * fillLegacyLevelTestFields fill the gaps. Otherwise it reads the raw keys directly.
     */
    @NonNull
    private static LevelTestSession.LevelTestQuestion toLevelTestQuestion(
            @Nullable JsonObject payload,
            @Nullable Long fallbackWordId) {
        if (payload != null) {
            EnglishWordLevelTestQuestionPayloadVo typed = GsonUtils.fromJson(payload.toString(), EnglishWordLevelTestQuestionPayloadVo.class);
            if (typed != null) {
                LevelTestSession.LevelTestQuestion typedQuestion = toLevelTestQuestion(typed, fallbackWordId);
                if (!TextUtils.isEmpty(typedQuestion.audioUrl)
                        || typedQuestion.questionType > 0
                        || !typedQuestion.options.isEmpty()
                        || !TextUtils.isEmpty(typedQuestion.stem)
                        || !TextUtils.isEmpty(typedQuestion.question)) {
                    fillLegacyLevelTestFields(typedQuestion, payload);
                    return typedQuestion;
                }
            }
        }
        // Fallback path: the stem is the first present key of "meaning", "word" and "stem", and
        // the answer comes from "answer" or from "standardAnswer", whose nested "value"
        // readJsonString also accepts.
        LevelTestSession.LevelTestQuestion question = new LevelTestSession.LevelTestQuestion();
        question.questionId = idToString(fallbackWordId);
        if (payload == null) {
            return question;
        }
        question.questionType = readJsonInt(payload, "questionType", 1);
        question.question = readJsonString(payload, "question");
        question.audioUrl = readJsonString(payload, "audioUrl");
        question.encryptedFileCode = readJsonString(payload, "encryptedFileCode");
        question.stem = readJsonString(payload, "meaning", "word", "stem");
        question.answer = readJsonString(payload, "answer", "standardAnswer");
        fillLegacyLevelTestFields(question, payload);
        return question;
    }

    /**
     * Re-reads the payload in the practice-question shape and fills only fields still empty. The
     * exception is the answer: a standardAnswer word or value, first from the typed object and
     * then from the raw JSON, replaces any earlier answer. Options are added only when none exist
     * yet, and audio and file code finish with a raw-key lookup.
     */
    private static void fillLegacyLevelTestFields(
            @NonNull LevelTestSession.LevelTestQuestion question,
            @NonNull JsonObject payload) {
        EnglishWordPracticeQuestionVo typed = GsonUtils.fromJson(payload.toString(), EnglishWordPracticeQuestionVo.class);
        if (typed != null) {
            if (TextUtils.isEmpty(question.question)) {
                question.question = safe(typed.question);
            }
            if (TextUtils.isEmpty(question.audioUrl)) {
                question.audioUrl = safe(typed.audioUrl);
            }
            if (TextUtils.isEmpty(question.encryptedFileCode)) {
                question.encryptedFileCode = safe(typed.encryptedFileCode);
            }
            if (TextUtils.isEmpty(question.stem)) {
                if (question.questionType == 3 || question.questionType == 5) {
                    question.stem = firstNonEmpty(typed.word, typed.meaning);
                } else {
                    question.stem = firstNonEmpty(typed.meaning, typed.word);
                }
            }
            if (typed.standardAnswer != null) {
                // The typed standardAnswer supplies the answer word or value, keeping the current
                // answer when both are empty, and sets correctOptionIndex when it is present.
                question.answer = firstNonEmpty(typed.standardAnswer.word, typed.standardAnswer.value, question.answer);
                if (typed.standardAnswer.optionIndex != null) {
                    question.correctOptionIndex = typed.standardAnswer.optionIndex;
                }
            }
            if (question.options.isEmpty() && typed.options != null) {
                int fallbackIndex = 0;
                for (EnglishWordPracticeQuestionVo.OptionVo item : typed.options) {
                    if (item == null) {
                        continue;
                    }
                    Question.QuestionOption option = new Question.QuestionOption();
                    option.text = safe(item.text);
                    option.optionId = item.optionId != null ? item.optionId : "opt_" + fallbackIndex;
                    question.options.add(option);
                    fallbackIndex++;
                }
            }
        }
        JsonElement standard = payload.get("standardAnswer");
        if (standard != null && standard.isJsonObject()) {
            JsonObject answer = standard.getAsJsonObject();
            // A raw standardAnswer object wins last: its word, value or answer key replaces the
            // answer when it is non-empty, and a primitive optionIndex sets the correct index.
            question.answer = firstNonEmpty(readJsonString(answer, "word", "value", "answer"), question.answer);
            JsonElement optionIndex = answer.get("optionIndex");
            if (optionIndex != null && optionIndex.isJsonPrimitive()) {
                question.correctOptionIndex = optionIndex.getAsInt();
            }
        }
        JsonElement options = payload.get("options");
        if (question.options.isEmpty() && options != null && options.isJsonArray()) {
            JsonArray array = options.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement element = array.get(i);
                if (element == null || !element.isJsonObject()) {
                    continue;
                }
                JsonObject item = element.getAsJsonObject();
                Question.QuestionOption option = new Question.QuestionOption();
                option.text = readJsonString(item, "text", "value", "label");
                // Option ids come from "optionId" or "id", then "optionIndex", then "opt_" plus
                // the array position. Skipped non-object elements still use up a position, so an
                // object at position 1 after a skipped element gets "opt_1".
                option.optionId = firstNonEmpty(
                        readJsonString(item, "optionId", "id"),
                        readJsonString(item, "optionIndex"),
                        "opt_" + i);
                question.options.add(option);
            }
        }
        if (TextUtils.isEmpty(question.audioUrl)) {
            question.audioUrl = readJsonString(payload, "audioUrl");
        }
        if (TextUtils.isEmpty(question.encryptedFileCode)) {
            question.encryptedFileCode = readJsonString(payload, "encryptedFileCode");
        }
    }

    /**
     * Prefers the typed answer text and otherwise the selected option's index as a string, such as
     * "2". Returns "" when neither is present.
     */
    @NonNull
    private static String resolveDetailUserAnswer(@NonNull EnglishWordLevelTestDetailVo.QuestionItem item) {
        if (!TextUtils.isEmpty(item.userAnswer)) {
            return safe(item.userAnswer);
        }
        if (item.selectedOptionIndex != null) {
            return String.valueOf(item.selectedOptionIndex);
        }
        return "";
    }

    /**
     * A missing or non-primitive value returns the fallback, and so does a primitive that fails
     * integer parsing, which raises NumberFormatException.
     */
    private static int readJsonInt(@NonNull JsonObject object, String key, int fallback) {
        JsonElement element = object.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return fallback;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * A null payload yields null, which the sessions store as having no current question. The word
     * id comes from the payload, falling back to the caller's id.
     */
    @Nullable
    private static Question toQuestion(
            @Nullable EnglishWordPracticeQuestionVo data,
            @Nullable Long fallbackWordId,
            @Nullable Integer practiceStep) {
        if (data == null) {
            return null;
        }
        Question question = new Question();
        question.wordId = idToString(data.wordId != null ? data.wordId : fallbackWordId);
        question.spelling = safe(data.word);
        question.phonetic = safe(data.phonetic);
        question.meaning = safe(data.meaning);
        question.stem = safe(data.question);
        question.imageUrl = firstNonEmpty(data.wordPicNewUrl, data.wordPicUrl);
        question.audioUrl = safe(data.audioUrl);
        question.wordSyllable = safe(data.wordSyllable);
        question.encryptedFileCode = safe(data.encryptedFileCode);
        // An explicit step wins over the payload's own practiceType. When both are null the label
        // is "认".
        question.type = mapPracticeStep(practiceStep == null ? data.practiceType : practiceStep);
        question.wrongCount = Math.max(0, intValue(data.wrongCount));
        if (data.zrpds != null) {
            for (EnglishWordZrpdVo item : data.zrpds) {
                if (item == null) {
                    continue;
                }
                Word.ZrpdItem zrpd = new Word.ZrpdItem();
                zrpd.splitWord = safe(item.splitWord);
                zrpd.splitSoundUrl = safe(item.splitSoundUrl);
                question.zrpds.add(zrpd);
            }
        }
        // The correct option id is the answer's optionId, then its value, then the word id.
        // Without any standardAnswer, the word id itself is the correct option id.
        // correctOptionIndex is set only when the server sent one.
        if (data.standardAnswer != null) {
            question.correctOptionId = firstNonEmpty(data.standardAnswer.optionId, data.standardAnswer.value, question.wordId);
            if (data.standardAnswer.optionIndex != null) {
                question.correctOptionIndex = data.standardAnswer.optionIndex;
            }
            question.answerWord = safe(data.standardAnswer.word);
        } else {
            question.correctOptionId = question.wordId;
        }
        if (data.options != null) {
            int fallbackIndex = 0;
            for (EnglishWordPracticeQuestionVo.OptionVo item : data.options) {
                if (item == null) {
                    continue;
                }
                Question.QuestionOption option = new Question.QuestionOption();
                option.text = safe(item.text);
                // Options without an id get "opt_" plus their position among non-null options,
                // starting at "opt_0".
                option.optionId = item.optionId != null ? item.optionId : "opt_" + fallbackIndex;
                question.options.add(option);
                fallbackIndex++;
            }
        }
        return question;
    }

    /**
     * A payload that is not a JSON object yields null. When the typed conversion returns null, a
     * minimal question is built from raw keys. Otherwise the step is the caller's practiceType,
     * then the payload's practiceType, then 2.
     */
    @Nullable
    private static Question toReviewQuestion(
            @Nullable JsonElement payload,
            @Nullable Long fallbackWordId,
            @Nullable Integer practiceType) {
        JsonObject object = asJsonObject(payload);
        if (object == null) {
            return null;
        }
        EnglishWordPracticeQuestionVo review = GsonUtils.fromJson(object.toString(), EnglishWordPracticeQuestionVo.class);
        if (review == null) {
            Question question = new Question();
            question.wordId = idToString(fallbackWordId);
            question.stem = readJsonString(object, "question", "stem");
            question.spelling = readJsonString(object, "word");
            question.meaning = readJsonString(object, "meaning");
            question.type = mapReviewStep(practiceType);
            return question;
        }
        Integer stepType = practiceType != null ? practiceType : review.practiceType;
        return toQuestion(review, fallbackWordId, stepType != null ? stepType : 2);
    }

    /**
     * Returns null for a null element, JsonNull, arrays and primitives, so callers get either a
     * JSON object or nothing.
     */
    @Nullable
    private static JsonObject asJsonObject(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonObject()) {
            return null;
        }
        return element.getAsJsonObject();
    }

    /**
     * Codes 1 to 4 map to the named states, and null or any other code maps to "UNLEARNED".
     */
    @NonNull
    private static String mapFlowStatus(@Nullable Integer flowStatus) {
        if (flowStatus == null) {
            return "UNLEARNED";
        }
        switch (flowStatus) {
            case 1:
                return "LEARNED";
            case 2:
                return "PRACTICING";
            case 3:
                return "MASTERED";
            case 4:
                return "SKIPPED";
            default:
                return "UNLEARNED";
        }
    }

    /**
     * Codes 1 to 7 map to their step labels, and null or any other code maps to "认", the same
     * label as code 2.
     */
    @NonNull
    public static String mapPracticeStep(@Nullable Integer practiceType) {
        if (practiceType == null) {
            return "认";
        }
        switch (practiceType) {
            case 1:
                return "读";
            case 2:
                return "认";
            case 3:
                return "用";
            case 4:
                return "写";
            case 5:
                return "默写";
            case 6:
                return "听写";
            case 7:
                return "听选";
            default:
                return "认";
        }
    }

    /**
     * Inverse of mapPracticeStep: the seven labels give 1 to 7, and any other label, null
     * included, gives 2. Codes 1 to 7 therefore round-trip unchanged.
     */
    public static int mapPracticeStepToApi(@Nullable String step) {
        if ("读".equals(step)) {
            return 1;
        }
        if ("认".equals(step)) {
            return 2;
        }
        if ("用".equals(step)) {
            return 3;
        }
        if ("写".equals(step)) {
            return 4;
        }
        if ("默写".equals(step)) {
            return 5;
        }
        if ("听写".equals(step)) {
            return 6;
        }
        if ("听选".equals(step)) {
            return 7;
        }
        return 2;
    }

    /**
     * A positive stored code is sent as it is. Otherwise the code comes from the step label, so
     * practiceType 0 with currentStep "写" gives 4.
     */
    public static int resolvePracticeTypeForSubmit(@NonNull PracticeSession session) {
        if (session.practiceType > 0) {
            return session.practiceType;
        }
        return mapPracticeStepToApi(session.currentStep);
    }

    /**
     * Returns the value of the first key that holds a primitive, or an object whose "value" is a
     * primitive; arrays are skipped. For example, {"word":{"value":"cat"}} read with keys
     * "meaning", "word" gives "cat". An empty-string primitive still ends the search, and no match
     * gives "".
     */
    @NonNull
    private static String readJsonString(@NonNull JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement element = object.get(key);
            if (element == null || element.isJsonNull()) {
                continue;
            }
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            if (element.isJsonObject()) {
                JsonObject nested = element.getAsJsonObject();
                JsonElement value = nested.get("value");
                if (value != null && value.isJsonPrimitive()) {
                    return value.getAsString();
                }
            }
        }
        return "";
    }

    /**
     * A null id becomes "", which callers such as toRetryWordIds treat as no id.
     */
    @NonNull
    private static String idToString(@Nullable Long id) {
        return id == null ? "" : String.valueOf(id);
    }

    /**
     * A null id becomes 0.
     */
    private static long longValue(@Nullable Long value) {
        return value == null ? 0L : value;
    }

    /**
     * A null count becomes 0.
     */
    private static int intValue(@Nullable Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Turns null into "" so model text fields are never null.
     */
    @NonNull
    private static String safe(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns a when it is non-empty; otherwise b, even if b is empty, or "" when b is null.
     */
    @NonNull
    private static String firstNonEmpty(@Nullable String a, @Nullable String b) {
        if (a != null && !a.isEmpty()) {
            return a;
        }
        return b == null ? "" : b;
    }

    /**
     * Same rule with three candidates: a, then b, then c as the last resort, with null turned into
     * "".
     */
    @NonNull
    private static String firstNonEmpty(@Nullable String a, @Nullable String b, @Nullable String c) {
        if (a != null && !a.isEmpty()) {
            return a;
        }
        if (b != null && !b.isEmpty()) {
            return b;
        }
        return c == null ? "" : c;
    }

}
