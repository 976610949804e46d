/*
 * Holds the outcome of one review answer; questionPayload is again a raw JsonElement left for the
 * caller to convert.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import com.google.gson.JsonElement;

public class EnglishWordReviewSubmitVo {

    public Boolean nextQuestion;
    public Boolean batchCompleted;
    public Integer wordDone;
    public Integer nextPracticeStep;
    public Integer wordTotal;
    public Boolean lastQuestion;
    public Long sessionWordId;
    public Long wordId;
    public JsonElement questionPayload;
    /** 当日计划任务量完成 */
    public Boolean scheduleCompleted;
    /** 复习进度文案 */
    public String roundProgress;
}
