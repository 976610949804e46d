package com.galtetix.launcher.bean;

public class QuesBean {
    public static class PointDTO {
    }
}
