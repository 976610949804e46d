/*
 * Holds the parameters for a point video query: chapter, report type, level, subject, book and
 * point identifiers, given either singly or as a list. It implements Serializable, and all of its
 * accessors are plain get/set pairs.
 */
package com.galtetix.launcher.bean;

import java.io.Serializable;
import java.util.List;

public class PointVideo3Bean implements Serializable {
    /**
     * The field name starts with a capital letter, so setChapterID assigns it without this because
     * the parameter name differs only in case.
     */
    private String ChapterID;
    private String learnReportType;
    /**
     * A boxed Integer, so level is null until set, and unboxing that null into an int throws.
     */
    private Integer level;
    private String subjectEName;
    private String bookId;
    private String pointId;
    /**
     * Serializing this object requires the assigned list to be serializable as well; otherwise
     * writing fails with NotSerializableException.
     */
    private List<String> pointIds;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String chapterID) {
        ChapterID = chapterID;
    }

    public String getLearnReportType() {
        return learnReportType;
    }

    public void setLearnReportType(String learnReportType) {
        this.learnReportType = learnReportType;
    }

    public String getSubjectEName() {
        return subjectEName;
    }

    public void setSubjectEName(String subjectEName) {
        this.subjectEName = subjectEName;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public List<String> getPointIds() {
        return pointIds;
    }

    public void setPointIds(List<String> pointIds) {
        this.pointIds = pointIds;
    }
}
