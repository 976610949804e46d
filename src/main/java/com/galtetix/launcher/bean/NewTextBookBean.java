package com.galtetix.launcher.bean;

public class NewTextBookBean {
    public static class DataBean {
        public static class VersionsBean {
        }
    }
}
