/*
 * Holds the reply for a chapter's study state: a code, a message and three counts in data, read
 * only through getters.
 */
package com.galtetix.launcher.bean;

/**
 * 章节知识点学习情况(GET_STUDY_POINT_SITUATION)
 */
public class StudyPointSituation {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * With studyVideoCount and videoCount a caller can show progress, for example 3 of 10 videos
     * studied.
     */
    public static class Data {
        //知识点数
        private int pointCount;
        //视频数
        private int videoCount;
        //已学视频数
        private int studyVideoCount;

        public int getPointCount() {
            return pointCount;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public int getStudyVideoCount() {
            return studyVideoCount;
        }
    }
}
