/*
 * Wraps one page of stage records behind code and msg; all its types offer only getters, so
 * nothing in this code changes the values once they are filled.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * 闯关记录分页列表(RAISE_TRAINING_RECORD)
 */
public class StageClearRecordBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the reply has no records, since the field has no default list.
         */
        private List<RecordsDTO> records;
        //当前页
        private int current;
        //总页数
        private int pages;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * Together with getPages this tells whether another page follows, for example current 2
         * with pages 5 leaves three more.
         */
        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public static class RecordsDTO {
            private String trainingId;
            private String subjectName;
            private String title;
            //yyyy-MM-dd HH:mm:ss
            private String time;
            //1 闯关成功
            private int status;
            /**
             * Held as text; this class neither parses nor checks it.
             */
            private String correctRate;

            public String getTrainingId() {
                return trainingId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }

            public String getCorrectRate() {
                return correctRate;
            }
        }
    }
}
