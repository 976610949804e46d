package com.galtetix.launcher.bean;

public class LearnUserUpdateRequest {
    public static class VersionsBean {
    }
}
