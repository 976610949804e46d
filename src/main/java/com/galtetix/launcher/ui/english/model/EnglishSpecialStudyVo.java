/*
 * Carries the statistics of one special-study category at one difficulty degree: completed
 * question count, correct rate, total and weekly study time, a free-practice flag and the medals
 * won. Every value is stored as given, with no derivation or range checks. The only logic is
 * getMedalVos, which turns a null list into an empty one.
 */
package com.galtetix.launcher.ui.english.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项学习金银铜奖与各难度统计概览。
 */
public class EnglishSpecialStudyVo {

    private String subject;
    /**
     * This is an int here, while EnglishSpecialStudyCateDetailVo keeps the same kind of code as
     * text.
     */
    private int cateType;
    private String cateName;
    private int degreeType;
    private int completeQuesCount;
    /**
     * Stored as received; this class neither scales nor bounds it.
     */
    private double correctRate;
    private int totalStudyTime;
    private int weekStudyTime;
    /**
     * Defaults to false when the value is never set.
     */
    private boolean freePractice;
    /**
     * Each entry gives one medal type and its count.
     */
    private List<EnglishSpecialMedalVo> medalVos;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getCateType() {
        return cateType;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getDegreeType() {
        return degreeType;
    }

    public void setDegreeType(int degreeType) {
        this.degreeType = degreeType;
    }

    public int getCompleteQuesCount() {
        return completeQuesCount;
    }

    public void setCompleteQuesCount(int completeQuesCount) {
        this.completeQuesCount = completeQuesCount;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public int getTotalStudyTime() {
        return totalStudyTime;
    }

    public void setTotalStudyTime(int totalStudyTime) {
        this.totalStudyTime = totalStudyTime;
    }

    public int getWeekStudyTime() {
        return weekStudyTime;
    }

    public void setWeekStudyTime(int weekStudyTime) {
        this.weekStudyTime = weekStudyTime;
    }

    public boolean isFreePractice() {
        return freePractice;
    }

    public void setFreePractice(boolean freePractice) {
        this.freePractice = freePractice;
    }

    public List<EnglishSpecialMedalVo> getMedalVos() {
        // A missing list gives a new empty list that is not stored, so additions to it are lost;
        // use setMedalVos.
        return medalVos == null ? new ArrayList<>() : medalVos;
    }

    public void setMedalVos(List<EnglishSpecialMedalVo> medalVos) {
        this.medalVos = medalVos;
    }
}
