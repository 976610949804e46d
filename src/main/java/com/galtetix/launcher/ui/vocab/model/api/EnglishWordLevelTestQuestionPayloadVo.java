/*
 * Holds the content of one level test question: the word, its audio and meaning, and the answer
 * options.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordLevelTestQuestionPayloadVo {

    public String question;
    public Long wordId;
    public String word;
    public String phonetic;
    public String meaning;
    public String audioUrl;
    public Boolean testMode;
    public Integer questionType;
    public String questionTypeName;
    public String interactionMode;
    public Boolean requiresAudio;
    public String encryptedFileCode;
    public List<OptionItem> options;

    /**
     * Each option has both a string optionId and an integer optionIndex, so an answer can be
     * matched by either one.
     */
    public static class OptionItem {
        public String optionId;
        public Integer optionIndex;
        public String text;
    }
}
