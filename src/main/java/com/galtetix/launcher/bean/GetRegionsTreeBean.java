/*
 * Wraps the region reply: code, message and a list of GetRegionDataBean provinces, in the order
 * stored.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class GetRegionsTreeBean {
    private int code;
    private String msg;
    /**
     * Null until setData is called; callers must check before iterating.
     */
    private List<GetRegionDataBean> data;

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

    public List<GetRegionDataBean> getData() {
        return data;
    }

    public void setData(List<GetRegionDataBean> data) {
        this.data = data;
    }
}
