/*
 * Holds a reply made of an int code, a msg string and a DataBean payload, with nested beans for
 * one training record: its summary fields, a ReportJsonBean report with per-point rows,
 * per-question degree groups and point results, and a list of ItemsBean entries that each carry a
 * QuesBean question and an AiCheckJson result. Data enters only through setters and leaves through
 * getters, and no method depends on another having been called first. Nearly every accessor just
 * stores or returns its field. The few with logic turn an int flag into a boolean, swap null for
 * -1 or 0 on some marks and types, or test whether a question has options. Two boolean fields each
 * have two getter and setter pairs that read and write the same field.
 */
package com.galtetix.launcher.bean;

import com.galtetix.launcher.ui.train.util.TrainQues;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper. It does not implement Serializable, so only DataBean and the beans below it
 * can go through Java serialization. They are static nested classes and hold no reference back to
 * a wrapper instance, so a DataBean can be serialized on its own.
 */
public class DetailsToPointBean {

    /**
     * An int, so it reads 0 until setCode runs. Nothing in this class checks which codes count as
     * success.
     */
    private int code;
    /**
     * Null until setData is called, and getData returns that null unchanged. Callers must check it
     * before reaching any nested field.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
     * Serializable, so writing an instance with ObjectOutputStream needs every non-transient field
     * to hold serializable values. That includes whatever is stored in the Object-typed fields and
     * the list elements; otherwise a NotSerializableException is thrown.
     */
    public static class DataBean implements Serializable {

        private String bookId;
        private String integral;
        private String trainingId;
        private String sourceId;
        /**
         * Primitive ints such as subject and source read 0 when never set, so a missing value
         * looks the same as a real 0.
         */
        private int subject;
        private int source;
        private String title;
        /**
         * correct and mistake are kept as text, so any counting or arithmetic on them needs a
         * parse first that copes with null or non-numeric strings.
         */
        private String correct;
        private String mistake;
        /**
         * Stored as a String here, in ReportJsonBean and in PointJsonBean. None of the three is
         * derived from correct and mistake inside this class.
         */
        private String correctRate;
        /**
         * An int here, while ReportJsonBean keeps its own quesCount as a String. The two are
         * separate fields and nothing keeps them equal.
         */
        private int quesCount;
        private int degree;
        private String score;
        private int status;
        private String spanTime;
        /**
         * Typed Object, so it can hold any value and callers must check the runtime type before
         * casting. QuesBean keeps its createTime as a String instead.
         */
        private Object createTime;
        private String times;
        /**
         * A boxed Long that is null when unset. Unboxing it into a long throws a
         * NullPointerException. ItemsBean and QuesItemsBean hold their trainTime as a String.
         */
        private Long trainTime;
        /**
         * Kept as an int. It is read only through the boolean isTimeout(), and no getter returns
         * the raw number.
         */
        private int isTimeout;
        /**
         * reviseCount and content are typed Object, so their stored shape is not fixed by this
         * class.
         */
        private Object reviseCount;
        /**
         * A boxed Integer that can be null. Comparing it with == against an int or passing it to
         * an int parameter unboxes it and fails on null.
         */
        private Integer chapterTrainType;
        private Object content;
        /**
         * Null until set. A summary read from the report goes through this reference, so it has to
         * be checked first.
         */
        private ReportJsonBean reportJson;
        /**
         * The getter hands back this same list reference, so adding or removing entries through
         * the returned list changes the bean itself.
         */
        private List<ItemsBean> items;
        /**
         * Separate from QuesBean.pointIds. Nothing here keeps the record-level ids in step with
         * the ids on each question.
         */
        private List<String> pointIds;

        /**
         * Leaves every field at its default: null for references and 0 for ints. A fresh bean
         * therefore reports isTimeout() false and getQuesCount() 0.
         */
        public DataBean() {
        }

