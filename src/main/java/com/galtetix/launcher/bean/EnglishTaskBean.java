/*
 * Holds one English task as display and navigation data: identity fields, status fields, schedule
 * dates, the book and unit, review progress and a jump type. The constructor fills every field
 * except levelTestId, which stays null until setLevelTestId is called. Every other member is a
 * plain getter or setter; nothing is computed or checked here.
 */
package com.galtetix.launcher.bean;

/**
 * One English (vocabulary) school task.
 */
public class EnglishTaskBean {
    /**
     * systemTaskId, planId, scheduleId, unitId and reviewSessionId are plain Strings; nothing here
     * checks that they are present.
     */
    private String systemTaskId;
    private String bizType;
    private String title;
    private String subjectEnum;
    private String bookId;
    private String userName;
    /**
     * status and taskStatus are separate ints and taskStatusText is a separate String. Nothing
     * here keeps them in step, so a caller that changes one should update the others.
     */
    private int status;
    private int taskStatus;
    private String taskStatusText;
    /**
     * deadline, assignTime, planDate and actualDate are stored as unparsed Strings, so comparing
     * or formatting them is up to callers.
     */
    private String deadline;
    private String assignTime;
    private String planDate;
    private String actualDate;
    private String planId;
    private String scheduleId;
    private String unitId;
    private String bookName;
    private String unitName;
    /**
     * reviewRound, wordCount and completedCount are plain ints, and nothing bounds completedCount
     * by wordCount. A progress ratio built from them, such as 12 of 20 giving 60%, needs a guard
     * for wordCount 0.
     */
    private int reviewRound;
    private int wordCount;
    private int completedCount;
    private String reviewSessionId;
    /**
     * jumpType is stored as given; choosing a screen from it is left to callers.
     */
    private int jumpType;
    /**
     * levelTestId is the only field the constructor does not take.
     */
    private String levelTestId;

    /**
     * The arguments are positional and many are Strings, so two swapped String arguments, such as
     * bookName and unitName, still compile. Match each argument to the order of the assignments
     * below.
     */
    public EnglishTaskBean(String systemTaskId, String bizType, String title, String subjectEnum, String bookId,
                           String userName, int status, int taskStatus, String taskStatusText, String deadline,
                           String assignTime, String planDate, String actualDate, String planId, String scheduleId,
                           String unitId, String bookName, String unitName, int reviewRound, int wordCount,
                           int completedCount, String reviewSessionId, int jumpType) {
        this.systemTaskId = systemTaskId;
        this.bizType = bizType;
        this.title = title;
        this.subjectEnum = subjectEnum;
        this.bookId = bookId;
        this.userName = userName;
        this.status = status;
        this.taskStatus = taskStatus;
        this.taskStatusText = taskStatusText;
        this.deadline = deadline;
        this.assignTime = assignTime;
        this.planDate = planDate;
        this.actualDate = actualDate;
        this.planId = planId;
        this.scheduleId = scheduleId;
        this.unitId = unitId;
        this.bookName = bookName;
        this.unitName = unitName;
        this.reviewRound = reviewRound;
        this.wordCount = wordCount;
        this.completedCount = completedCount;
        this.reviewSessionId = reviewSessionId;
        this.jumpType = jumpType;
    }

    public String getSystemTaskId() {
        return systemTaskId;
    }

    public void setSystemTaskId(String systemTaskId) {
        this.systemTaskId = systemTaskId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubjectEnum() {
        return subjectEnum;
    }

    public void setSubjectEnum(String subjectEnum) {
        this.subjectEnum = subjectEnum;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskStatusText() {
        return taskStatusText;
    }

    public void setTaskStatusText(String taskStatusText) {
        this.taskStatusText = taskStatusText;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(String assignTime) {
        this.assignTime = assignTime;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getActualDate() {
        return actualDate;
    }

    public void setActualDate(String actualDate) {
        this.actualDate = actualDate;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getReviewRound() {
        return reviewRound;
    }

    public void setReviewRound(int reviewRound) {
        this.reviewRound = reviewRound;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public String getReviewSessionId() {
        return reviewSessionId;
    }

    public void setReviewSessionId(String reviewSessionId) {
        this.reviewSessionId = reviewSessionId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getLevelTestId() {
        return levelTestId;
    }

    /**
     * This setter is the only way to give levelTestId a value.
     */
    public void setLevelTestId(String levelTestId) {
        this.levelTestId = levelTestId;
    }
}
