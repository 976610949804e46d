/*
 * Reply of the session-history request: code and msg describe the outcome, and data splits the
 * sessions into three lists by age.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * AI 历史会话列表(getHistoryList), 按今天 / 7天 / 30天分组
 */
public class AIHistoryListBean {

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
         * Each list holds AIHistoryRecordBean rows; a list the reply omits stays null, so check
         * before iterating.
         */
        private List<AIHistoryRecordBean> today;
        private List<AIHistoryRecordBean> sevenDays;
        private List<AIHistoryRecordBean> thirtyDays;

        public List<AIHistoryRecordBean> getToday() {
            return today;
        }

        public List<AIHistoryRecordBean> getSevenDays() {
            return sevenDays;
        }

        public List<AIHistoryRecordBean> getThirtyDays() {
            return thirtyDays;
        }
    }
}
