package com.galtetix.launcher.bean;

public class ErrorQuesListBean {
    public static class DataBean {
        public static class RecordsBean {
            public static class QuesBean {
                public static class PointVosBean {
                }
                public static class UserChildQuesJson {
                }
            }
        }
    }
}
