package com.galtetix.launcher.bean;

import java.util.List;

/**
 * One chapter of the dictation book: id, name, status (1 once a dictation of it was finished),
 * its child chapters, and sele, the local selection flag of the chapter list.
 */
public class SpecialChapterBean {

    private String chapterId;
    private String chapterName;
    private Integer status;
    private List<SpecialChapterBean> children;
    private boolean sele;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    /**
     * Boxed, so it is null when the server sends no status.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<SpecialChapterBean> getChildren() {
        return children;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }
}
