/*
 * Holds a list of textbook editions behind a code and a message, each edition with two ids, a name
 * and a select flag, all with getters and setters.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class SyncVideoEditionListBean {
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
        private String id;
        /**
         * A second id kept beside id; the two are separate fields and neither is derived from the
         * other here.
         */
        private String idYxp;
        private String name;
        /**
         * Starts false for every entry, so none is selected until setSelect(true) is called on it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdYxp() {
            return idYxp;
        }

        public void setIdYxp(String idYxp) {
            this.idYxp = idYxp;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
