/*
 * Page of training records: current, pages and total give the page position, and records holds
 * each Records row. Each row carries its id, title, subject, status, content, rate, creation time,
 * a URL string, counts, a timeout flag and a nested ReportJson with a status of its own. Page
 * numbers here are boxed Integers, so a missing value is null rather than 0.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class RecordBean {
    /**
     * current, pages and total are Integers, unlike the int fields of RecordsBean, so they can be
     * null and must be checked before unboxing or comparing, for example current < pages.
     */
    private Integer current;
    private Integer pages;
    private Integer total;
    private List<Records> records;

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    /**
     * One training record in the page.
     */
    public static class Records {
        private String trainingId;
        private String title;
        /**
         * subject and status are primitives and read 0 when absent.
         */
        private int subject;
        private int status;
        private String content;
        /**
         * correctRate and createTime are text; callers parse them, and either may be null.
         */
        private String correctRate;
        private String createTime;
        private String grammarUrl;
        /**
         * quesCount and trainTime are boxed Integers and can be null.
         */
        private Integer quesCount;
        private Integer trainTime;
        /**
         * Boxed Boolean with three states: true, false or null when absent, so testing it directly
         * in an if statement throws when it is null.
         */
        private Boolean isTimeout;
        /**
         * Nested report object, null when absent; its status is separate from this record's
         * status.
         */
        private ReportJson reportJson;

        public String getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(String trainingId) {
            this.trainingId = trainingId;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGrammarUrl() {
            return grammarUrl;
        }

        public void setGrammarUrl(String grammarUrl) {
            this.grammarUrl = grammarUrl;
        }

        public Integer getQuesCount() {
            return quesCount;
        }

        public void setQuesCount(Integer quesCount) {
            this.quesCount = quesCount;
        }

        public Integer getTrainTime() {
            return trainTime;
        }

        public void setTrainTime(Integer trainTime) {
            this.trainTime = trainTime;
        }

        public Boolean getIsTimeout() {
            return isTimeout;
        }

        public void setIsTimeout(Boolean isTimeout) {
            this.isTimeout = isTimeout;
        }

        public ReportJson getReportJson() {
            return reportJson;
        }

        public void setReportJson(ReportJson reportJson) {
            this.reportJson = reportJson;
        }

        /**
         * Wraps only a status int, 0 when absent.
         */
        public static class ReportJson {
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
