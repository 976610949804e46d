/*
 * Holds a code, a msg and a list of entries, each with an id and a name.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class XinYaBookListBean {
    private int code;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data exposes id and name as public fields instead of accessors, and both are null until
     * assigned.
     */
    public static class Data {
        public String id;
        public String name;
    }
}
