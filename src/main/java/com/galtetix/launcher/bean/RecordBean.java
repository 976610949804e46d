package com.galtetix.launcher.bean;

public class RecordBean {
    public static class Records {
    }
}
