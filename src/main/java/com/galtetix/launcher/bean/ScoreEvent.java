/*
 * Carries a subject id, score and exam id, with getters only; the fields read 0 and null unless
 * written directly.
 */
package com.galtetix.launcher.bean;

/**
 * EventBus 事件: 某学科试卷的得分
 */
public class ScoreEvent {

    private int subjectId;
    private String score;
    private String examId;

    public int getSubjectId() {
        return subjectId;
    }

    public String getScore() {
        return score;
    }

    public String getExamId() {
        return examId;
    }
}
