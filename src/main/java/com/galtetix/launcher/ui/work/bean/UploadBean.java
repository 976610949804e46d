/*
 * Holds a nested result tree as plain mutable fields with getters and setters. The top-level
 * object carries identifiers, a count, a timing value and a phase value, plus two independent
 * lists: one of per-image results and one of per-image records. Each image result holds its size
 * and a list of question results, and each question result holds lists of corner-coordinate areas
 * and a list of section stems. No method computes, checks or links any value; each setter stores
 * the reference it is given and each getter returns that same reference.
 */
package com.galtetix.launcher.ui.work.bean;

import java.util.List;

public class UploadBean {
    private String schoolAssignmentStudentId;  // 作业ID
    private String runId;
    private String artifactManifestKey;
    /**
     * Null until setImageResults is called, so readers must handle null as well as an empty list.
     */
    private List<ImageResultBean> imageResults;
    /**
     * Stored as set and never derived from imageResults, so it can differ from the number of
     * QuestionResultBean entries actually present.
     */
    private int questionCount;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs parsing first, and that
     * parsing can fail on non-numeric content.
     */
    private String costMs;
    /**
     * A primitive int, so an unset phase reads as 0 and cannot be told apart from a phase
     * explicitly set to 0.
     */
    private int processPhase;
    /**
     * Independent of imageResults: no field or method pairs a record with an ImageResultBean, so
     * any matching between the two lists is up to the caller.
     */
    private List<ImageTrainingRecordBean> imageTrainingRecords;

    /**
     * Mixes primitive and boxed fields: the int fields read as 0 when never set, while retryCount
     * and delFlag read as null, so unboxing those two without a null check throws
     * NullPointerException.
     */
    public static class ImageTrainingRecordBean {
        private String id;
        private String learnId;
        private int subject;
        /**
         * Repeats the outer object's schoolAssignmentStudentId, but nothing here keeps the two
         * values equal.
         */
        private String schoolAssignmentStudentId;
        private int seqId;
        private String origionImageUrl;
        /**
         * Stored separately from the size in ImageResultBean, and nothing keeps the two sizes in
         * step.
         */
        private int width;
        private int height;
        private String markedImageUrl;
        private String ocrDetail;
        private String baiduTaskId;
        private Integer retryCount;
        private int taskStatus;
        private int correctProvider;
        private int isComplete;
        private Integer delFlag;
        private String createBy;
        /**
         * Timestamps are plain strings with no format enforced here, so comparing or parsing them
         * depends on whatever filled them.
         */
        private String createTime;
        private String updateBy;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLearnId() {
            return learnId;
        }

