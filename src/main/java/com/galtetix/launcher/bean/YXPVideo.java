package com.galtetix.launcher.bean;

public class YXPVideo {
    public static class DataBean {
        public static class VideoListBean {
        }
        public static class XypVideosBean {
        }
    }
}
