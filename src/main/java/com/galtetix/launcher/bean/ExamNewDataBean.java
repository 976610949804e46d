package com.galtetix.launcher.bean;

public class ExamNewDataBean {
    public static class ItemsBean {
        public static class QuesBean {
        }
    }
}
