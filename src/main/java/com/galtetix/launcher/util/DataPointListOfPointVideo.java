/*
 * Holds one list of point data for the whole process. getInstance returns the single eagerly
 * created object, setData stores the given list reference without copying it, and getData returns
 * that reference, which is null until setData is first called.
 */
package com.galtetix.launcher.util;

import com.galtetix.launcher.bean.PointListBean;

import java.util.List;

public class DataPointListOfPointVideo {
    private List<PointListBean.DataBean> data;

    private static final DataPointListOfPointVideo holder = new DataPointListOfPointVideo();

    public List<PointListBean.DataBean> getData() {
        return data;
    }

    public void setData(List<PointListBean.DataBean> data) {
        this.data = data;
    }

    public static DataPointListOfPointVideo getInstance() {
        return holder;
    }
}
