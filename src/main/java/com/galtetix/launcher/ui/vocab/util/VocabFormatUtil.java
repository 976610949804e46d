/*
 * Null-tolerant helpers that turn raw vocabulary data into display text, such as durations,
 * session type labels, textbook names and notebook meanings. They also supply defaults for boxed
 * numbers and strings. Every method is static and keeps no state, so callers can use them in any
 * order.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.text.TextUtils;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo;

/**
 * 单词模块共用的格式化工具类。
 */
public final class VocabFormatUtil {

    private VocabFormatUtil() {}

    /**
     * "5分23秒"/"45秒"，null 或 &lt;=0 显示 "--"。
     */
    public static String formatDuration(Long durationMillis) {
        // Zero and negative durations show the same placeholder as null. Integer division
        // truncates, so 999 ms gives 0 seconds and shows "0秒".
        if (durationMillis == null || durationMillis <= 0L) return "--";
        long totalSeconds = durationMillis / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        if (minutes <= 0L) return seconds + "秒";
        // Example: 323000 ms is 323 s, which is 5 minutes 23 seconds and gives "5分23秒". 300000 ms
        // drops the zero seconds and gives "5分".
        return seconds > 0 ? minutes + "分" + seconds + "秒" : minutes + "分";
    }

    /**
     * 章节学习类型文案：3 复习、4 水平测试、其余默认"学习"。
     */
    public static String sessionTypeLabel(Integer sessionType) {
        // The null check comes first because comparing a null Integer with == 3 would unbox it and
        // throw.
        if (sessionType != null && sessionType == 3) return "复习";
        if (sessionType != null && sessionType == 4) return "水平测试";
        return "学习";
    }

    public static String idToString(Long value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static int intValue(Integer value) {
        return value == null ? 0 : value;
    }

    public static long longValue(Long value) {
        return value == null ? 0L : value;
    }

    public static String safe(String value) {
        return value == null ? "" : value;
    }

    /** 两段去空白后拼接；任一段为空时只返回另一段 */
    public static String formatTextbookDisplayName(String editionName, String bookName) {
        // Trimming before the emptiness test makes whitespace-only parts count as empty. The two
        // parts are joined with no separator.
        String edition = editionName == null ? "" : editionName.trim();
        String book = bookName == null ? "" : bookName.trim();
        if (android.text.TextUtils.isEmpty(edition)) return book;
        if (android.text.TextUtils.isEmpty(book)) return edition;
        return edition + book;
    }

    /** 生词本：释义简写优先，回退 meaning */
    public static String notebookMeaning(com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo item) {
        if (item == null) {
            return "";
        }
        // An empty brief falls through to meaning just as a null one does, and a null meaning
        // becomes "".
        if (item.meaningBrief != null && !item.meaningBrief.isEmpty()) {
            return item.meaningBrief;
        }
        return safe(item.meaning);
    }

    /**
     * 判断生词是否已掌握。
     * 优先以 masterStatus 为准（1=已掌握，非1=未掌握），
     * 仅在 masterStatus 为空时才回退到字段 mastered。
     */
    public static boolean isNotebookMastered(com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo item) {
        if (item == null) {
            return false;
        }
        // masterStatus decides whenever it is present, so a value such as 0 or 2 means not
        // mastered even if mastered is true.
        if (item.masterStatus != null) {
            return item.masterStatus == 1;
        }
        // Boolean.TRUE.equals treats a null mastered as false.
        return Boolean.TRUE.equals(item.mastered);
    }
}
