/*
 * Immutable result of the English challenge dialog: the chosen action, meant to be one of the
 * ACTION_ constants, plus the level, exam type, point id and subject it applies to.
 */
package com.galtetix.launcher.bean;

public class EnglishChallengeDialogResult {
    public static final int ACTION_BACK = 0;
    public static final int ACTION_NEXT = 1;
    public static final int ACTION_RETRY = 2;

    private final int action;
    private final int level;
    private final int examType;
    private final String pointId;
    private final int subject;

    public EnglishChallengeDialogResult(int action,int level, int examType, String pointId,int subject) {
        this.action = action;
        this.level = level;
        this.examType = examType;
        // A null pointId is stored as an empty string, so getPointId never returns null; action is
        // not checked against the constants.
        this.pointId = pointId != null ? pointId: "";
        this.subject = subject;
    }

    public int getAction() {
        return action;
    }

    public int getLevel() {
        return level;
    }

    public int getExamType() {
        return examType;
    }

    public String getPointId() {
        return pointId;
    }

    public int getSubject() {
        return subject;
    }
}
