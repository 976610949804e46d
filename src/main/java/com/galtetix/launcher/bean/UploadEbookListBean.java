/*
 * Filters for the wrong-book question count request, written only through setters because the
 * class has no getters.
 */
package com.galtetix.launcher.bean;

/**
 * 错题本题数查询(getErrorNum)的请求体
 */
public class UploadEbookListBean {

    /**
     * beginTime and endTime are kept as text, with no parsing and no check that begin comes before
     * end.
     */
    private String beginTime;
    private String endTime;
    private String chapterId;
    /**
     * Any int filter whose setter is never called stays 0, and any String filter stays null.
     */
    private int section;
    //1未订正 2已订正 3类似题
    private int type;
    private int source;
    private String subject;
    private int wrongCount;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }
}
