package com.galtetix.launcher.bean;

public class XinYaBookListBean {
    public static class Data {
    }
}
