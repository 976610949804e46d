/*
 * Generic response envelope whose data is a List of T, with code and msg; callers check code and
 * then read data, which can be null.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Response envelope whose data is a list of T.
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    /**
     * Null when the reply has no data, and empty when it sends an empty array.
     */
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
