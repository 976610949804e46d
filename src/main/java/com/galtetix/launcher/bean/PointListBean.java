package com.galtetix.launcher.bean;

public class PointListBean {
    public static class DataBean {
    }
}
