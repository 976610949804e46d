/*
 * Request body that names what a new training covers: a subject, optionally a type, book, chapter
 * and level, and the knowledge points as a flat id list, as a parent-id String, or as
 * chapter-point pairs. Plain getters and setters share the fields, and nothing is validated here.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Request body that creates a training for knowledge points.
 */
public class AddTrainingJson {
    private int subject;
    /**
     * type and level are boxed Integers, so they stay null when unset, unlike subject, which
     * defaults to 0.
     */
    private Integer type;
    private String bookId;
    private String chapterId;
    private Integer level;
    /**
     * parentPointIds is a single String while pointIds is a list; this class does no splitting or
     * joining between the two.
     */
    private String parentPointIds;
    private List<String> pointIds;
    private List<ChapterPointsBean> chapterPoints;

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getParentPointIds() {
        return parentPointIds;
    }

    public void setParentPointIds(String parentPointIds) {
        this.parentPointIds = parentPointIds;
    }

    public List<String> getPointIds() {
        return pointIds;
    }

    public void setPointIds(List<String> pointIds) {
        this.pointIds = pointIds;
    }

    public List<ChapterPointsBean> getChapterPoints() {
        return chapterPoints;
    }

    public void setChapterPoints(List<ChapterPointsBean> chapterPoints) {
        this.chapterPoints = chapterPoints;
    }

    /**
     * Links one point id to one chapter id inside chapterPoints; either may be null if never set.
     */
    public static class ChapterPointsBean {
        private String chapterId;
        private String pointId;

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }
    }
}
