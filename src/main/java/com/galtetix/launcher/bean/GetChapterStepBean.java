package com.galtetix.launcher.bean;

/**
 * Response of GETCHAPTERSTEP: data.key is the learning step the chapter has reached.
 */
public class GetChapterStepBean {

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

        private int key;

        public int getKey() {
            return key;
        }
    }
}
