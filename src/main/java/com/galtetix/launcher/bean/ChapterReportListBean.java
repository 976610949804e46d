/*
 * Setter-only body; callers set its fields and serialization reads them.
 */
package com.galtetix.launcher.bean;

/**
 * Request body for the papers of one chapter, sent as JSON to PaperService.getPaperByChapter.
 */
public class ChapterReportListBean {

    private String bookId;
    private String chapterId;
    private String type;
    /**
     * isSmall defaults to false when setIsSmall is never called.
     */
    private boolean isSmall;
    /**
     * page and size default to 0 when not set, so callers should set both before sending.
     */
    private int page;
    private int size;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsSmall(boolean isSmall) {
        this.isSmall = isSmall;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
