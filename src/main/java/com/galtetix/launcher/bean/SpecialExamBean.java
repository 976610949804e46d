package com.galtetix.launcher.bean;

public class SpecialExamBean {
    public static class ItemDto {
    }
}
