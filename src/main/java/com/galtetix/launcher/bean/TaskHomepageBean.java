package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Reply of the study-plan home page: code and today's task records in data.
 */
public class TaskHomepageBean {

    private int code;
    private List<TaskListBean.DataBean.RecordsBean> data;

    public int getCode() {
        return code;
    }

    public List<TaskListBean.DataBean.RecordsBean> getData() {
        return data;
    }
}
