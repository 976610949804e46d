/*
 * Serializable parameter bundle for creating an advanced training session. The constructor fills
 * every field at once, and each field can then be read or changed on its own.
 */
package com.galtetix.launcher.bean;

import java.io.Serializable;

public class CreateAdvancedTrainingParamsBean implements Serializable {
    private String bookId;
    /**
     * subjectId and level are primitives, so they always hold a value, unlike the string ids,
     * which may be null.
     */
    private int subjectId;
    private int level;
    private String learnReportType;
    private String pointId;
    private String parentPointId;

    /**
     * Takes the fields in declaration order and checks none of them, so null ids pass straight
     * through.
     */
    public CreateAdvancedTrainingParamsBean(String bookId, int subjectId, int level, String learnReportType, String pointId, String parentPointId) {
        this.bookId = bookId;
        this.subjectId = subjectId;
        this.level = level;
        this.learnReportType = learnReportType;
        this.pointId = pointId;
        this.parentPointId = parentPointId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLearnReportType() {
        return learnReportType;
    }

    public void setLearnReportType(String learnReportType) {
        this.learnReportType = learnReportType;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getParentPointId() {
        return parentPointId;
    }

    public void setParentPointId(String parentPointId) {
        this.parentPointId = parentPointId;
    }
}
