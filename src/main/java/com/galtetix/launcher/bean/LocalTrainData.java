/*
 * Snapshot of an unfinished training, with a getter and a setter for each field and the implicit
 * no-argument constructor. It can be built empty, filled through setters and read back later.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * A training started but not finished, kept in SharedPreferences so it can be resumed.
 */
public class LocalTrainData {
    private String trainId;
    private String subjectEn;
    /**
     * trainType and level are primitive int and read 0 when unset. A restored snapshot without
     * them therefore reports 0 rather than missing.
     */
    private int trainType;
    private int type;
    private int level;
    /**
     * The points are kept in two forms: a single string in pointIds and a list in pointList. The
     * setters change only their own field, so anyone updating one form must update the other.
     */
    private String pointIds;
    private List<String> pointList;
    private String text;
    /**
     * Chapter id and chapter name are stored separately and can each be null.
     */
    private String chapterID;
    private String chapterName;

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getSubjectEn() {
        return subjectEn;
    }

    public void setSubjectEn(String subjectEn) {
        this.subjectEn = subjectEn;
    }

    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPointIds() {
        return pointIds;
    }

    public void setPointIds(String pointIds) {
        this.pointIds = pointIds;
    }

    public List<String> getPointList() {
        return pointList;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
