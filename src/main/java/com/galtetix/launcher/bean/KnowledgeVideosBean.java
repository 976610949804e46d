package com.galtetix.launcher.bean;

public class KnowledgeVideosBean {
    public static class DataBean {
        public static class VideoInfosBean {
        }
    }
}
