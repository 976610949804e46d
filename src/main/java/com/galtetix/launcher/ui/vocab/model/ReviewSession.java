/*
 * Mutable state of a review session: the current step, progress counters, the question being shown
 * and a status string. It starts at the recognize step, in progress, with practiceType 2.
 * STATUS_EMPTY is a third status alongside in progress and completed.
 */
package com.galtetix.launcher.ui.vocab.model;

public class ReviewSession {

    public static final String STEP_RECOGNIZE = "认";
    public static final String STEP_WRITE = "写";

    public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
    public static final String STATUS_COMPLETED = "COMPLETED";
    public static final String STATUS_EMPTY = "EMPTY";

    public String sessionId;
    public long apiSessionId;
    public long bookId;
    public String unitId;
    public int practiceType = 2;
    public String currentStep = STEP_RECOGNIZE;
    public int totalCount;
    public int wordTotal;
    public int wordDone;
    public int currentIndex;
    public int elapsedSeconds;
    public long durationMs;
    public String scopeLabel;
    public String bookName;
    public String wordId;
    public long sessionWordId;
    public String status = STATUS_IN_PROGRESS;
    public boolean lastQuestion;
    public Question currentQuestion;
}
