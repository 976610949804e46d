package com.galtetix.launcher.bean;

public class MasteryBean {
    public static class DataBean {
        public static class TrainCollectBean {
        }
    }
}
