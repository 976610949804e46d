/*
 * Collects the string keys and fixed values that vocab screens use when putting and reading launch
 * extras, grouped into shared, word list, level test, practice and review sections. Every EXTRA_
 * key begins with vocab_extra_. The value constants (LIST_SOURCE_, SOURCE_, WORDBOOK_TYPE_,
 * REPORT_TYPE_) are short plain strings that are compared against what those keys carry. Sender
 * and receiver must name the same constant, since a value put under one key is not found under
 * another.
 */
package com.galtetix.launcher.ui.vocab.navigation;

/**
 * 单词模块页面间传参 key 常量。
 */
public final class VocabExtras {

    /**
     * Private and empty, so no instance can be created and only the static constants are used.
     */
    private VocabExtras() {}

    // --- 通用 ---
    public static final String EXTRA_BOOK_ID = "vocab_extra_book_id";
    public static final String EXTRA_BOOK_NAME = "vocab_extra_book_name";
    public static final String EXTRA_TEXTBOOK_NAME = "vocab_extra_textbook_name";
    public static final String EXTRA_EDITION_NAME = "vocab_extra_edition_name";
    /**
     * The LIST_SOURCE_ values below are upper-case, unlike the lower-case SOURCE_ values used with
     * EXTRA_SOURCE_PAGE. A comparison against the wrong set never matches.
     */
    public static final String EXTRA_LIST_SOURCE = "vocab_extra_list_source";
    /** 来源标识：如 {@link #SOURCE_WORDBOOK}、{@link #SOURCE_LEARN}、{@link #SOURCE_REVIEW} */
    public static final String EXTRA_SOURCE_PAGE = "vocab_extra_source_page";
    /**
     * This key is separate from EXTRA_LEARN_SESSION_ID and EXTRA_REVIEW_API_SESSION_ID, so an id
     * put under one of them is not returned when reading this one.
     */
    public static final String EXTRA_SESSION_ID = "vocab_extra_session_id";
    /** 练习会话完整 JSON */
    public static final String EXTRA_PRACTICE_SESSION_JSON = "vocab_extra_practice_session_json";
    /** 学习会话 id */
    public static final String EXTRA_LEARN_SESSION_ID = "vocab_extra_learn_session_id";
    /** 是否展示练习总结入场引导 */
    public static final String EXTRA_SHOW_PRACTICE_SUMMARY_INTRO = "vocab_extra_show_practice_summary_intro";
    /** 总结来源：{@link #SOURCE_LEARN}、{@link #SOURCE_REVIEW} 等 */
    public static final String EXTRA_SUMMARY_SOURCE = "vocab_extra_summary_source";

    /** 报告类型：{@link #REPORT_TYPE_DAILY}、{@link #REPORT_TYPE_OVERALL} */
    public static final String EXTRA_REPORT_TYPE = "vocab_extra_report_type";

    // --- 单词列表 ---
    public static final String EXTRA_UNIT_ID = "vocab_extra_unit_id";
    public static final String EXTRA_UNIT_NAME = "vocab_extra_unit_name";
    public static final String EXTRA_UNMASTERED_COUNT = "vocab_extra_unmastered_count";
    public static final String EXTRA_MASTERED_COUNT = "vocab_extra_mastered_count";
    public static final String EXTRA_ALLOW_MASTERED = "vocab_extra_allow_mastered";
    /** 单元词表 JSON */
    public static final String EXTRA_UNIT_WORD_LIST_JSON = "vocab_extra_unit_word_list_json";

    /** 从单元跳转 */
    public static final String LIST_SOURCE_UNIT = "UNIT";
    /** 从笔记「错题」跳转 */
    public static final String LIST_SOURCE_NOTEBOOK_WRONG = "NOTEBOOK_WRONG";
    /** 从笔记「生词」跳转 */
    public static final String LIST_SOURCE_NOTEBOOK_NEW = "NOTEBOOK_NEW";

    /** 入口：我的词库 */
    public static final String SOURCE_WORDBOOK = "wordbook";
    /** 入口：学习会话 */
    public static final String SOURCE_LEARN = "learn";
    /** 入口：复习会话 */
    public static final String SOURCE_REVIEW = "review";
    /**
     * Pairs by name with WORDBOOK_TYPE_WORD and WORDBOOK_TYPE_WRONG declared below.
     */
    public static final String EXTRA_WORDBOOK_TYPE = "vocab_extra_wordbook_type";
    /** 单词 id 列表 */
    public static final String EXTRA_WORD_IDS = "vocab_extra_word_ids";
    /** 单词总数 */
    public static final String EXTRA_WORD_TOTAL = "vocab_extra_word_total";

    /**
     * Plain lower-case strings, so exact comparison is needed: "Word" does not equal "word".
     */
    public static final String WORDBOOK_TYPE_WORD = "word";
    public static final String WORDBOOK_TYPE_WRONG = "wrong";

    // --- 等级测试 ---
    public static final String EXTRA_LEVEL_TEST_ID = "vocab_extra_level_test_id";
    /**
     * Distinct from the shared EXTRA_BOOK_ID, so a level-test book id must be read with this key.
     */
    public static final String EXTRA_LEVEL_TEST_BOOK_ID = "vocab_extra_level_test_book_id";
    public static final String EXTRA_LEVEL_TEST_UNIT_IDS = "vocab_extra_level_test_unit_ids";
    public static final String EXTRA_LEVEL_TEST_QUESTION_COUNT = "vocab_extra_level_test_question_count";
    /**
     * Carries a whole session as JSON text, like EXTRA_PRACTICE_SESSION_JSON and
     * EXTRA_REVIEW_SESSION_JSON.
     */
    public static final String EXTRA_LEVEL_TEST_SESSION_JSON = "vocab_extra_level_test_session_json";
    public static final String EXTRA_SHOW_LEVEL_TEST_REPORT = "vocab_extra_show_level_test_report";

    // --- 练习相关 ---
    public static final String EXTRA_RETRY_WORD_IDS = "vocab_extra_retry_word_ids";
    public static final String EXTRA_CORRECTION_MODE = "vocab_extra_correction_mode";
    public static final String EXTRA_FROM_RETRY_PRACTICE = "vocab_extra_from_retry_practice";
    public static final String EXTRA_HAS_NEXT_GROUP = "vocab_extra_has_next_group";
    public static final String EXTRA_REWARD_POINTS = "vocab_extra_reward_points";

    /**
     * Declared in the practice group, though they are the values of the shared EXTRA_REPORT_TYPE
     * key.
     */
    public static final String REPORT_TYPE_DAILY = "daily";
    public static final String REPORT_TYPE_OVERALL = "overall";

    // --- 复习相关 ---
    public static final String EXTRA_REVIEW_PLAN_ID = "vocab_extra_review_plan_id";
    /**
     * The review plan, schedule and scope keys are separate from the review session JSON and API
     * session id keys, so each one must be put and read on its own.
     */
    public static final String EXTRA_REVIEW_SCHEDULE_ID = "vocab_extra_review_schedule_id";
    public static final String EXTRA_REVIEW_SCOPE_LABEL = "vocab_extra_review_scope_label";
    public static final String EXTRA_REVIEW_SESSION_JSON = "vocab_extra_review_session_json";
    /** 复习会话 API 返回的 sessionId */
    public static final String EXTRA_REVIEW_API_SESSION_ID = "vocab_extra_review_api_session_id";
}
