/*
 * Response envelope for a paged list of papers or reports: code and msg sit at the top, and data
 * holds the page position and its records. Callers go from getData() to getRecords() and read each
 * RecordsBean. Every level can be null if the reply lacks it, so data and records need null checks
 * before they are walked. Many numeric-looking values are kept as text and must be parsed by the
 * caller.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class PaperListBean {
    /**
     * Reply code as a primitive int, so a reply with no code reads as 0.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * current and pages are Strings here, unlike the int page fields of RecordsBean, so paging
         * logic must parse them, for example Integer.parseInt("2") before comparing with the page
         * count.
         */
        private String current;
        private String pages;
        /**
         * Null when the reply has no records; an empty page comes through as an empty list only if
         * the reply sends one.
         */
        private List<RecordsBean> records;

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One paper row; it has both id and reportId, and the two are kept separately.
         */
        public static class RecordsBean {
            private String id;
            private String reportId;
            private String title;
            private int subject;
            /**
             * source and status are boxed Integers and can be null when missing, so unboxing them
             * into an int throws; subject, quesCount and viewCount are primitives and fall back to
             * 0 instead.
             */
            private Integer source;
            private Integer status;
            private int quesCount;
            /**
             * score and correctRate are text, not numbers, so any arithmetic or sorting on them
             * needs a parse and must cope with null or a non-numeric string.
             */
            private String score;
            private String correctRate;
            /**
             * Both dates are kept as raw strings in whatever format the reply uses; nothing here
             * parses or checks them.
             */
            private String reportDate;
            private String updateDate;
            private int viewCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReportId() {
                return reportId;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getSubject() {
                return subject;
            }

            public void setSubject(int subject) {
                this.subject = subject;
            }

            public Integer getSource() {
                return source;
            }

            public void setSource(Integer source) {
                this.source = source;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public int getQuesCount() {
                return quesCount;
            }

            public void setQuesCount(int quesCount) {
                this.quesCount = quesCount;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(String correctRate) {
                this.correctRate = correctRate;
            }

            public String getReportDate() {
                return reportDate;
            }

            public void setReportDate(String reportDate) {
                this.reportDate = reportDate;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }
        }
    }
}
