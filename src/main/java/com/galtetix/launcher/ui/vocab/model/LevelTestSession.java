/*
 * Mutable state of a level test in progress: session and test ids, timing, the index of the
 * current question, and the ordered question list. Each question carries its options, its answer
 * and the user's answer.
 */
package com.galtetix.launcher.ui.vocab.model;

import java.util.ArrayList;
import java.util.List;

public class LevelTestSession {

    public String sessionId;
    public long testId;
    public long bookId;
    public int durationSeconds;
    public boolean resumed;
    public int currentIndex;
    public long durationMs;
    public List<LevelTestQuestion> questions = new ArrayList<>();
    public String textbookName;

    public static class LevelTestQuestion {
        public String questionId;
        public int questionType = 1;
        public String question;
        public String stem;
        public int index;
        public long wordId;
        public String audioUrl;
        public String encryptedFileCode;
        public List<Question.QuestionOption> options = new ArrayList<>();
        /**
         * A value of -1 marks the correct option as unknown.
         */
        public int correctOptionIndex = -1;
        public String answer;
        public String userAnswer;
    }
}
