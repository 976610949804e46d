/*
 * Holds one video list for the whole process: getInstance returns a single eagerly created object
 * whose data any caller can set and later read, and data is null until it is set.
 */
package com.galtetix.launcher.ui.point;

import com.galtetix.launcher.bean.GetVideoListBean;

import java.util.List;

public class DataOfHighSchoolVideo {
    private List<GetVideoListBean.DataBean> data;
    public List<GetVideoListBean.DataBean> getData() {
        return data;
    }
    public void setData(List<GetVideoListBean.DataBean> data) {
        this.data = data;
    }
    private static final DataOfHighSchoolVideo holder = new DataOfHighSchoolVideo();
    public static DataOfHighSchoolVideo getInstance()
    {
        return holder;
    }
}
