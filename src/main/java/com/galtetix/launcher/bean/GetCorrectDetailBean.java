package com.galtetix.launcher.bean;

public class GetCorrectDetailBean {
    public static class DataBean {
        public static class ImageListBean {
        }
    }
}
