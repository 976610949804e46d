package com.galtetix.launcher.bean;

/**
 * The subject the report page opens on, sent to the page as JSON: region, subject, textbook
 * version (book, edition, term) and the chapter, which is empty when none was given.
 */
public class StudentReportCurrentSubject {

    private String region;
    private int subjectId;
    private String subjectEn;
    private String subjectName;
    private String bookId;
    private String editionId;
    private String editionName;
    private String termName;
    private String chapterId;
    private String chapterName;

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectEn(String subjectEn) {
        this.subjectEn = subjectEn;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
