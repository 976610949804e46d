/*
 * Response envelope for a training's setup: data holds the time value and the list of point items,
 * each with its name, question count and degree. The class has getters only, so its fields can be
 * filled only by something that writes them directly.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Response of pointTrainingInfo: the time limit of a created training and its points with their
 * question counts and difficulty.
 */
public class PointTrainingInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * times is a long and pointItems a list that may be null when absent; nothing here states
         * the unit of times.
         */
        private long times;
        private List<PointItemsBean> pointItems;

        public long getTimes() {
            return times;
        }

        public List<PointItemsBean> getPointItems() {
            return pointItems;
        }

        public static class PointItemsBean {

            private String pointName;
            /**
             * quesCount is a primitive int, 0 when absent; degree is kept as text.
             */
            private int quesCount;
            private String degree;

            public String getPointName() {
                return pointName;
            }

            public int getQuesCount() {
                return quesCount;
            }

            public String getDegree() {
                return degree;
            }
        }
    }
}
