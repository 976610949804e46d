package com.galtetix.launcher.bean;

// SKELETON
public class VideoChapterListBean {
    public static class DataBean {
    }
}
