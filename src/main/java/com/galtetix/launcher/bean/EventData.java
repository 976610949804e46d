package com.galtetix.launcher.bean;

/**
 * EventBus message: a code from EventBusUtils and an optional payload.
 */
public class EventData {
    private int code;
    private Object data;

    public EventData(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
