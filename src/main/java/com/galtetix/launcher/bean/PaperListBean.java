package com.galtetix.launcher.bean;

public class PaperListBean {
    public static class DataBean {
        public static class RecordsBean {
        }
    }
}
