package com.galtetix.launcher.bean;

import java.util.List;

/**
 * The words and phrases of one chapter or unit. allWords and allChapterWord are local: whether the
 * whole unit is ticked, and its words joined for display.
 */
public class ChapterWordBean {

    private String chapterId;
    private String chapterName;
    private List<ResourceWordBean> resourceWordVos;
    private List<ResourceWordBean> resourcePhraseVos;
    private boolean allWords;
    private String allChapterWord;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public List<ResourceWordBean> getResourceWordVos() {
        return resourceWordVos;
    }

    public List<ResourceWordBean> getResourcePhraseVos() {
        return resourcePhraseVos;
    }

    public boolean isAllWords() {
        return allWords;
    }

    public void setAllWords(boolean allWords) {
        this.allWords = allWords;
    }

    public String getAllChapterWord() {
        return allChapterWord;
    }

    public void setAllChapterWord(String allChapterWord) {
        this.allChapterWord = allChapterWord;
    }
}
