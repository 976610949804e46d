package com.galtetix.launcher.ui.vocab.util;

import com.galtetix.launcher.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * English 模块埋点上报工具（当前仅本地日志）
 *
 * 说明：
 * - 本类提供标准事件命名与参数封装；
 * - 当前实现为 LogUtil 输出。
 */
public final class VocabAnalytics {
    /**
     * Static-only helper; instances are never created.
     */
    private VocabAnalytics() {
    }

    /**
     * 上报页面曝光事件。
     *
     * @param pageId 页面唯一标识
     */
    public static void pageView(String pageId) {
        // Every event goes through log(), so nothing leaves the device; the output is one debug
        // log line.
        log("page_view", param("page_id", pageId));
    }

    /**
     * 上报「立即学习」点击事件。
     *
     * @param unitId 当前单元 ID
     */
    public static void clickLearn(String unitId) {
        log("click_learn", param("unit_id", unitId));
    }

    /**
     * 上报「去复习」点击事件。
     *
     * @param reviewCount 当前待复习词数
     */
    public static void clickReview(int reviewCount) {
        // The count is passed as text so all parameter values share one String type; zero or
        // negative values pass through unchanged.
        log("click_review", param("review_count", String.valueOf(reviewCount)));
    }

    /**
     * 上报复习作答事件。
     *
     * @param wordId 单词 ID
     * @param isCorrect 是否回答正确
     * @param durationMs 作答耗时（毫秒）
     */
    public static void reviewAnswer(String wordId, boolean isCorrect, long durationMs) {
        // Multi-parameter events build their own map; the key names are the event's field names in
        // the log line, so renaming one changes the recorded output.
        Map<String, String> params = new HashMap<>();
        params.put("word_id", wordId);
        params.put("is_correct", String.valueOf(isCorrect));
        params.put("duration_ms", String.valueOf(durationMs));
        log("review_answer", params);
    }

    /**
     * 上报练习环节作答事件。
     *
     * @param wordId 单词 ID
     * @param step 练习步骤
     * @param isCorrect 是否回答正确
     */
    public static void practiceAnswer(String wordId, String step, boolean isCorrect) {
        Map<String, String> params = new HashMap<>();
        params.put("word_id", wordId);
        params.put("step", step);
        params.put("is_correct", String.valueOf(isCorrect));
        log("practice_answer", params);
    }

    /**
     * 上报加入生词本事件。
     *
     * @param wordId 单词 ID
     * @param sourcePage 来源页面标识
     */
    public static void addWordbook(String wordId, String sourcePage) {
        Map<String, String> params = new HashMap<>();
        params.put("word_id", wordId);
        params.put("source_page", sourcePage);
        log("add_wordbook", params);
    }

    /**
     * 上报分级测评进入事件。
     *
     * @param textbookId 教材版本 ID
     */
    public static void levelTestStart(String textbookId) {
        log("level_test_start", param("textbook_id", textbookId));
    }

    /**
     * 上报分级测评题目切换事件。
     *
     * @param index 题目索引
     */
    public static void levelTestQuestionSwitch(int index) {
        // The index is logged exactly as the caller passes it; no base is applied here.
        log("level_test_question_switch", param("question_index", String.valueOf(index)));
    }

    /**
     * 上报分级测评提交事件。
     *
     * @param sessionId 测试会话 ID
     * @param answerCount 已作答题数
     */
    public static void levelTestSubmit(String sessionId, int answerCount) {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        params.put("answer_count", String.valueOf(answerCount));
        log("level_test_submit", params);
    }

    /**
     * 上报复习日历入口点击事件。
     *
     * @param sourcePage 入口来源页
     */
    public static void clickReviewCalendar(String sourcePage) {
        log("click_review_calendar", param("source_page", sourcePage));
    }

    /**
     * 上报口语评测执行事件。
     *
     * @param wordId 单词 ID
     * @param success 是否评测成功
     * @param score 评测得分
     */
    public static void practicePronEval(String wordId, boolean success, int score) {
        Map<String, String> params = new HashMap<>();
        params.put("word_id", wordId);
        params.put("success", String.valueOf(success));
        params.put("score", String.valueOf(score));
        log("practice_pron_eval", params);
    }

    /**
     * 构建单参数埋点对象。
     *
     * @param key 参数键
     * @param value 参数值
     * @return 参数 Map
     */
    private static Map<String, String> param(String key, String value) {
        // A new mutable map per call, so events never share parameter state. A null value is kept,
        // because HashMap allows null values.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * 统一输出埋点日志入口。
     *
     * @param event 事件名
     * @param params 事件参数
     */
    private static void log(String event, Map<String, String> params) {
        // The map is printed with HashMap.toString, so key order is not fixed and null values
        // appear as "null".
        LogUtil.d("[VocabAnalytics] " + event + " " + params);
    }
}
