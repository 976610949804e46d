/*
 * Boxed counts; nothing here keeps corrected plus uncorrected equal to total.
 */
package com.galtetix.launcher.ui.vocab.model.api;

/** 单词本汇总 */
public class EnglishWordNotebookSummaryVo {
    public Integer totalCount;
    public Integer correctedCount;
    public Integer uncorrectedCount;
}
