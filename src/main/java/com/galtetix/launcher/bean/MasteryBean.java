/*
 * Holds the result code, the message and a list of DataBean entries, each of which holds a list of
 * TrainCollectBean pairs made of a training type and a mastery value. Every field has a getter and
 * a setter.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class MasteryBean {
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each DataBean wraps only this list, so reading a mastery takes two list levels: data,
         * then trainCollect.
         */
        private List<TrainCollectBean> trainCollect;

        public List<TrainCollectBean> getTrainCollect() {
            return trainCollect;
        }

        public void setTrainCollect(List<TrainCollectBean> trainCollect) {
            this.trainCollect = trainCollect;
        }

        public static class TrainCollectBean {
            private int type;
            /**
             * A boxed Float, so mastery reads null when unset. Unboxing it, for example into a
             * float for a progress value, throws NullPointerException unless it is checked first.
             */
            private Float mastery;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Float getMastery() {
                return mastery;
            }

            public void setMastery(Float mastery) {
                this.mastery = mastery;
            }
        }
    }
}
