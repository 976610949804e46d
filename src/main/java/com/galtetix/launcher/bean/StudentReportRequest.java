package com.galtetix.launcher.bean;

/**
 * What the report page sends with a jump request (goCorrect, goExamReport, goScienceStudy,
 * goVideo): subject, book, chapter, point and training, the report source and the jump type.
 * subjectId is the numeric id as text.
 */
public class StudentReportRequest {

    private String subjectId;
    private String subjectEn;
    private String bookId;
    private String chapterID;
    private String pointId;
    private String pointName;
    private String trainingId;
    private int source;
    private int type;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectEn() {
        return subjectEn;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterID() {
        return chapterID;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
