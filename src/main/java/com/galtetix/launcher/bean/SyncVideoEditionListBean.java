package com.galtetix.launcher.bean;

public class SyncVideoEditionListBean {
    public static class DataBean {
    }
}
