/*
 * Holds the full detail of one word: meaning, syllables, pictures, examples, explanation, three
 * audio URLs and the split-sound list.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordWordDetailVo {

    public Long wordId;
    public String word;
    public String phonetic;
    public String meaning;
    public String wordSyllable;
    public String wordPicUrl;
    public String wordPicNewUrl;
    public String exampleCn;
    public String exampleEn;
    public String wordExplain;
    public Integer reviewNum;
    public String audioUrl;
    public String explainSoundUrl;
    public String exampleAudioUrl;
    public List<EnglishWordZrpdVo> zrpds;
    /**
     * These two distraction lists match the ones in EnglishWordNotebookItemVo.
     */
    public List<String> defineDistractions;
    public List<String> wordDistractions;
    public Boolean inNewNotebook;
    public Integer flowStatus;
    /** 错误次数 */
    public Integer wrongCount;
    public String encryptedFileCode;
}