        /**
         * Only an exact 1 gives true. For example, setTimeout(1) reads back true, while
         * setTimeout(0), setTimeout(2) or setTimeout(-1) all read back false.
         */
        public boolean isTimeout() {
            return isTimeout == 1;
        }

        /**
         * Stores the int as given with no range check. Any value is accepted, but only 1 is later
         * seen as timed out.
         */
        public void setTimeout(int timeout) {
            isTimeout = timeout;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(String trainingId) {
            this.trainingId = trainingId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCorrect() {
            return correct;
        }

        public void setCorrect(String correct) {
            this.correct = correct;
        }

        public String getMistake() {
            return mistake;
        }

        public void setMistake(String mistake) {
            this.mistake = mistake;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public int getQuesCount() {
            return quesCount;
        }

        public void setQuesCount(int quesCount) {
            this.quesCount = quesCount;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSpanTime() {
            return spanTime;
        }

        public void setSpanTime(String spanTime) {
            this.spanTime = spanTime;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public Long getTrainTime() {
            return trainTime;
        }

        public void setTrainTime(Long trainTime) {
            this.trainTime = trainTime;
        }

        public ReportJsonBean getReportJson() {
            return reportJson;
        }

        public void setReportJson(ReportJsonBean reportJson) {
            this.reportJson = reportJson;
        }

        /**
         * Returns null rather than an empty list when items were never set. Loops over it need a
         * null check.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public Object getReviseCount() {
            return reviseCount;
        }

        public void setReviseCount(Object reviseCount) {
            this.reviseCount = reviseCount;
        }

        public Integer getChapterTrainType() {
            return chapterTrainType;
        }

        public void setChapterTrainType(Integer chapterTrainType) {
            this.chapterTrainType = chapterTrainType;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        /**
         * Returns the stored list itself, or null when unset. No copy is made.
         */
        public List<String> getPointIds() {
            return pointIds;
        }

        public void setPointIds(List<String> pointIds) {
            this.pointIds = pointIds;
        }

        /**
         * Report block. Its count and rate are text, its time is a Long, and it holds three lists
         * of rows plus status, pass, level and mastery counters.
         */
        public static class ReportJsonBean implements Serializable {
            private String correctRate;

            /**
             * A String, unlike the int quesCount on DataBean. Convert it before comparing the two.
             */
            private String quesCount;
            private Long trainTime;
            private List<QuesItemsBean> quesItems;
            /**
             * Both pointJson and pointItems hold PointJsonBean rows but are independent fields.
             * Setting one leaves the other unchanged and possibly null.
             */
            private List<PointJsonBean> pointJson;
            private List<QuesDegreeBean> quesDegree;
            /**
             * Typed Object here, while QuesBean.pointVos is a List of PointVosBean. The two cannot
             * be used interchangeably without a type check.
             */
            private Object pointVos;
            /**
             * status, passCount and level are primitive ints, so an absent value reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int status;
            private int passCount;
            private int level;
            /**
             * Text kept next to level. Nothing in this class fills it from level or checks that
             * the two agree.
             */
            private String levelTip;

            /**
             * masterCount and noMasterCount are boxed and may be null. Unboxing them for a sum,
             * such as masterCount + noMasterCount, throws on null.
             */
            private Integer masterCount;
            private Integer noMasterCount;
            private List<PointJsonBean> pointItems;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPassCount() {
                return passCount;
            }

            public void setPassCount(int passCount) {
                this.passCount = passCount;
            }

            /**
             * Returns the pointItems list by reference, or null when it was never set.
             */
            public List<PointJsonBean> getPointItems() {
                return pointItems;
            }

            public void setPointItems(List<PointJsonBean> pointItems) {
                this.pointItems = pointItems;
            }

            public Integer getMasterCount() {
                return masterCount;
            }

            public void setMasterCount(Integer masterCount) {
                this.masterCount = masterCount;
            }

            public Integer getNoMasterCount() {
                return noMasterCount;
            }

            public void setNoMasterCount(Integer noMasterCount) {
                this.noMasterCount = noMasterCount;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getLevelTip() {
                return levelTip;
            }

            public void setLevelTip(String levelTip) {
                this.levelTip = levelTip;
            }

            public String getQuesCount() {
                return quesCount;
            }

            public void setQuesCount(String quesCount) {
                this.quesCount = quesCount;
            }

            public String getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(String correctRate) {
                this.correctRate = correctRate;
            }

            public Long getTrainTime() {
                return trainTime;
            }

            public void setTrainTime(Long trainTime) {
                this.trainTime = trainTime;
            }

            public List<QuesItemsBean> getQuesItems() {
                return quesItems;
            }

            public void setQuesItems(List<QuesItemsBean> quesItems) {
                this.quesItems = quesItems;
            }

            /**
             * Returns the pointJson list, which is kept apart from pointItems.
             */
            public List<PointJsonBean> getPointJson() {
                return pointJson;
            }

            public void setPointJson(List<PointJsonBean> pointJson) {
                this.pointJson = pointJson;
            }

            public List<QuesDegreeBean> getQuesDegree() {
                return quesDegree;
            }

            public void setQuesDegree(List<QuesDegreeBean> quesDegree) {
                this.quesDegree = quesDegree;
            }

            public Object getPointVos() {
                return pointVos;
            }

            public void setPointVos(Object pointVos) {
                this.pointVos = pointVos;
            }

            /**
             * Per-point question row. Every value that looks numeric here, such as trainTime,
             * quesNum and degree, is kept as a String.
             */
            public static class QuesItemsBean implements Serializable {

                private String pointId;
                private String pointName;
                private String trainTime;
                /**
                 * A three-state Boolean: true, false or null. This differs from the int flag on
                 * DataBean.
                 */
                private Boolean isTimeout;
                private String answeringStatus;
                private String passingStatus;
                private String quesNum;
                private String degree;


                /**
                 * Returns the degree text exactly as stored, with no mapping to a number.
                 */
                public String getDegree() {
                    return degree;
                }

                public void setDegree(String degree) {
                    this.degree = degree;
                }

                public String getQuesNum() {
                    return quesNum;
                }

                public void setQuesNum(String quesNum) {
                    this.quesNum = quesNum;
                }

                public String getPointId() {
                    return pointId;
                }

                public void setPointId(String pointId) {
                    this.pointId = pointId;
                }

                public String getPointName() {
                    return pointName;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public String getTrainTime() {
                    return trainTime;
                }

                public void setTrainTime(String trainTime) {
                    this.trainTime = trainTime;
                }

                /**
                 * Returns the boxed Boolean as stored. Using it directly in an if condition
                 * unboxes it and throws a NullPointerException when it is null.
                 */
                public Boolean getTimeout() {
                    return isTimeout;
                }

                /**
                 * Accepts null, which keeps the third state described on the field.
                 */
                public void setTimeout(Boolean timeout) {
                    isTimeout = timeout;
                }

                public String getAnsweringStatus() {
                    return answeringStatus;
                }

                public void setAnsweringStatus(String answeringStatus) {
                    this.answeringStatus = answeringStatus;
                }

                public String getPassingStatus() {
                    return passingStatus;
                }

                public void setPassingStatus(String passingStatus) {
                    this.passingStatus = passingStatus;
                }
            }

            /**
             * Per-point result row. It pairs the current status and accuracy with oldStatus and
             * oldAccuracy. promote is a stored String and is not computed from those pairs inside
             * this class.
             */
            public static class PointJsonBean implements Serializable {

                /**
                 * A primitive int defaulting to 0, while level, status and oldStatus are boxed
                 * Integers that stay null when absent.
                 */
                private int keyPointType;
                private String pointId;
                private String pointName;
                /**
                 * accuracy and ratio are boxed Doubles. Either may be null, and arithmetic on them
                 * unboxes them and fails on null.
                 */
                private Double accuracy;
                private Integer status;
                private String score;
                private Double ratio;
                /**
                 * oldStatus and oldAccuracy are separate from status and accuracy. Nothing here
                 * copies the current values into them.
                 */
                private Integer oldStatus;
                private Double oldAccuracy;
                private String promote;
                private String passingStatus;
                private String correctRate;
                /**
                 * A Long here but a String on QuesItemsBean, so moving a time between these rows
                 * needs a conversion.
                 */
                private Long trainTime;
                private Integer level;

                /**
                 * Returns the boxed level, which may be null when it was never set.
                 */
                public Integer getLevel() {
                    return level;
                }

                public void setLevel(Integer level) {
                    this.level = level;
                }

                public String getPassingStatus() {
                    return passingStatus;
                }

                public void setPassingStatus(String passingStatus) {
                    this.passingStatus = passingStatus;
                }

                public String getCorrectRate() {
                    return correctRate;
                }

                public void setCorrectRate(String correctRate) {
                    this.correctRate = correctRate;
                }

                public Long getTrainTime() {
                    return trainTime;
                }

                public void setTrainTime(Long trainTime) {
                    this.trainTime = trainTime;
                }

                public int getKeyPointType() {
                    return keyPointType;
                }

                public void setKeyPointType(int keyPointType) {
                    this.keyPointType = keyPointType;
                }

                public String getPointId() {
                    return pointId;
                }

                public void setPointId(String pointId) {
                    this.pointId = pointId;
                }

                public String getPointName() {
                    return pointName;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public Double getAccuracy() {
                    return accuracy;
                }

                public void setAccuracy(Double accuracy) {
                    this.accuracy = accuracy;
                }

                /**
                 * May return null. Compare it with equals or check for null before unboxing to
                 * int.
                 */
                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public Double getRatio() {
                    return ratio;
                }

                public void setRatio(Double ratio) {
                    this.ratio = ratio;
                }

                public Integer getOldStatus() {
                    return oldStatus;
                }

                public void setOldStatus(Integer oldStatus) {
                    this.oldStatus = oldStatus;
                }

                public Double getOldAccuracy() {
                    return oldAccuracy;
                }

                public void setOldAccuracy(Double oldAccuracy) {
                    this.oldAccuracy = oldAccuracy;
                }

                public String getPromote() {
                    return promote;
                }

                public void setPromote(String promote) {
                    this.promote = promote;
                }
            }

            /**
             * Groups questions by degreeType. number is an int count, while quesRatio and quesNos
             * are kept as text. quesNos is returned as one string and never split or checked
             * against number here.
             */
            public static class QuesDegreeBean implements Serializable {

                private int degreeType;
                private int number;
                private String quesRatio;
                private String quesNos;

                public int getDegreeType() {
                    return degreeType;
                }

                public void setDegreeType(int degreeType) {
                    this.degreeType = degreeType;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public String getQuesRatio() {
                    return quesRatio;
                }

                public void setQuesRatio(String quesRatio) {
                    this.quesRatio = quesRatio;
                }

                public String getQuesNos() {
                    return quesNos;
                }

                public void setQuesNos(String quesNos) {
                    this.quesNos = quesNos;
                }
            }
        }

        /**
         * One entry in DataBean.items. It links a quesId and its QuesBean, holds the user's
         * answers, mark, score and memo, and carries an optional AiCheckJson.
         */
        public static class ItemsBean implements Serializable {

            private String noteId;
            private String pointId;
            /**
             * Text here, while QuesBean holds both a degree String and an int degreeType.
             */
            private String degree;
            /**
             * Boxed and nullable. getUserMark turns null into -1, so callers never receive null
             * from the getter.
             */
            private Integer userMark;
            /**
             * userScore, userJson and score are typed Object. Check their runtime type before
             * casting.
             */
            private Object userScore;
            private String userMemo;
            private Object userJson;
            private String quesId;
            private QuesBean ques;
            /**
             * A primitive int defaulting to 0. It is separate from QuesBean.seq.
             */
            private int seq;
            private Object score;
            private String trainingItemId;
            private String images;
            private String trainTime;   //单题做题时间
            /**
             * The user's answer list, returned by reference. It is null when unset.
             */
            private List<String> userAnswer;
            /**
             * A per-child answer list of InputAnswerBean. QuesBean.userChildQuesJson has the same
             * element type but is a separate field.
             */
            private List<InputAnswerBean> childQuesJson;
            /**
             * Null when no check result is attached. Callers must test it before reading the
             * score, texts or suggestions.
             */
            private AiCheckJson aiCheckJson;


            public AiCheckJson getAiCheckJson() {
                return aiCheckJson;
            }

            public void setAiCheckJson(AiCheckJson aiCheckJson) {
                this.aiCheckJson = aiCheckJson;
            }

            public List<InputAnswerBean> getChildQuesJson() {
                return childQuesJson;
            }

            public void setChildQuesJson(List<InputAnswerBean> childQuesJson) {
                this.childQuesJson = childQuesJson;
            }

            public String getTrainingItemId() {
                return trainingItemId;
            }

            public String getTrainTime() {
                return trainTime;
            }

            public void setTrainTime(String trainTime) {
                this.trainTime = trainTime;
            }

            public void setTrainingItemId(String trainingItemId) {
                this.trainingItemId = trainingItemId;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public String getPointId() {
                return pointId;
            }

            public void setPointId(String pointId) {
                this.pointId = pointId;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            /**
             * For example, a missing mark reads -1 and setUserMark(2) reads 2. A stored -1 and an
             * unset mark look the same to callers.
             */
            public Integer getUserMark() {
                return userMark == null ? -1 : userMark;
            }

            public void setUserMark(Integer userMark) {
                this.userMark = userMark;
            }

            public Object getUserScore() {
                return userScore;
            }

            public void setUserScore(Object userScore) {
                this.userScore = userScore;
            }

            public String getUserMemo() {
                return userMemo;
            }

            public void setUserMemo(String userMemo) {
                this.userMemo = userMemo;
            }

            public Object getUserJson() {
                return userJson;
            }

            /**
             * Takes a String even though the field is typed Object. A value set here comes back
             * from getUserJson as a String held in an Object.
             */
            public void setUserJson(String userJson) {
                this.userJson = userJson;
            }

            public String getQuesId() {
                return quesId;
            }

            public void setQuesId(String quesId) {
                this.quesId = quesId;
            }

            public QuesBean getQues() {
                return ques;
            }

            public void setQues(QuesBean ques) {
                this.ques = ques;
            }

            public String getNoteId() {
                return noteId;
            }

            public void setNoteId(String noteId) {
                this.noteId = noteId;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public List<String> getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(List<String> userAnswer) {
                this.userAnswer = userAnswer;
            }

            /**
             * Question details: text parts, options, answers, analysis, marks and flags.
             */
            public static class QuesBean implements Serializable {

                private String quesId;
                private int subject;
                private int cate;
                private String cateName;
                private Object parentContent;
                private String content;
                private String smallContent;
                private String degree;
                private int degreeType;
                /**
                 * The only input to QT_Is_Choice. A null or empty list marks the question as not a
                 * choice question.
                 */
                private List<String> options;
                private String discuss;
                private String analyse;
                /**
                 * answers and answersLength are separate lists. Nothing here keeps their sizes
                 * matched.
                 */
                private List<String> answers;
                private String displayAnswer;
                private int cateType;
                private String method;
                private Object correctItem;
                private Object correctRate;
                /**
                 * isCollect and isAddQuesBasket each back two accessor pairs. A write through
                 * either setter shows up in both getters.
                 */
                private boolean isCollect;
                private boolean isAddQuesBasket;
                private Object errorCount;
                private String pointName;
                private int source;
                private String createTime;
                private int seq;
                private Object score;
                private List<PointVosBean> pointVos;
                private Object topicVos;
                private String date;
                private String label;
                private Object paperItemVo;
                private Object userJson;
                private Object base64;
                /**
                 * Separate from ItemsBean.userMark, although both getters use the same
                 * null-to-minus-one rule.
                 */
                private Integer userMark;
                private Object topicScore;
                /**
                 * Boxed, and its getter returns it raw, so it can be null. Its neighbours
                 * originSystemCorrectMark and feedbackQuesType get defaults instead.
                 */
                private Integer systemCorrectMark;
                /**
                 * Starts at 0 instead of null. The setter can still store null, which the getter
                 * maps back to 0.
                 */
                private Integer originSystemCorrectMark = 0;
                /**
                 * Has no initializer. A fresh bean reads 0 only because the getter substitutes it.
                 */
                private Integer feedbackQuesType;
                /**
                 * Holds elements of the imported TrainQues.SubQuesItemVo type. This list is
                 * returned as stored.
                 */
                private List<TrainQues.SubQuesItemVo> subQuesItemVos;
                private List<InputAnswerBean> userChildQuesJson;
                /**
                 * Typed Object, unlike the String noteId on ItemsBean.
                 */
                private Object noteId;
                private List<String> pointIds;
                /**
                 * A wildcard list. Elements come out as Object, and nothing but null can be added
                 * through this reference.
                 */
                private List<?> topicIds;
                private List<Integer> answersLength;

                public int getCateType() {
                    return cateType;
                }

                public void setCateType(int cateType) {
                    this.cateType = cateType;
                }

                /**
                 * Reads the same field as isIsAddQuesBasket.
                 */
                public boolean isAddQuesBasket() {
                    return isAddQuesBasket;
                }

                /**
                 * Writes the same field as setIsAddQuesBasket, so either setter changes what both
                 * getters return.
                 */
                public void setAddQuesBasket(boolean addQuesBasket) {
                    isAddQuesBasket = addQuesBasket;
                }

                /**
                 * Reads the same field as isIsCollect.
                 */
                public boolean isCollect() {
                    return isCollect;
                }

                public void setCollect(boolean collect) {
                    isCollect = collect;
                }

                public String getSmallContent() {
                    return smallContent;
                }

                public void setSmallContent(String smallContent) {
                    this.smallContent = smallContent;
                }

                public List<TrainQues.SubQuesItemVo> getSubQuesItemVos() {
                    return subQuesItemVos;
                }

                public void setSubQuesItemVos(List<TrainQues.SubQuesItemVo> subQuesItemVos) {
                    this.subQuesItemVos = subQuesItemVos;
                }

                public List<InputAnswerBean> getUserChildQuesJson() {
                    return userChildQuesJson;
                }

                public void setUserChildQuesJson(List<InputAnswerBean> userChildQuesJson) {
                    this.userChildQuesJson = userChildQuesJson;
                }

                public List<Integer> getAnswersLength() {
                    return answersLength;
                }

                public void setAnswersLength(List<Integer> answersLength) {
                    this.answersLength = answersLength;
                }

                /**
                 * Unlike the getters below, this gives no default. Unboxing a null result throws.
                 */
                public Integer getSystemCorrectMark() {
                    return systemCorrectMark;
                }

                public void setSystemCorrectMark(Integer systemCorrectMark) {
                    this.systemCorrectMark = systemCorrectMark;
                }

                /**
                 * For example, a fresh bean reads 0, setOriginSystemCorrectMark(null) still reads
                 * 0, and setOriginSystemCorrectMark(1) reads 1.
                 */
                public Integer getOriginSystemCorrectMark() {
                    return originSystemCorrectMark == null ? 0 : originSystemCorrectMark;
                }

                public void setOriginSystemCorrectMark(Integer originSystemCorrectMark) {
                    this.originSystemCorrectMark = originSystemCorrectMark;
                }

                /**
                 * For example, a bean where this was never set reads 0, and setFeedbackQuesType(3)
                 * reads 3. A stored 0 and an unset value look the same.
                 */
                public Integer getFeedbackQuesType() {
                    return feedbackQuesType == null ? 0 : feedbackQuesType;
                }

                public void setFeedbackQuesType(Integer feedbackQuesType) {
                    this.feedbackQuesType = feedbackQuesType;
                }

                public String getQuesId() {
                    return quesId;
                }

                public void setQuesId(String quesId) {
                    this.quesId = quesId;
                }

                public int getSubject() {
                    return subject;
                }

                public void setSubject(int subject) {
                    this.subject = subject;
                }

                public int getCate() {
                    return cate;
                }

                public void setCate(int cate) {
                    this.cate = cate;
                }

                public String getCateName() {
                    return cateName;
                }

                public void setCateName(String cateName) {
                    this.cateName = cateName;
                }

                public Object getParentContent() {
                    return parentContent;
                }

                public void setParentContent(Object parentContent) {
                    this.parentContent = parentContent;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getDegree() {
                    return degree;
                }

                public void setDegree(String degree) {
                    this.degree = degree;
                }

                public List<String> getOptions() {
                    return options;
                }

                public void setOptions(List<String> options) {
                    this.options = options;
                }

                public String getDiscuss() {
                    return discuss;
                }

                public void setDiscuss(String discuss) {
                    this.discuss = discuss;
                }

                public String getAnalyse() {
                    return analyse;
                }

                public void setAnalyse(String analyse) {
                    this.analyse = analyse;
                }

                public List<String> getAnswers() {
                    return answers;
                }

                public void setAnswers(List<String> answers) {
                    this.answers = answers;
                }

                public String getDisplayAnswer() {
                    return displayAnswer;
                }

                public void setDisplayAnswer(String displayAnswer) {
                    this.displayAnswer = displayAnswer;
                }

                public String getMethod() {
                    return method;
                }

                public void setMethod(String method) {
                    this.method = method;
                }

                public List<String> getPointIds() {
                    return pointIds;
                }

                public void setPointIds(List<String> pointIds) {
                    this.pointIds = pointIds;
                }

                public String getPointName() {
                    return pointName;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public List<?> getTopicIds() {
                    return topicIds;
                }

                public void setTopicIds(List<?> topicIds) {
                    this.topicIds = topicIds;
                }

                public int getSource() {
                    return source;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public Object getScore() {
                    return score;
                }

                public void setScore(Object score) {
                    this.score = score;
                }

                /**
                 * Returns the list of PointVosBean, or null when unset.
                 */
                public List<PointVosBean> getPointVos() {
                    return pointVos;
                }

                public void setPointVos(List<PointVosBean> pointVos) {
                    this.pointVos = pointVos;
                }

                public Object getTopicVos() {
                    return topicVos;
                }

                public void setTopicVos(Object topicVos) {
                    this.topicVos = topicVos;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                /**
                 * The second getter for isAddQuesBasket. It returns the same value as
                 * isAddQuesBasket().
                 */
                public boolean isIsAddQuesBasket() {
                    return isAddQuesBasket;
                }

                /**
                 * The second setter for isAddQuesBasket. It overwrites the value set by
                 * setAddQuesBasket and is overwritten by it in turn.
                 */
                public void setIsAddQuesBasket(boolean addQuesBasket) {
                    isAddQuesBasket = addQuesBasket;
                }

                public Object getPaperItemVo() {
                    return paperItemVo;
                }

                public void setPaperItemVo(Object paperItemVo) {
                    this.paperItemVo = paperItemVo;
                }

                public Object getUserJson() {
                    return userJson;
                }

                public void setUserJson(Object userJson) {
                    this.userJson = userJson;
                }

                public Object getBase64() {
                    return base64;
                }

                public void setBase64(Object base64) {
                    this.base64 = base64;
                }

                /**
                 * For example, a question with no mark reads -1 and setUserMark(0) reads 0. The
                 * item-level mark on ItemsBean is read separately.
                 */
                public Integer getUserMark() {
                    return userMark == null ? -1 : userMark;
                }

                public void setUserMark(Integer userMark) {
                    this.userMark = userMark;
                }

                public Object getTopicScore() {
                    return topicScore;
                }

                public void setTopicScore(Object topicScore) {
                    this.topicScore = topicScore;
                }

                public Object getCorrectItem() {
                    return correctItem;
                }

                public void setCorrectItem(Object correctItem) {
                    this.correctItem = correctItem;
                }

                public Object getCorrectRate() {
                    return correctRate;
                }

                public void setCorrectRate(Object correctRate) {
                    this.correctRate = correctRate;
                }

                /**
                 * The second getter for isCollect. It matches isCollect() at all times.
                 */
                public boolean isIsCollect() {
                    return isCollect;
                }

                /**
                 * The second setter for isCollect. The last call through either setter decides
                 * what both getters return.
                 */
                public void setIsCollect(boolean collect) {
                    isCollect = collect;
                }

                public Object getErrorCount() {
                    return errorCount;
                }

                public void setErrorCount(Object errorCount) {
                    this.errorCount = errorCount;
                }

                public Object getNoteId() {
                    return noteId;
                }

                public void setNoteId(Object noteId) {
                    this.noteId = noteId;
                }

                public int getDegreeType() {
                    return degreeType;
                }

                public void setDegreeType(int degreeType) {
                    this.degreeType = degreeType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }


                // A question with options counts as a choice question
                public boolean QT_Is_Choice(){
                    // A null list gives false, an empty list gives false, and a list such as two
                    // option strings gives true. getOptions is called twice, so both calls read
                    // the same field.
                    return getOptions() != null && !getOptions().isEmpty();
                }

                /**
                 * A point entry with only an id and a name, listed under QuesBean.pointVos.
                 */
                public static class PointVosBean implements Serializable{

                    private String pointId;
                    private String name;

                    public String getPointId() {
                        return pointId;
                    }

                    public void setPointId(String pointId) {
                        this.pointId = pointId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * Check result for one item. Its score is kept as text, and its marked_text and
             * polished_text fields keep their underscored names in both the fields and the
             * accessors.
             */
            public static class AiCheckJson implements Serializable {

                /**
                 * Text, so a numeric comparison needs a parse that handles null.
                 */
                private String  score;
                private String  marked_text;   //涂改文本
                private String  polished_text;   //润色文本
                private List<Suggestions> suggestions;   //建议数组，包括 id，原文文本，修改后文本，以及解释。

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getMarked_text() {
                    return marked_text;
                }

                public void setMarked_text(String marked_text) {
                    this.marked_text = marked_text;
                }

                public String getPolished_text() {
                    return polished_text;
                }

                public void setPolished_text(String polished_text) {
                    this.polished_text = polished_text;
                }

                /**
                 * Returns the suggestions list by reference, or null when none were set.
                 */
                public List<Suggestions> getSuggestions() {
                    return suggestions;
                }

                public void setSuggestions(List<Suggestions> suggestions) {
                    this.suggestions = suggestions;
                }

                /**
                 * One suggestion entry. id is a primitive int, so an entry without one reads 0.
                 * Nothing here checks that ids are unique or in order.
                 */
                public static class Suggestions implements Serializable {
                    private int      id;
                    private String  original;
                    private String  correction;
                    private String  explanation;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getOriginal() {
                        return original;
                    }

                    public void setOriginal(String original) {
                        this.original = original;
                    }

                    public String getCorrection() {
                        return correction;
                    }

                    public void setCorrection(String correction) {
                        this.correction = correction;
                    }

                    public String getExplanation() {
                        return explanation;
                    }

                    public void setExplanation(String explanation) {
                        this.explanation = explanation;
                    }
                }
            }

        }
    }


}
