package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Reply of the assignment list: code and one page of assignment cards in data.
 */
public class AssignmentsListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One page of assignment cards.
     */
    public static class DataBean {

        private List<TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean> records;

        public List<TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean> getRecords() {
            return records;
        }
    }
}
