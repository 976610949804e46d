/*
 * Holds the nested result tree for one graded submission as plain fields with getters and setters,
 * and has no logic of its own. The top level holds code, msg and a DataBean. DataBean holds
 * submission-wide counts, qieti status fields and a list of ImageListBean pages. Each page can
 * hold a QietiOcrDetailBean, whose ImageResultsBean entries each list OcrResultBean questions;
 * those point in turn to SlotBean and AreaBean boxes. Every setter stores the given value or
 * reference as is, and every getter returns it unchanged, so lists are shared with whoever set or
 * reads them.
 */
package com.galtetix.launcher.ui.work.bean;

import com.galtetix.launcher.bean.ImageResultsModel;

import java.util.List;

/**
 * 批改批阅详情
 */
public class GetCorrectDetailNewBean {

    /**
     * code is an Integer, so it reads null when never set rather than 0, and callers must check
     * for null before comparing or unboxing it.
     */
    private Integer code;
    private String msg;
    /**
     * data is the root of the nested tree below and stays null until setData is called, so every
     * walk into the tree starts with a null check here.
     */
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
     * The int and boolean fields here read 0 or false when never set, so an unset count cannot be
     * told apart from a real zero.
     */
    public static class DataBean {

        private int quesNum;
        private int pageNum;
        private int notCorrectNum;
        private int correctType;
        /**
         * correctRate is kept as text rather than a number, so any arithmetic on it needs a parse
         * step by the caller.
         */
        private String correctRate;
        private String schoolAssignmentStudentId;
        /**
         * imageList is stored and returned as the same list object, so edits made through the
         * getter change this bean. It is null until set.
         */
        private List<ImageListBean> imageList;
        /**
         * trainingId appears here and again on each ImageListBean, and nothing in this class keeps
         * the two in step.
         */
        private String trainingId;
        private int qietiProcessPhase;
        private boolean qietiNeedPoll;
        /**
         * qietiResultVersion is held as an opaque string that this class never compares or parses.
         */
        private String qietiResultVersion;
        /**
         * No relation among the total, ready and graded qieti counts is enforced. Each setter
         * stores its value as given, so ready or graded can exceed total, and negatives are kept
         * too.
         */
        private int qietiTotalQuestionCount;
        private int qietiReadyQuestionCount;
        private int qietiGradedQuestionCount;

        public String getSchoolAssignmentStudentId() {
            return schoolAssignmentStudentId;
        }

        public void setSchoolAssignmentStudentId(String schoolAssignmentStudentId) {
            this.schoolAssignmentStudentId = schoolAssignmentStudentId;
        }

        public int getQuesNum() {
            return quesNum;
        }

