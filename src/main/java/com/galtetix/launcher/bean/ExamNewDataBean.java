/*
 * Models a homework paper: paper-level id, title, subject and an optional time, plus a list of
 * ItemsBean entries, one per question slot. Each ItemsBean repeats the question fields itself and
 * also nests a QuesBean holding the same set, next to the user's answer fields and mark. No code
 * links the two copies, so changing one leaves the other as it was, and a caller must pick which
 * one to read. QuesBean.QT_Is_Choice is the only logic; everything else is plain storage whose
 * references start null and whose primitives start at zero.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * A personal homework paper (新版智练) as stored for ExamNewActivity.
 */
public class ExamNewDataBean {
    private String trainingId;
    private String title;
    private int subject;
    /**
     * Boxed so that an absent time stays null rather than becoming 0. Unboxing it into an int
     * without a check throws NullPointerException.
     */
    private Integer trainTime;
    /**
     * The setter stores the list reference as given, so later changes to that list are seen
     * through getItems.
     */
    private List<ItemsBean> items;

    public String getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public Integer getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(Integer trainTime) {
        this.trainTime = trainTime;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One slot of the paper. The fields from quesId through userJson have the same names and types
     * as those in QuesBean; the slot-only fields are trainingItemId, seq, userAnswer, userMark and
     * the nested ques.
     */
    public static class ItemsBean {
        private String trainingItemId;
        private String quesId;
        private int subject;
        private int cate;
        private String cateName;
        /**
         * Position of the slot in the paper. It is an int, so an unset value reads 0, which is
         * also a possible real position.
         */
        private int seq;
        /**
         * Typed as Object, so whatever is stored is kept without conversion, and the caller must
         * check its runtime type before casting.
         */
        private Object parentContent;
        private String content;
        private List<String> options;
        private List<String> answers;
        private String displayAnswer;
        private List<String> pointIds;
        private String pointName;
        /**
         * The element type is left open, so elements can only be read as Object without a cast.
         */
        private List<?> topicIds;
        /**
         * Score is also an untyped Object; no arithmetic can be done on it without first checking
         * and casting its runtime type.
         */
        private Object score;
        /**
         * Uses the nested QuesBean.PointVosBean type, so this list and QuesBean's own pointVos
         * share one element class.
         */
        private List<QuesBean.PointVosBean> pointVos;
        /**
         * Untyped like score; its content and encoding are not checked here.
         */
        private Object base64;
        private List<String> userJson;
        /**
         * The user's answers are kept as a list of strings beside the correct answers, with no
         * comparison between them in this class.
         */
        private List<String> userAnswer;
        /**
         * Boxed, so a slot with no mark stays null; this is the only way to tell "not marked" from
         * a numeric mark.
         */
        private Integer userMark;
        /**
         * Nested copy of the question. It can be null even when the flat fields above are filled,
         * and the reverse can also hold.
         */
        private QuesBean ques;

        public String getTrainingItemId() {
            return trainingItemId;
        }

        public void setTrainingItemId(String trainingItemId) {
            this.trainingItemId = trainingItemId;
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

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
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

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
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

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public List<QuesBean.PointVosBean> getPointVos() {
            return pointVos;
        }

        public void setPointVos(List<QuesBean.PointVosBean> pointVos) {
            this.pointVos = pointVos;
        }

        public Object getBase64() {
            return base64;
        }

        public void setBase64(Object base64) {
            this.base64 = base64;
        }

        public List<String> getUserJson() {
            return userJson;
        }

        public void setUserJson(List<String> userJson) {
            this.userJson = userJson;
        }

        public List<String> getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(List<String> userAnswer) {
            this.userAnswer = userAnswer;
        }

        public Integer getUserMark() {
            return userMark;
        }

        public void setUserMark(Integer userMark) {
            this.userMark = userMark;
        }

        public QuesBean getQues() {
            return ques;
        }

        public void setQues(QuesBean ques) {
            this.ques = ques;
        }

        /**
         * Carries the same question fields as ItemsBean, minus the slot and user-answer ones, and
         * adds the single decision method below.
         */
        public static class QuesBean {
            private String quesId;
            private int subject;
            private int cate;
            private String cateName;
            private Object parentContent;
            private String content;
            private List<String> options;
            private List<String> answers;
            private String displayAnswer;
            private List<String> pointIds;
            private String pointName;
            private List<?> topicIds;
            private Object score;
            private List<PointVosBean> pointVos;
            private Object base64;
            private List<String> userJson;

            /**
             * Treats a question as a choice question only when it has at least one option.
             * Example: options null gives false, an empty list gives false, and a list of four
             * option strings gives true. It reads options through getOptions, so the answer
             * follows whatever the setter last stored and is not cached.
             */
            public boolean QT_Is_Choice() {
                return getOptions() != null && !getOptions().isEmpty();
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

            public List<String> getOptions() {
                return options;
            }

            public void setOptions(List<String> options) {
                this.options = options;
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

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public List<PointVosBean> getPointVos() {
                return pointVos;
            }

            public void setPointVos(List<PointVosBean> pointVos) {
                this.pointVos = pointVos;
            }

            public Object getBase64() {
                return base64;
            }

            public void setBase64(Object base64) {
                this.base64 = base64;
            }

            public List<String> getUserJson() {
                return userJson;
            }

            public void setUserJson(List<String> userJson) {
                this.userJson = userJson;
            }

            /**
             * Has no fields, so any content of a point entry is not kept; only how many entries a
             * list held survives.
             */
            public static class PointVosBean {
            }
        }
    }
}
