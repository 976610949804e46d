/*
 * Holds one practice question: the word with its phonetic, syllables, pictures and audio, plus the
 * answer options and the standard answer.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

/** 练习题目 */
public class EnglishWordPracticeQuestionVo {

    public Long wordId;
    public String question;
    public String word;
    public String phonetic;
    public String wordSyllable;
    public String wordPicUrl;
    public String wordPicNewUrl;
    public String meaning;
    public String audioUrl;
    /**
     * OptionVo has no index field, so StandardAnswerVo.optionIndex can only be matched to an
     * option by its position in this list; optionId and value give other ways to match.
     */
    public List<OptionVo> options;
    public StandardAnswerVo standardAnswer;
    public String encryptedFileCode;
    /** 练习类型 */
    public Integer practiceType;
    /** 累计错误次数 */
    public Integer wrongCount;
    /** 单词拆音列表 */
    public List<EnglishWordZrpdVo> zrpds;

    public static class OptionVo {
        public String optionId;
        public String text;
    }

    public static class StandardAnswerVo {
        public Integer optionIndex;
        public String optionId;
        public String value;
        public String word;
    }
}
