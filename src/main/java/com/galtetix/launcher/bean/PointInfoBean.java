package com.galtetix.launcher.bean;

public class PointInfoBean {
    public static class DataBean {
    }
}
