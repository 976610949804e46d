package com.galtetix.launcher.bean;

public class UserVideoModifyBean {
    public static class DataBean {
    }
}
