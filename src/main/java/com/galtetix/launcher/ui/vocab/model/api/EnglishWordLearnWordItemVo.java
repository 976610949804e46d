/*
 * Holds one word in a learning list.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordLearnWordItemVo {

    public Long wordId;
    public String word;
    public String phonetic;
    public String meaningBrief;
    public Integer flowStatus;
    public Boolean inWrongNotebook;
    public Boolean inNewNotebook;
    /**
     * Unlike the other counts, wrongCount is a primitive int, so it reads 0 rather than null when
     * unset.
     */
    public int wrongCount;    // 总错误次数
    public Integer skipCount; // 跳过次数
}
