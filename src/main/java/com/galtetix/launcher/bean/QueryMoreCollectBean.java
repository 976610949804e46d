/*
 * Response envelope for a page of collected items: data.records reuses the item type of
 * QueryDayCollectBean, so both replies share one record shape.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class QueryMoreCollectBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The item type is QueryDayCollectBean.DataBean.ListBean, so any change to that class also
         * changes what this list holds; null when the reply has no records.
         */
        private List<QueryDayCollectBean.DataBean.ListBean> records;

        public List<QueryDayCollectBean.DataBean.ListBean> getRecords() {
            return records;
        }

        public void setRecords(List<QueryDayCollectBean.DataBean.ListBean> records) {
            this.records = records;
        }
    }
}
