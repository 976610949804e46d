/*
 * Holds a result code and, in DataBean, a content string that itself holds JSON, so it needs a
 * second parse.
 */
package com.galtetix.launcher.bean;

/**
 * 模型调用返回结果，data.content 为 {"content":"","latex":0|1} 形式的 JSON 字符串
 */
public class ModelCallResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
