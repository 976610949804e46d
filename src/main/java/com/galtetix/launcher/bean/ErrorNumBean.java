/*
 * Reply carrying per-tab question counts. history and clear are ints that default to 0, while
 * similarDone is a boxed Integer that stays null when absent, so unboxing it unchecked throws
 * NullPointerException.
 */
package com.galtetix.launcher.bean;

/**
 * 错题本各页签的题数(getErrorNum)
 */
public class ErrorNumBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        //已订正
        private int history;
        //未订正
        private int clear;
        //类似题
        private Integer similarDone;

        public int getHistory() {
            return history;
        }

        public int getClear() {
            return clear;
        }

        public Integer getSimilarDone() {
            return similarDone;
        }
    }
}
