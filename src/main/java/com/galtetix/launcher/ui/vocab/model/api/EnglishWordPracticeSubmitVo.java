/*
 * Holds the outcome of one practice answer and, in questionPayload, the next question.
 */
package com.galtetix.launcher.ui.vocab.model.api;

/** 提交答案响应 */
public class EnglishWordPracticeSubmitVo {

    public Boolean nextQuestion;
    public Boolean lastQuestion;
    public Boolean unitCompleted;
    public Integer masterStatus;
    /** 闯关链条完成位 */
    public Integer practiceDoneMask;
    /** 下一步 */
    public Integer nextPracticeStep;
    /** 所有单词任务完成 */
    public Boolean allWordsDone;
    public Integer wordDone;
    public Integer wordTotal;
    public Long sessionWordId;
    public Long wordId;
    public Integer wrongCount;
    public EnglishWordPracticeQuestionVo questionPayload;
}
