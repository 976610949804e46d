/*
 * Holds one row of the record list; incomplete is a separate flag beside the numeric status.
 */
package com.galtetix.launcher.ui.vocab.model.api;

/** 我的记录列表项 */
public class EnglishWordRecordItemVo {

    public Long sessionId;
    public Integer sessionType;
    public String bookName;
    public String unitName;
    public Integer wordTotal;
    public Integer status;
    public Integer unmasterCount;
    public Integer masterCount;
    public String startTime;
    public Long durationMs;
    public Boolean incomplete;
}
