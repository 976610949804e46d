/*
 * Holds the outcome of one finished level test: each question with the user's answer and whether
 * it was correct, the words answered wrongly, and summary figures such as score and correct and
 * total counts. Both lists start empty, so callers can add to them without null checks.
 */
package com.galtetix.launcher.ui.vocab.model;

import java.util.ArrayList;
import java.util.List;

public class LevelTestDetailData {

    public List<LevelTestDetailQuestion> questions = new ArrayList<>();
    public List<WrongWord> wrongWords = new ArrayList<>();
    public String rankTitle;
    public String motivationText;
    /**
     * The score is a boxed Integer and may be null, unlike correctCount and totalCount, which
     * default to 0.
     */
    public Integer score;
    public int correctCount;
    public int totalCount;
    public String scopeText;
    public String durationText;
    public String textbookName;
    public String testId;
    public String learnWordListUrl;

    public static class LevelTestDetailQuestion {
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
         * A value of -1 means the correct option index is not known.
         */
        public int correctOptionIndex = -1;
        public String answer;
        public boolean isCorrect;
        public String userAnswer;
    }

    public static class WrongWord {
        public String wordId;
        public String word;
        public String meaningBrief;
    }
}
