/*
 * Holds the parameters for rerunning a knowledge challenge. Being Serializable lets the object be
 * written out whole, so the List placed in pointIds must itself be serializable for that to
 * succeed.
 */
package com.galtetix.launcher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a knowledge challenge needs to start again: subject, book, chapter, points and level.
 */
public class ChallengeBean implements Serializable {
    private int subjectId;
    private String bookId;
    private String chapterId;
    private String learnReportType;
    /**
     * level is a boxed Integer, so null means no level was given, while subjectId defaults to 0.
     */
    private Integer level;
    private List<String> pointIds;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getLearnReportType() {
        return learnReportType;
    }

    public void setLearnReportType(String learnReportType) {
        this.learnReportType = learnReportType;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<String> getPointIds() {
        return pointIds;
    }

    public void setPointIds(List<String> pointIds) {
        this.pointIds = pointIds;
    }
}
