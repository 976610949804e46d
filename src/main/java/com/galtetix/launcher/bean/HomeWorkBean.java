/*
 * Carries one page of homework records: four int paging values plus a list of Records, each a flat
 * set of strings, ints and booleans. Every value is stored and returned as given; nothing here
 * derives pages from total and size or checks current against pages. Records is a non-static inner
 * class, so each instance is tied to an enclosing HomeWorkBean. Several of its flags can be read
 * through two getter names, or written through two setter names, that act on the same field.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class HomeWorkBean {

    /**
     * The four paging ints default to 0, so a bean that was never filled reports total 0 and pages
     * 0 rather than null.
     */
    private int total;
    private int size;
    private int current;
    private int pages;
    /**
     * Null until setRecords is called; the setter keeps the caller's list reference, so later
     * changes to that list show through getRecords.
     */
    private List<Records> records;

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrent() {
        return current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Because Records is an inner class, its constructor takes the enclosing HomeWorkBean as a
     * hidden parameter, so a Records can only be built from an outer instance, as in outer.new
     * Records().
     */
    public class Records {

        /**
         * score, correctRate, times, topicScore and all date and time values are strings, so any
         * numeric or date handling happens in callers.
         */
        private String score;
        private String correctRate;
        private String createBy;
        /**
         * subject, isCheckAnswer and status are ints that default to 0 when not set, so an unset
         * value cannot be told apart from an explicit 0.
         */
        private int subject;
        private String learnId;
        private String endDate;
        private String assignmentName;
        private String createDate;
        /**
         * The boolean flags default to false; assignmentStatus, isParent, viewAnswer and
         * correctStatus each have both a get and an is accessor reading the same field.
         */
        private boolean assignmentStatus;
        private String reviewerType;
        private boolean isParent;
        private String times;
        private String studentPaperId;
        private String topicScore;
        private String startDate;
        private String submitTime;
        private boolean correctStatus;
        private int isCheckAnswer;
        private String teacherName;
        /**
         * The field name already starts with "is", so its accessors are isShowScore and
         * setShowScore, both acting on this one field.
         */
        private boolean isShowScore;
        private String answerTime;
        private int status;
        private boolean viewAnswer;

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public int getIsCheckAnswer() {
            return isCheckAnswer;
        }

        public void setIsCheckAnswer(int isCheckAnswer) {
            this.isCheckAnswer = isCheckAnswer;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setStudentPaperId(String studentPaperId) {
            this.studentPaperId = studentPaperId;
        }

        /**
         * Returns the same value as getCorrectStatus below; either name reads correctStatus.
         */
        public boolean isCorrectStatus() {
            return correctStatus;
        }

        public boolean isShowScore() {
            return isShowScore;
        }

        /**
         * Writes the isShowScore field; there is no setIsShowScore.
         */
        public void setShowScore(boolean showScore) {
            isShowScore = showScore;
        }

        public String getStudentPaperId() {
            return studentPaperId;
        }

        public void setAssignmentName(String assignmentName) {
            this.assignmentName = assignmentName;
        }

        public String getAssignmentName() {
            return assignmentName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCorrectStatus(boolean correctStatus) {
            this.correctStatus = correctStatus;
        }

        public boolean getCorrectStatus() {
            return correctStatus;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setAssignmentStatus(boolean assignmentStatus) {
            this.assignmentStatus = assignmentStatus;
        }

        public boolean getAssignmentStatus() {
            return assignmentStatus;
        }

        public void setViewAnswer(boolean viewAnswer) {
            this.viewAnswer = viewAnswer;
        }

        public boolean getViewAnswer() {
            return viewAnswer;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return score;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getTimes() {
            return times;
        }

        public void setTopicScore(String topicScore) {
            this.topicScore = topicScore;
        }

        public String getTopicScore() {
            return topicScore;
        }

        public void setReviewerType(String reviewerType) {
            this.reviewerType = reviewerType;
        }

        public String getReviewerType() {
            return reviewerType;
        }

        public void setLearnId(String learnId) {
            this.learnId = learnId;
        }

        public String getLearnId() {
            return learnId;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateBy() {
            return createBy;
        }

        /**
         * setIsParent and setParent both write the isParent field, so whichever is called last
         * wins.
         */
        public void setIsParent(boolean isParent) {
            this.isParent = isParent;
        }

        public boolean getIsParent() {
            return isParent;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public int getSubject() {
            return subject;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Same value as getAssignmentStatus.
         */
        public boolean isAssignmentStatus() {
            return assignmentStatus;
        }

        public boolean isViewAnswer() {
            return viewAnswer;
        }

        /**
         * Same value as getIsParent; pairs with setParent below.
         */
        public boolean isParent() {
            return isParent;
        }

        public void setParent(boolean parent) {
            isParent = parent;
        }
    }
}
