package com.galtetix.launcher.bean;

public class ChapterBean {
    public static class ChildrenDTO {
    }
    public static class MasteryDTO {
    }
}
