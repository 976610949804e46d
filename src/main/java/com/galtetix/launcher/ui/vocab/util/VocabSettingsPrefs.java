/*
 * Static accessors over one preference store named by SP_NAME, read and written through SPUtils on
 * every call with no cached state. Each getter supplies its own default, so a fresh install
 * reports both auto-pronunciation switches on and the wordbook sort type as time. Each setter
 * writes its value straight back under the same key.
 */
package com.galtetix.launcher.ui.vocab.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * 词汇模块本地设置（SharedPreferences）：学习页自动发音开关、生词本排序方式。
 */
public final class VocabSettingsPrefs {
    private static final String SP_NAME = "Vocab";
    private static final String KEY_WORD_AUTO_PRONUN = "wordAutoPronun";
    private static final String KEY_SENTENCE_AUTO_PRONUN = "sentenceAutoPronun";
    private static final String KEY_WORDBOOK_SORT_TYPE = "wordbookSortType";
    /** 生词本默认按时间排序 */
    private static final String DEFAULT_WORDBOOK_SORT_TYPE = "time";

    /**
     * Private constructor keeps the class a static-only holder.
     */
    private VocabSettingsPrefs() {
    }

    /** 单词自动发音，默认开启 */
    public static boolean isWordAutoPronunEnabled() {
        return SPUtils.getInstance(SP_NAME).getBoolean(KEY_WORD_AUTO_PRONUN, true);
    }

    public static void setWordAutoPronunEnabled(boolean enabled) {
        SPUtils.getInstance(SP_NAME).put(KEY_WORD_AUTO_PRONUN, enabled);
    }

    /** 例句自动发音，默认开启 */
    public static boolean isSentenceAutoPronunEnabled() {
        return SPUtils.getInstance(SP_NAME).getBoolean(KEY_SENTENCE_AUTO_PRONUN, true);
    }

    public static void setSentenceAutoPronunEnabled(boolean enabled) {
        SPUtils.getInstance(SP_NAME).put(KEY_SENTENCE_AUTO_PRONUN, enabled);
    }

    public static String getWordbookSortType() {
        // Any stored string comes back as is, even one other than time; only a missing key falls
        // back to the default.
        return SPUtils.getInstance(SP_NAME).getString(KEY_WORDBOOK_SORT_TYPE, DEFAULT_WORDBOOK_SORT_TYPE);
    }

    public static void setWordbookSortType(String sortType) {
        SPUtils.getInstance(SP_NAME).put(KEY_WORDBOOK_SORT_TYPE, sortType);
    }
}
