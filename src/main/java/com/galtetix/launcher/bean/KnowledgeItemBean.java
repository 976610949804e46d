/*
 * Carries the result code, the message and a list of knowledge points, each with an id, a name, a
 * challenge status and a correct rate. Only getters are shown, so values arrive either through
 * DataBean's constructor or by writing the fields directly.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * 闯关知识点列表(GET_FINAL_POINT), 也由子知识点列表转换而来
 */
public class KnowledgeItemBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 闯关状态
     */
    public enum ChallengeStatus {
        NOT_STARTED(0),
        CHALLENGE_CLEARED(1);

        /**
         * This is the number to compare with DataBean.getStatus(). The enum has constants only for
         * 0 and 1, so any other status number has no matching constant.
         */
        public final int value;

        ChallengeStatus(int value) {
            this.value = value;
        }
    }

    public static class DataBean {
        private String pointId;
        private String pointName;
        //0 未挑战 1 闯关成功 其它 闯关失败
        private int status;
        private double correctRate;

        /**
         * The only way shown to set a DataBean's fields, since the class has no setters. All four
         * values must be known when the object is built.
         */
        public DataBean(String pointId, String pointName, int status, double correctRate) {
            this.pointId = pointId;
            this.pointName = pointName;
            this.status = status;
            this.correctRate = correctRate;
        }

        public String getPointId() {
            return pointId;
        }

        public String getPointName() {
            return pointName;
        }

        public int getStatus() {
            return status;
        }

        public double getCorrectRate() {
            return correctRate;
        }
    }
}
