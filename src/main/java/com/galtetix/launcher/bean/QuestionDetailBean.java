/*
 * Models a response of code, message and data, where the data holds a student assignment id and a
 * list of related question entries. Each entry carries a QuesBean, two separate question id
 * strings and a similarity kept as text. All accessors store and return fields as given.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class QuestionDetailBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public static class DataBean {

        private String schoolAssignmentStudentId;
        /**
         * Not initialised, so getRelatedQuesList returns null until set; iterate only after a null
         * check.
         */
        private List<RelatedQuesListBean> relatedQuesList;

        public String getSchoolAssignmentStudentId() {
            return schoolAssignmentStudentId;
        }

        public void setSchoolAssignmentStudentId(String schoolAssignmentStudentId) {
            this.schoolAssignmentStudentId = schoolAssignmentStudentId;
        }

        public List<RelatedQuesListBean> getRelatedQuesList() {
            return relatedQuesList;
        }

        public void setRelatedQuesList(List<RelatedQuesListBean> relatedQuesList) {
            this.relatedQuesList = relatedQuesList;
        }

        public static class RelatedQuesListBean {

            /**
             * Stored by reference and may be null; this class never creates it.
             */
            private QuesBean quesBean;
            /**
             * questionId and quesId are independent fields, so setting one leaves the other
             * unchanged.
             */
            private String questionId;

            private String quesId;
            /**
             * Similarity is kept as a String, so a numeric comparison needs parsing first.
             */
            private String similarity;

            public QuesBean getQuesBean() {
                return quesBean;
            }

            public void setQuesBean(QuesBean quesBean) {
                this.quesBean = quesBean;
            }
            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }
            public String getQuesId() {
                return quesId;
            }

            public void setQuesId(String quesId) {
                this.quesId = quesId;
            }

            public String getSimilarity() {
                return similarity;
            }

            public void setSimilarity(String similarity) {
                this.similarity = similarity;
            }

        }
    }
}
