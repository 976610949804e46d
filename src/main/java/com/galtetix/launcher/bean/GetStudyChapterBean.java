package com.galtetix.launcher.bean;

public class GetStudyChapterBean {
    public static class DataBean {
    }
}
