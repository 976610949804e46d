package com.galtetix.launcher.bean;

/**
 * Response of IMAGE_TRAINING_STATISTICS: how many homework images were uploaded, corrected and
 * are still being corrected.
 */
public class ImageTrainingBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalCount;
        private int correctedCount;
        private int correctingCount;

        public int getTotalCount() {
            return totalCount;
        }

        public int getCorrectedCount() {
            return correctedCount;
        }

        public int getCorrectingCount() {
            return correctingCount;
        }
    }
}
