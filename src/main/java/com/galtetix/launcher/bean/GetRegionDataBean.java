package com.galtetix.launcher.bean;

public class GetRegionDataBean {
    public static class ChildrenBean {
    }
}
