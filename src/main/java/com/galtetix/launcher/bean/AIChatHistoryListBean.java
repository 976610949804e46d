/*
 * Envelope for one page of a session's messages: code and msg describe the reply, and data.records
 * holds the messages as AIChatBean rows.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * 一个会话的 AI 聊天记录(getChatList), 分页
 */
public class AIChatHistoryListBean {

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
        private List<AIChatBean> records;

        public List<AIChatBean> getRecords() {
            return records;
        }
    }
}
