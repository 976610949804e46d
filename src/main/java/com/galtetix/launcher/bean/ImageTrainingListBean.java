package com.galtetix.launcher.bean;

public class ImageTrainingListBean {
    public static class DataBean {
        public static class RecordsBean {
        }
    }
}
