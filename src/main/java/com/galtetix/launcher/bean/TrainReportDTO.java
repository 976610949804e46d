/*
 * Training summary held by StudyReportBean.DataDTO in its trainReport field: two counts stored as
 * int and the rates and degree stored as String, with plain accessors and no logic.
 */
package com.galtetix.launcher.bean;

public class TrainReportDTO {

        private int trainCount;
        /**
         * The rate and degree fields are Strings, so whatever text is set is returned unchanged;
         * they must be parsed before any numeric comparison, and an unset one is null rather than
         * 0.
         */
        private String trainDefeatRate;
        private int quesCount;
        private String quesDefeatRate;
        private String degree;
        private String correctRate;
        private String correctDefeatRate;

    public int getTrainCount() {
        return trainCount;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }

    public String getTrainDefeatRate() {
        return trainDefeatRate;
    }

    public void setTrainDefeatRate(String trainDefeatRate) {
        this.trainDefeatRate = trainDefeatRate;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }

    public String getQuesDefeatRate() {
        return quesDefeatRate;
    }

    public void setQuesDefeatRate(String quesDefeatRate) {
        this.quesDefeatRate = quesDefeatRate;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getCorrectDefeatRate() {
        return correctDefeatRate;
    }

    public void setCorrectDefeatRate(String correctDefeatRate) {
        this.correctDefeatRate = correctDefeatRate;
    }

}
