/*
 * Response model for a study report: an outer envelope of a status code, a message and a data
 * object, with the report itself in the nested DataDTO. DataDTO holds per-point counters, a
 * training summary of type TrainReportDTO, an untyped individuationList, and three lists whose
 * element types are the nested topic and point classes. Every class is a field-and-accessor holder
 * with no logic, so unset objects and lists stay null and unset ints read 0.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * 学习报告实体类
 */
public class StudyReportBean {

    /**
     * Not interpreted here; since it is a primitive, a missing value reads as 0 rather than null.
     */
    private int code;
    private String msg;
    /**
     * May be null when never set, so callers must check it before reading any report field.
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String bookId;
        private int subject;
        /**
         * waitPoint through notStart are independent counters; no sum or total across them is kept
         * or checked.
         */
        private int waitPoint;
        private int weaknessPoint;
        private int reinforcePoint;
        private int strongPoint;
        private int notStart;
        private TrainReportDTO trainReport;
        /**
         * Typed as Object, so whatever value is assigned is kept without any structure; a caller
         * must cast or inspect it before use.
         */
        private Object individuationList;
        /**
         * The three list getters return the stored reference itself, so changes made through a
         * returned list are seen by every other holder of it.
         */
        private List<PersonalTopicReportsDTO> personalTopicReports;
        private List<AverageTopicReportsDTO> averageTopicReports;
        private List<PointReportsDTO> pointReports;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public int getWaitPoint() {
            return waitPoint;
        }

        public void setWaitPoint(int waitPoint) {
            this.waitPoint = waitPoint;
        }

        public int getWeaknessPoint() {
            return weaknessPoint;
        }

        public void setWeaknessPoint(int weaknessPoint) {
            this.weaknessPoint = weaknessPoint;
        }

        public int getReinforcePoint() {
            return reinforcePoint;
        }

        public void setReinforcePoint(int reinforcePoint) {
            this.reinforcePoint = reinforcePoint;
        }

        public int getStrongPoint() {
            return strongPoint;
        }

        public void setStrongPoint(int strongPoint) {
            this.strongPoint = strongPoint;
        }

        public int getNotStart() {
            return notStart;
        }

        public void setNotStart(int notStart) {
            this.notStart = notStart;
        }

        public TrainReportDTO getTrainReport() {
            return trainReport;
        }

        public void setTrainReport(TrainReportDTO trainReport) {
            this.trainReport = trainReport;
        }

        public Object getIndividuationList() {
            return individuationList;
        }

        public void setIndividuationList(Object individuationList) {
            this.individuationList = individuationList;
        }

        public List<PersonalTopicReportsDTO> getPersonalTopicReports() {
            return personalTopicReports;
        }

        public void setPersonalTopicReports(List<PersonalTopicReportsDTO> personalTopicReports) {
            this.personalTopicReports = personalTopicReports;
        }

        public List<AverageTopicReportsDTO> getAverageTopicReports() {
            return averageTopicReports;
        }

        public void setAverageTopicReports(List<AverageTopicReportsDTO> averageTopicReports) {
            this.averageTopicReports = averageTopicReports;
        }

        public List<PointReportsDTO> getPointReports() {
            return pointReports;
        }

        public void setPointReports(List<PointReportsDTO> pointReports) {
            this.pointReports = pointReports;
        }


        public static class PersonalTopicReportsDTO {

            private String topicId;
            private String topicName;
            /**
             * Boxed Double, so it may be null; assigning it to a primitive double unboxes it and
             * throws NullPointerException when null.
             */
            private Double topicRate;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }

            public Double getTopicRate() {
                return topicRate;
            }

            public void setTopicRate(Double topicRate) {
                this.topicRate = topicRate;
            }
        }

        /**
         * Same three fields as PersonalTopicReportsDTO but a separate type, so elements of the two
         * lists cannot be mixed without converting.
         */
        public static class AverageTopicReportsDTO {

            private String topicId;
            private String topicName;
            private Double topicRate;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public void setTopicName(String topicName) {
                this.topicName = topicName;
            }

            public Double getTopicRate() {
                return topicRate;
            }

            public void setTopicRate(Double topicRate) {
                this.topicRate = topicRate;
            }
        }

        /**
         * Has no fields or methods, so each element of pointReports carries no data and only the
         * list's size is observable.
         */
        public static class PointReportsDTO {
        }
    }
}
