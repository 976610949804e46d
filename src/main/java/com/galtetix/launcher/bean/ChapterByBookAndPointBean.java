/*
 * Reply envelope whose data holds a single chapter record: id, two name fields, a point-id String
 * and a subject. Accessors are plain.
 */
package com.galtetix.launcher.bean;

public class ChapterByBookAndPointBean {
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
        private String id;
        private String name;
        /**
         * name and nameStr are kept apart; neither is derived from the other here.
         */
        private String nameStr;
        /**
         * pointIdsStr holds point ids as one String; any splitting into a list happens outside
         * this class.
         */
        private String pointIdsStr;
        /**
         * subject is an int, like the subject fields of AddTrainingJson and ChallengeBean.
         */
        private int subject;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameStr() {
            return nameStr;
        }

        public void setNameStr(String nameStr) {
            this.nameStr = nameStr;
        }

        public String getPointIdsStr() {
            return pointIdsStr;
        }

        public void setPointIdsStr(String pointIdsStr) {
            this.pointIdsStr = pointIdsStr;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }
    }
}
