/*
 * Response wrapper for a single chapter record: a code and message plus one DataBean. Several
 * DataBean fields are typed as Object and are returned exactly as set. The getters for sessionIds,
 * hints, status and score turn a null into an empty string or 0, so callers can read them without
 * null checks; every other getter returns whatever was set, null included.
 */
package com.galtetix.launcher.bean;

public class AIStudentChapter {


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

        private String parentChapterName;
        private String chapterId;
        private String chapterName;
        /**
         * The Object-typed fields accept any value type, so callers must cast what they read.
         */
        private Object seq;
        private Object desc;
        private Object children;
        private Object trainingId;
        private Object studyFlag;
        private String sessionIds;
        private Object type;
        /**
         * status and score are boxed so they can hold null, but their getters report null as 0.
         */
        private Integer status;
        private Integer score;
        private String hints;

        public String getParentChapterName() {
            return parentChapterName;
        }

        public void setParentChapterName(String parentChapterName) {
            this.parentChapterName = parentChapterName;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public Object getSeq() {
            return seq;
        }

        public void setSeq(Object seq) {
            this.seq = seq;
        }

        public Object getDesc() {
            return desc;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        public Object getChildren() {
            return children;
        }

        public void setChildren(Object children) {
            this.children = children;
        }

        public Object getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(Object trainingId) {
            this.trainingId = trainingId;
        }

        public Object getStudyFlag() {
            return studyFlag;
        }

        public void setStudyFlag(Object studyFlag) {
            this.studyFlag = studyFlag;
        }

        /**
         * A null becomes an empty string, so to callers a missing value and an empty one look the
         * same.
         */
        public String getSessionIds() {
            return sessionIds == null ? "" : sessionIds;
        }

        public void setSessionIds(String sessionIds) {
            this.sessionIds = sessionIds;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        /**
         * Through this getter an unset status cannot be told apart from a status of 0.
         */
        public Integer getStatus() {
            return status == null ? 0 : status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * As with status, an absent score reads as 0.
         */
        public Integer getScore() {
            return score == null ? 0 : score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        /**
         * A null becomes an empty string, as in getSessionIds.
         */
        public String getHints() {
            return hints == null ? "" : hints;
        }

        public void setHints(String hints) {
            this.hints = hints;
        }
    }
}
