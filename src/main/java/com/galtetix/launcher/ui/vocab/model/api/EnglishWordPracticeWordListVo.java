/*
 * Lists the words of a unit before practice starts, each with flags for default selection and
 * whether it can be selected.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

/** 开始练习前的单词列表 */
public class EnglishWordPracticeWordListVo {

    public Long bookId;
    public Long unitId;
    public String unitName;
    public Integer wordTotal;
    public Boolean hasUnfinishedSession;
    public List<EnglishWordPracticeWordItemVo> words;

    public static class EnglishWordPracticeWordItemVo {
        public Long wordId;
        public String word;
        public String phonetic;
        public String meaningBrief;
        public Integer wrongCount;
        public String practiceLabel;
        /**
         * defaultSelected and selectable are separate boxed flags and may be null.
         */
        public Boolean defaultSelected;
        public Boolean selectable;
    }
}
