/*
 * Holds one polling response as plain fields with getters and setters. It carries code, msg and a
 * DataBean holding a progress snapshot, a list of QuestionBean entries, and a list of image
 * results whose type comes from ImageResultsModel. The only values not left at Java defaults are
 * the two poll intervals in DataBean, which start at 2 and 3. Each setter stores what it is given
 * without checks, so counts, lists and intervals can hold any value, including null wherever the
 * type allows it.
 */
package com.galtetix.launcher.ui.work.bean;

import com.galtetix.launcher.bean.ImageResultsModel;

import java.util.List;

public class PollCorrectResultBean {
    /**
     * code is an Integer and reads null until set, so comparing it to a number needs a null check
     * first.
     */
    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * processPhase, resultVersion and the three question counts share names with the
     * qieti-prefixed fields of GetCorrectDetailNewBean.DataBean, minus the prefix. The two classes
     * share no code, so moving values between them means copying each field.
     */
    public static class DataBean {
        private String schoolAssignmentStudentId;
        private int processPhase;
        private String resultVersion;
        /**
         * lastQuestionUpdateTime is kept as text, and this class never parses or compares it.
         */
        private String lastQuestionUpdateTime;
        private int totalQuestionCount;
        private int readyQuestionCount;
        private int gradedQuestionCount;
        private List<QuestionBean> questions;
        /**
         * Uses ImageResultsModel.ImageResultsBean, not GetCorrectDetailNewBean.ImageResultsBean,
         * so lists of the two types are not interchangeable.
         */
        private List<ImageResultsModel.ImageResultsBean> imageResults;
        /**
         * The field initializers set intervalBefore to 2 and intervalAfter to 3 when the object is
         * constructed. A setter call replaces that value, and null is accepted, after which
         * unboxing the getter's result throws NullPointerException.
         */
        private Integer intervalBefore = 2;
        private Integer intervalAfter = 3;

        public Integer getIntervalBefore() {
            return intervalBefore;
        }

        public void setIntervalBefore(Integer intervalBefore) {
            this.intervalBefore = intervalBefore;
        }

        public Integer getIntervalAfter() {
            return intervalAfter;
        }

        public void setIntervalAfter(Integer intervalAfter) {
            this.intervalAfter = intervalAfter;
        }


        public String getSchoolAssignmentStudentId() {
            return schoolAssignmentStudentId;
        }

        public void setSchoolAssignmentStudentId(String schoolAssignmentStudentId) {
            this.schoolAssignmentStudentId = schoolAssignmentStudentId;
        }

        public int getProcessPhase() {
            return processPhase;
        }

        public void setProcessPhase(int processPhase) {
            this.processPhase = processPhase;
        }

        public String getResultVersion() {
            return resultVersion;
        }

        public void setResultVersion(String resultVersion) {
            this.resultVersion = resultVersion;
        }

        public String getLastQuestionUpdateTime() {
            return lastQuestionUpdateTime;
        }

        public void setLastQuestionUpdateTime(String lastQuestionUpdateTime) {
            this.lastQuestionUpdateTime = lastQuestionUpdateTime;
        }

        public int getTotalQuestionCount() {
            return totalQuestionCount;
        }

        public void setTotalQuestionCount(int totalQuestionCount) {
            this.totalQuestionCount = totalQuestionCount;
        }

        public int getReadyQuestionCount() {
            return readyQuestionCount;
        }

        public void setReadyQuestionCount(int readyQuestionCount) {
            this.readyQuestionCount = readyQuestionCount;
        }

        public int getGradedQuestionCount() {
            return gradedQuestionCount;
        }

        public void setGradedQuestionCount(int gradedQuestionCount) {
            this.gradedQuestionCount = gradedQuestionCount;
        }

        public List<QuestionBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionBean> questions) {
            this.questions = questions;
        }

        public List<ImageResultsModel.ImageResultsBean> getImageResults() {
            return imageResults;
        }

        public void setImageResults(List<ImageResultsModel.ImageResultsBean> imageResults) {
            this.imageResults = imageResults;
        }
    }

    /**
     * One question in the poll snapshot. It names its image through imageId and seqId, but nothing
     * here checks that a matching entry exists in imageResults.
     */
    public static class QuestionBean {
        /**
         * ocrQuestionId and questionId are two separate identifiers, and neither is derived from
         * the other.
         */
        private String ocrQuestionId;
        private String questionId;
        private String imageId;
        private int seqId;
        private int processStatus;
        private boolean ready;
        private int correctResult;
        private int gradeStatus;
        /**
         * canRegrade is a Boolean, so it reads null when absent and is distinct from an explicit
         * false.
         */
        private Boolean canRegrade;
        private String reason;
        private String cropUrl;
        /**
         * bbox and correctArea are both lists of this file's AreaBean and are set independently.
         * Either may be null or empty while the other holds boxes.
         */
        private List<AreaBean> bbox;
        private List<AreaBean> correctArea;
        private String questionText;

        public String getOcrQuestionId() {
            return ocrQuestionId;
        }

        public void setOcrQuestionId(String ocrQuestionId) {
            this.ocrQuestionId = ocrQuestionId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public int getSeqId() {
            return seqId;
        }

        public void setSeqId(int seqId) {
            this.seqId = seqId;
        }

        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public boolean isReady() {
            return ready;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public int getCorrectResult() {
            return correctResult;
        }

        public void setCorrectResult(int correctResult) {
            this.correctResult = correctResult;
        }

        public int getGradeStatus() {
            return gradeStatus;
        }

        public void setGradeStatus(int gradeStatus) {
            this.gradeStatus = gradeStatus;
        }

        public Boolean getCanRegrade() {
            return canRegrade;
        }

        public void setCanRegrade(Boolean canRegrade) {
            this.canRegrade = canRegrade;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCropUrl() {
            return cropUrl;
        }

        public void setCropUrl(String cropUrl) {
            this.cropUrl = cropUrl;
        }

        public List<AreaBean> getBbox() {
            return bbox;
        }

        public void setBbox(List<AreaBean> bbox) {
            this.bbox = bbox;
        }

        public List<AreaBean> getCorrectArea() {
            return correctArea;
        }

        public void setCorrectArea(List<AreaBean> correctArea) {
            this.correctArea = correctArea;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }
    }

    /**
     * Matches GetCorrectDetailNewBean.AreaBean field for field, but it is a separate type, so an
     * instance of one cannot be assigned to a field of the other. Its coordinates are also strings
     * that callers must parse.
     */
    public static class AreaBean {
        private String right_y;
        private String left_x;
        private String left_y;
        private String right_x;

        public String getRight_y() {
            return right_y;
        }

        public void setRight_y(String right_y) {
            this.right_y = right_y;
        }

        public String getLeft_x() {
            return left_x;
        }

        public void setLeft_x(String left_x) {
            this.left_x = left_x;
        }

        public String getLeft_y() {
            return left_y;
        }

        public void setLeft_y(String left_y) {
            this.left_y = left_y;
        }

        public String getRight_x() {
            return right_x;
        }

        public void setRight_x(String right_x) {
            this.right_x = right_x;
        }
    }
}