        public void setLearnId(String learnId) {
            this.learnId = learnId;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public String getSchoolAssignmentStudentId() {
            return schoolAssignmentStudentId;
        }

        public void setSchoolAssignmentStudentId(String schoolAssignmentStudentId) {
            this.schoolAssignmentStudentId = schoolAssignmentStudentId;
        }

        public int getSeqId() {
            return seqId;
        }

        public void setSeqId(int seqId) {
            this.seqId = seqId;
        }

        public String getOrigionImageUrl() {
            return origionImageUrl;
        }

        public void setOrigionImageUrl(String origionImageUrl) {
            this.origionImageUrl = origionImageUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getMarkedImageUrl() {
            return markedImageUrl;
        }

        public void setMarkedImageUrl(String markedImageUrl) {
            this.markedImageUrl = markedImageUrl;
        }

        public String getOcrDetail() {
            return ocrDetail;
        }

        public void setOcrDetail(String ocrDetail) {
            this.ocrDetail = ocrDetail;
        }

        public String getBaiduTaskId() {
            return baiduTaskId;
        }

        public void setBaiduTaskId(String baiduTaskId) {
            this.baiduTaskId = baiduTaskId;
        }

        public Integer getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(Integer retryCount) {
            this.retryCount = retryCount;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public int getCorrectProvider() {
            return correctProvider;
        }

        public void setCorrectProvider(int correctProvider) {
            this.correctProvider = correctProvider;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    // 分区题干，供 QuestionResultBean 引用
    public static class SectionStemBean {
        private String sectionHint;
        private String text;
        /** 该分区在图中的位置 */
        private List<Integer> sourceBounds;

        public String getSectionHint() {
            return sectionHint;
        }

        public void setSectionHint(String sectionHint) {
            this.sectionHint = sectionHint;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returned exactly as stored, with no length or value order enforced, so code reading
         * positions from it must check the size first.
         */
        public List<Integer> getSourceBounds() {
            return sourceBounds;
        }

        public void setSourceBounds(List<Integer> sourceBounds) {
            this.sourceBounds = sourceBounds;
        }
    }

    // 内部类，用于表示每个题目的结果
    public static class QuestionResultBean {
        /**
         * A String id kept apart from the int sourceQuestionNumber; neither is derived from the
         * other.
         */
        private String questionId;
        /**
         * A bare int with no constants or checks here, and 0 is both the default and a possible
         * real value.
         */
        private int type;
        private String question;//识别在图片中的题目的文字信息
        private List<AreaBean> questionArea;//图片中该题目语义区域（word_location）
        /**
         * cropUrl and cropImageId are set independently, with no link between them enforced.
         */
        private String cropUrl;
        /** 题干文字段 */
        private String questionText;
        /** 手写/计算区坐标 */
        private List<AreaBean> handwritingAreas;
        /** 本题内的分区题干（文字 + sectionHint） */
        private List<SectionStemBean> sectionStems;
        /** 识别时的原题号 */
        private int sourceQuestionNumber;
        private String cropImageId;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        /**
         * questionArea and handwritingAreas are both AreaBean lists set independently; either may
         * be null, empty or hold several boxes.
         */
        public List<AreaBean> getQuestionArea() {
            return questionArea;
        }

        public void setQuestionArea(List<AreaBean> questionArea) {
            this.questionArea = questionArea;
        }

        public String getCropUrl() {
            return cropUrl;
        }

        public void setCropUrl(String cropUrl) {
            this.cropUrl = cropUrl;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public List<AreaBean> getHandwritingAreas() {
            return handwritingAreas;
        }

        public void setHandwritingAreas(List<AreaBean> handwritingAreas) {
            this.handwritingAreas = handwritingAreas;
        }

        public List<SectionStemBean> getSectionStems() {
            return sectionStems;
        }

        public void setSectionStems(List<SectionStemBean> sectionStems) {
            this.sectionStems = sectionStems;
        }

        public int getSourceQuestionNumber() {
            return sourceQuestionNumber;
        }

        public void setSourceQuestionNumber(int sourceQuestionNumber) {
            this.sourceQuestionNumber = sourceQuestionNumber;
        }

        public String getCropImageId() {
            return cropImageId;
        }

        public void setCropImageId(String cropImageId) {
            this.cropImageId = cropImageId;
        }
    }

    // 内部类，用于表示每个问题的区域坐标
    public static class AreaBean {
        /**
         * Corners are held as strings, so readers must parse them into numbers, and nothing here
         * checks that they are numeric or that the left values are no greater than the right ones.
         */
        private String left_x;
        private String left_y;
        private String right_x;
        private String right_y;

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

        public String getRight_y() {
            return right_y;
        }

        public void setRight_y(String right_y) {
            this.right_y = right_y;
        }
    }


    // 内部类，用于表示每个图片中的结果
    public static class ImageResultBean {
        /**
         * Width and height default to 0 when not set, so any scaling that divides by them needs a
         * zero check.
         */
        private String imageId;
        private int width;
        private int height;
        /**
         * Null until set; the order of the question results is whatever list the setter received.
         */
        private List<QuestionResultBean> result;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public List<QuestionResultBean> getResult() {
            return result;
        }

        public void setResult(List<QuestionResultBean> result) {
            this.result = result;
        }
    }



    public String getSchoolAssignmentStudentId() {
        return schoolAssignmentStudentId;
    }

    public void setSchoolAssignmentStudentId(String schoolAssignmentStudentId) {
        this.schoolAssignmentStudentId = schoolAssignmentStudentId;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getArtifactManifestKey() {
        return artifactManifestKey;
    }

    public void setArtifactManifestKey(String artifactManifestKey) {
        this.artifactManifestKey = artifactManifestKey;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<ImageResultBean> getImageResults() {
        return imageResults;
    }

    public void setImageResults(List<ImageResultBean> imageResults) {
        this.imageResults = imageResults;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getCostMs() {
        return costMs;
    }

    public void setCostMs(String costMs) {
        this.costMs = costMs;
    }

    public int getProcessPhase() {
        return processPhase;
    }

    public void setProcessPhase(int processPhase) {
        this.processPhase = processPhase;
    }

    public List<ImageTrainingRecordBean> getImageTrainingRecords() {
        return imageTrainingRecords;
    }

    public void setImageTrainingRecords(List<ImageTrainingRecordBean> imageTrainingRecords) {
        this.imageTrainingRecords = imageTrainingRecords;
    }
}
