/*
 * Holds a result code, a message, a payload of caller-chosen type T and a separate success flag.
 * The code is a boxed Integer and can be null, while success is a primitive boolean that defaults
 * to false.
 */
package com.galtetix.launcher.bean;

/**
 * Generic response envelope; parse with a TypeToken for the data type.
 */
public class MessageBean<T> {
    private Integer code;
    private String msg;
    private T data;
    private boolean success;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