        public void setQuesNum(int quesNum) {
            this.quesNum = quesNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getNotCorrectNum() {
            return notCorrectNum;
        }

        public void setNotCorrectNum(int notCorrectNum) {
            this.notCorrectNum = notCorrectNum;
        }

        public int getCorrectType() {
            return correctType;
        }

        public void setCorrectType(int correctType) {
            this.correctType = correctType;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public String getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(String trainingId) {
            this.trainingId = trainingId;
        }

        public int getQietiProcessPhase() {
            return qietiProcessPhase;
        }

        public void setQietiProcessPhase(int qietiProcessPhase) {
            this.qietiProcessPhase = qietiProcessPhase;
        }

        public boolean isQietiNeedPoll() {
            return qietiNeedPoll;
        }

        public void setQietiNeedPoll(boolean qietiNeedPoll) {
            this.qietiNeedPoll = qietiNeedPoll;
        }

        public String getQietiResultVersion() {
            return qietiResultVersion;
        }

        public void setQietiResultVersion(String qietiResultVersion) {
            this.qietiResultVersion = qietiResultVersion;
        }

        public int getQietiTotalQuestionCount() {
            return qietiTotalQuestionCount;
        }

        public void setQietiTotalQuestionCount(int qietiTotalQuestionCount) {
            this.qietiTotalQuestionCount = qietiTotalQuestionCount;
        }

        public int getQietiReadyQuestionCount() {
            return qietiReadyQuestionCount;
        }

        public void setQietiReadyQuestionCount(int qietiReadyQuestionCount) {
            this.qietiReadyQuestionCount = qietiReadyQuestionCount;
        }

        public int getQietiGradedQuestionCount() {
            return qietiGradedQuestionCount;
        }

        public void setQietiGradedQuestionCount(int qietiGradedQuestionCount) {
            this.qietiGradedQuestionCount = qietiGradedQuestionCount;
        }
    }

    /**
     * One entry of imageList. Its imageId, width and height repeat on ImageResultsBean, but this
     * class does nothing to match the two.
     */
    public static class ImageListBean {

        private String imageId;
        private String trainingId;
        /**
         * seqId is a primitive int, so an entry whose seqId was never set reads as 0.
         */
        private int seqId;
        /**
         * width and height are Integer, unlike seqId, and may be null. Unboxing them without a
         * null check throws NullPointerException.
         */
        private Integer width;
        private Integer height;
        /**
         * origionImageUrl and markedImageUrl are separate fields, and either can be null while the
         * other is set.
         */
        private String origionImageUrl;
        private String markedImageUrl;
        /**
         * ocrDetail is a raw string while qietiOcrDetail is a structured bean. They are
         * independent fields, so setting one leaves the other untouched.
         */
        private String ocrDetail;
        private String qietiRunId;
        private String qietiArtifactManifestKey;
        private QietiOcrDetailBean qietiOcrDetail;
        /**
         * correctStatus reads 0 when never set, the same as an explicit 0.
         */
        private int correctStatus;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(String trainingId) {
            this.trainingId = trainingId;
        }

        public int getSeqId() {
            return seqId;
        }

        public void setSeqId(int seqId) {
            this.seqId = seqId;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public String getOrigionImageUrl() {
            return origionImageUrl;
        }

        public void setOrigionImageUrl(String origionImageUrl) {
            this.origionImageUrl = origionImageUrl;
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

        public String getQietiRunId() {
            return qietiRunId;
        }

        public void setQietiRunId(String qietiRunId) {
            this.qietiRunId = qietiRunId;
        }

        public String getQietiArtifactManifestKey() {
            return qietiArtifactManifestKey;
        }

        public void setQietiArtifactManifestKey(String qietiArtifactManifestKey) {
            this.qietiArtifactManifestKey = qietiArtifactManifestKey;
        }

        public QietiOcrDetailBean getQietiOcrDetail() {
            return qietiOcrDetail;
        }

        public void setQietiOcrDetail(QietiOcrDetailBean qietiOcrDetail) {
            this.qietiOcrDetail = qietiOcrDetail;
        }

        public int getCorrectStatus() {
            return correctStatus;
        }

        public void setCorrectStatus(int correctStatus) {
            this.correctStatus = correctStatus;
        }
    }

    /**
     * Groups per-image results with a comment list whose element type, RelatedCommentBean, is
     * nested in ImageResultsModel rather than declared here.
     */
    public static class QietiOcrDetailBean {
        /**
         * Uses this class's own ImageResultsBean, a different type from the
         * ImageResultsModel.ImageResultsBean used by PollCorrectResultBean. A list of one
         * therefore cannot be assigned to a field of the other without copying each element.
         */
        private java.util.List<ImageResultsBean> imageResults;
        private java.util.List<ImageResultsModel.RelatedCommentBean> relatedCommentList;

        public java.util.List<ImageResultsBean> getImageResults() {
            return imageResults;
        }

        public void setImageResults(java.util.List<ImageResultsBean> imageResults) {
            this.imageResults = imageResults;
        }

        public java.util.List<ImageResultsModel.RelatedCommentBean> getRelatedCommentList() {
            return relatedCommentList;
        }

        public void setRelatedCommentList(java.util.List<ImageResultsModel.RelatedCommentBean> relatedCommentList) {
            this.relatedCommentList = relatedCommentList;
        }
    }

    /**
     * Pairs an image id and its nullable width and height with the list of OcrResultBean questions
     * found on that image. result is null until set.
     */
    public static class ImageResultsBean {
        private String imageId;
        private Integer width;
        private Integer height;
        private java.util.List<OcrResultBean> result;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public java.util.List<OcrResultBean> getResult() {
            return result;
        }

        public void setResult(java.util.List<OcrResultBean> result) {
            this.result = result;
        }
    }

    /**
     * One recognized question with its area, crop and grading state. question and questionText are
     * separate fields, and neither is filled from the other.
     */
    public static class OcrResultBean {
        private String question;
        private int type;
        private String questionId;
        /**
         * questionArea is a list of AreaBean boxes, while SlotBean holds a single handwritingArea.
         * A question can therefore carry several boxes, but each slot carries one.
         */
        private java.util.List<AreaBean> questionArea;
        private String cropUrl;
        /**
         * This correctResult and the one in SlotBean are separate ints. The class does not derive
         * a question's result from its slots.
         */
        private int correctResult;
        private java.util.List<SlotBean> slot;
        /**
         * processStatus, ready and gradeStatus are stored independently, and no setter updates any
         * of the others.
         */
        private int processStatus;
        private boolean ready;
        private int gradeStatus;
        /**
         * canRegrade is a Boolean with three states: true, false, and null when never set.
         * Unboxing the null case throws NullPointerException.
         */
        private Boolean canRegrade;
        private String reason;
        private String questionText;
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

        public java.util.List<AreaBean> getQuestionArea() {
            return questionArea;
        }

        public void setQuestionArea(java.util.List<AreaBean> questionArea) {
            this.questionArea = questionArea;
        }

        public String getCropUrl() {
            return cropUrl;
        }

        public void setCropUrl(String cropUrl) {
            this.cropUrl = cropUrl;
        }

        public int getCorrectResult() {
            return correctResult;
        }

        public void setCorrectResult(int correctResult) {
            this.correctResult = correctResult;
        }

        public java.util.List<SlotBean> getSlot() {
            return slot;
        }

        public void setSlot(java.util.List<SlotBean> slot) {
            this.slot = slot;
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

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public String getCropImageId() {
            return cropImageId;
        }

        public void setCropImageId(String cropImageId) {
            this.cropImageId = cropImageId;
        }
    }

    /**
     * One slot of a question, with its own id, a single handwriting box and a correctResult that
     * reads 0 when never set.
     */
    public static class SlotBean {

        private String slotId;
        private AreaBean handwritingArea;
        private int correctResult;

        public String getSlotId() {
            return slotId;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public int getCorrectResult() {
            return correctResult;
        }

        public void setCorrectResult(int correctResult) {
            this.correctResult = correctResult;
        }

        public AreaBean getHandwritingArea() {
            return handwritingArea;
        }

        public void setHandwritingArea(AreaBean handwritingArea) {
            this.handwritingArea = handwritingArea;
        }
    }

    /**
     * The corner coordinates are strings named left_x, left_y, right_x and right_y, so callers
     * must parse them before any drawing or arithmetic. Parsing a null or non-numeric value with
     * the standard parse methods throws.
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
