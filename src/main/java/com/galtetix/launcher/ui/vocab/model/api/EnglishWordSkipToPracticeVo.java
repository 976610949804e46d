/*
 * Holds the reply after words are marked learned, with the count marked and the next action.
 */
package com.galtetix.launcher.ui.vocab.model.api;

/** 标记已学并开始闯关响应 */
public class EnglishWordSkipToPracticeVo {

    public Long learnSessionId;
    public Integer wordTotal;
    public Long bookId;
    public Long unitId;
    public Integer markedLearnedCount;
    public String nextAction;
}
