package com.galtetix.launcher.bean;

public class LearnUserIntegralInfoBean {
    public static class DataBean {
        public static class IntegralInfosBean {
        }
    }
}
