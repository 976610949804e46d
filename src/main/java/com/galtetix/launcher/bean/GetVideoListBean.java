package com.galtetix.launcher.bean;

public class GetVideoListBean {
    public static class DataBean {
        public static class KnowledgeListBean {
            public static class VideoInfosBean {
            }
        }
    }
}
