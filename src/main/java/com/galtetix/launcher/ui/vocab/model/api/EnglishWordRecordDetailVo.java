/*
 * Holds the detail of one learning record in three parts: session info, the words in the session,
 * and the answer entries.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

/** 学习记录详情 */
public class EnglishWordRecordDetailVo {

    public SessionInfo sessionInfo;
    public List<WordItem> words;
    public List<DetailItem> details;

    public static class SessionInfo {
        public Long sessionId;
        public Integer sessionType;
        public Integer status;
        public Integer wordTotal;
        public Integer unmasterCount;
        public Integer masterCount;
        public Long bookId;
        public String bookName;
        public Long unitId;
        public String unitName;
        public String startTime;
        public String endTime;
        public Long durationMs;
    }

    /**
     * WordItem and DetailItem both carry sessionWordId and wordId, which lets answer entries be
     * grouped under their words.
     */
    public static class WordItem {
        public Long sessionWordId;
        public Long wordId;
        public String word;
        public String phonetic;
        public String meaningBrief;
        public Integer status;
        public Boolean inNewNotebook;
        public Integer wordIndex;
        public Integer masterStatus;
    }

    public static class DetailItem {
        public Long detailId;
        public Long wordId;
        public Long sessionWordId;
        public Integer practiceType;
        public Boolean isCorrect;
        public String userAnswer;
        /**
         * costMs is an Integer, while durationMs in SessionInfo is a Long.
         */
        public Integer costMs;
    }
}
