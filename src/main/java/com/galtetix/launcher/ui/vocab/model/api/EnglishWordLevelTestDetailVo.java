/*
 * Holds the detail of a finished level test: its report, the words answered wrongly, and every
 * question with the user's answer and the correct one.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordLevelTestDetailVo {

    public Long testId;
    public String learnWordListUrl;
    /**
     * The report reuses the nested type from EnglishWordLevelTestSubmitVo, so any change to that
     * class changes this field too.
     */
    public EnglishWordLevelTestSubmitVo.EnglishWordLevelTestReportVo report;
    public List<WrongWordItem> wrongWords;
    public List<QuestionItem> questions;

    public static class WrongWordItem {
        public String word;
        public String meaningBrief;
        public Long wordId;
    }

    public static class QuestionItem {
        public Integer questionIndex;
        public Long wordId;
        public String word;
        public String userAnswer;
        public String correctAnswer;
        public Boolean isCorrect;
        public Integer questionType;
        public String questionTypeName;
        public String interactionMode;
        public Boolean requiresAudio;
        public String encryptedFileCode;
        /**
         * Answers appear both as text and as option indexes, and isCorrect is reported separately
         * rather than computed here.
         */
        public Integer selectedOptionIndex;
        public Integer correctOptionIndex;
        public Boolean answered;
        public EnglishWordLevelTestQuestionPayloadVo questionPayload;
    }
}
