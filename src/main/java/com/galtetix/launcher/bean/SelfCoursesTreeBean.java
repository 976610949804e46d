package com.galtetix.launcher.bean;

public class SelfCoursesTreeBean {
    public static class DataBean {
    }
}
