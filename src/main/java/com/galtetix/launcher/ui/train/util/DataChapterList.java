package com.galtetix.launcher.ui.train.util;

import java.util.List;

/**
 * Process-wide single holder for the chapter ids and video (resource) ids a task opens with. Both
 * start null and keep their last value until set again.
 */
public class DataChapterList {
    private static final DataChapterList holder = new DataChapterList();
    private List<String> data;
    private List<String> videoList;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public static DataChapterList getInstance() {
        return holder;
    }
}
