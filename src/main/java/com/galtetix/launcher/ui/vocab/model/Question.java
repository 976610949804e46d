/*
 * Holds one practice question for a word: its spelling, audio, meaning, syllables and choice
 * options, plus how the right answer is marked. The correct option may come as an index or as an
 * option id, and resolveCorrectOptionIndex reconciles the two. resolveWriteTarget picks the text
 * that a writing step expects.
 */
package com.galtetix.launcher.ui.vocab.model;

import java.util.ArrayList;
import java.util.List;

public class Question {

    public String questionId;
    public String type;
    public String wordId;
    public String spelling;
    public String audioUrl;
    public String encryptedFileCode;
    public String phonetic;
    public String imageUrl;
    public String meaning;
    public String wordSyllable;
    public List<String> syllables = new ArrayList<>();
    public List<Word.ZrpdItem> zrpds = new ArrayList<>();

    public String stem;

    public String answerWord;

    public List<Integer> spellingRevealedIndexes = new ArrayList<>();

    public int wrongCount;

    public List<QuestionOption> options = new ArrayList<>();

    /** 正确选项下标 */
    public int correctOptionIndex = -1;

    public String correctOptionId;

    /**
     * 解析当前题的正确选项下标：优先 correctOptionIndex，其次按 correctOptionId 匹配选项。
     * @return 正确下标；若无法解析返回 -1
     */
    public int resolveCorrectOptionIndex() {
        if (correctOptionIndex >= 0) return correctOptionIndex;
        if (correctOptionId != null) {
            // For example, with no index set and correctOptionId "b", options a, b, c give 1. Null
            // options are skipped, and if nothing matches the result is -1.
            for (int i = 0; i < options.size(); i++) {
                QuestionOption o = options.get(i);
                if (o != null && correctOptionId.equals(o.optionId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 书写环节的“应填内容”：优先用 answerWord，兜底用 spelling。
     */
    public String resolveWriteTarget() {
        if (answerWord != null && !answerWord.isEmpty()) return answerWord;
        // Never returns null; a missing spelling yields an empty string.
        return spelling == null ? "" : spelling;
    }

    public static class QuestionOption {
        public String optionId;
        public String text;
    }
}
