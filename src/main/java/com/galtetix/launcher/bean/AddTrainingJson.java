package com.galtetix.launcher.bean;

public class AddTrainingJson {
    public static class ChapterPointsBean {
    }
}
