package com.galtetix.launcher.bean;

// SKELETON
public class SelfCourseVideoListBean {
    public static class DataBean {
        public static class RecordBean {
        }
    }
}
