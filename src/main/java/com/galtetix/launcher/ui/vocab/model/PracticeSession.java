/*
 * Mutable state of one word-practice session: ids, the current step and status, progress counters,
 * the question being shown and, once finished, the completion result. Step and status are plain
 * strings that take the constants declared here. A new session starts at the recognize step with
 * status in progress.
 */
package com.galtetix.launcher.ui.vocab.model;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeCompleteVo;

import java.util.ArrayList;
import java.util.List;

public class PracticeSession {

    /**
     * Step values are short label strings, so any code comparing currentStep has to match these
     * exact strings.
     */
    public static final String STEP_RECOGNIZE = "认";
    public static final String STEP_WRITE = "写";
    public static final String STEP_DICTATION = "默写";
    public static final String STEP_APPLY = "用";
    public static final String STEP_LISTEN_CHOICE = "听选";
    public static final String STEP_LISTEN_SPELL = "听写";
    public static final String STEP_READ = "读";

    public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
    public static final String STATUS_COMPLETED = "COMPLETED";
    public static final String STATUS_EXPIRED = "EXPIRED";

    public String sessionId;
    public long apiSessionId;
    public long bookId;
    public String unitId;
    public int practiceType;
    public String currentStep = STEP_RECOGNIZE;
    public String status = STATUS_IN_PROGRESS;
    public boolean correctionMode;
    public int elapsedSeconds;
    public int totalCount;
    public int wordTotal;
    public int wordDone;
    public int currentIndex;
    public long durationMs;
    public List<String> wordIds = new ArrayList<>();
    public String bookName;
    public String unitName;
    public String wordId;
    public long learnSessionId;
    public long sessionWordId;
    public boolean lastQuestion;
    public Question currentQuestion;
    public EnglishWordPracticeCompleteVo completeResult;
}
