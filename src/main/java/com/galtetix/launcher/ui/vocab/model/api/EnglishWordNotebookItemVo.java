/*
 * Holds one notebook word with its meaning, audio, error count and review state.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

/** 单词本项 */
public class EnglishWordNotebookItemVo {

    public Long wordId;
    public String word;
    public String phonetic;
    public String meaningBrief;
    public String meaning;
    public String audioUrl;
    /**
     * wrongCount is boxed here, unlike the primitive one in EnglishWordLearnWordItemVo.
     */
    public Integer wrongCount;
    public Integer sourceType;
    public String bookName;
    public String unitName;
    public String lastWrongTime;
    public Integer reviewNum;
    public String lastCorrectTime;
    /**
     * mastered and masterStatus are both kept, and nothing here keeps them in step.
     */
    public Boolean mastered;
    /** 掌握状态：0=未掌握，1=已掌握 */
    public Integer masterStatus;
    /** 正确状态：0=错题，1=正确 */
    public Integer correctStatus;
    public String wordPicUrl;
    public List<String> defineDistractions;
    public List<String> wordDistractions;
}
