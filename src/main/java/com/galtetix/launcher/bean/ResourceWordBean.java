package com.galtetix.launcher.bean;

/**
 * One word or phrase that can be dictated: its id, text and chapter, plus sele, the local
 * selection flag of the word lists.
 */
public class ResourceWordBean {

    private String id;
    private String words;
    private String chapterId;
    private boolean sele;

    public String getId() {
        return id;
    }

    public String getWords() {
        return words;
    }

    public String getChapterId() {
        return chapterId;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }
}
