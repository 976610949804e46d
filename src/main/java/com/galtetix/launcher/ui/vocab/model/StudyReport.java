/*
 * Plain holder of study-report figures for a time range. classRank is boxed and may be null, while
 * the int counts default to 0.
 */
package com.galtetix.launcher.ui.vocab.model;

public class StudyReport {

    public String reportDate;
    public String reportType;
    public String timeRangeLabel;
    public String summaryText;
    public int watchedLessons;
    public float reviewPercent;
    public int reviewCurrent;
    public int reviewTarget;
    public int masteredWords;
    public int reviewedWords;
    public int learnedWords;
    public int studyMinutes;
    public int unmasteredWords;
    public Integer classRank;
}
