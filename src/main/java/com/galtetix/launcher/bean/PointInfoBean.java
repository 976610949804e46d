/*
 * Response envelope with question statistics: data carries the question count, the correct and
 * wrong counts and the correct rate, each as text. Callers read getData() and must check it for
 * null before using the counts.
 */
package com.galtetix.launcher.bean;

public class PointInfoBean {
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
        /**
         * All four values are Strings, not numbers, so totals or percentages require parsing; for
         * example quesCount "10" and correct "7" give a rate only after both are converted, and
         * any may be null.
         */
        private String quesCount;
        private String correct;
        private String mistake;
        private String correctRate;

        public String getQuesCount() {
            return quesCount;
        }

        public void setQuesCount(String quesCount) {
            this.quesCount = quesCount;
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
    }
}
