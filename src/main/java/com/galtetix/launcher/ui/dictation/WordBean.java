package com.galtetix.launcher.ui.dictation;

import java.util.List;

/**
 * Reply of the handwriting OCR: the recognised lines in words_result, each with its text in
 * words.
 */
public class WordBean {

    private List<WordsResult> words_result;

    public List<WordsResult> getWords_result() {
        return words_result;
    }

    /**
     * One recognised line of text.
     */
    public static class WordsResult {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
