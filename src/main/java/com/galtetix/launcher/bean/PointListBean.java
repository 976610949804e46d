/*
 * Response envelope whose data is a flat list of knowledge points, each with its status codes,
 * level, totals and correct rate. Besides the reply fields, each item has a select flag that
 * starts false and a links list that starts empty. Callers walk getData() item by item and must
 * check it for null first.
 */
package com.galtetix.launcher.bean;

import java.util.ArrayList;
import java.util.List;

public class PointListBean {
    private int code;
    private String msg;
    /**
     * data is a list here, not one object, so an empty reply and a missing one differ: an empty
     * list against null.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * status, status3 and level are boxed Integers, so any of them can be null and must be
         * checked before unboxing.
         */
        private Integer status;
        private Integer status3;
        private Integer level;
        /**
         * total, correct and mistake are kept as text while correctRate is a Double, so the counts
         * need parsing but the rate does not; all four can be null.
         */
        private String total;
        private String correct;
        private String mistake;
        private Double correctRate;
        /**
         * Boxed Integer, null when absent.
         */
        private Integer digestiveMarkers;
        /**
         * Primitive flag, false until setSelect(true).
         */
        private boolean select;
        /**
         * Starts as an empty ArrayList, so getLinks returns a list that is not null until
         * setLinks(null) is called or the field is overwritten with null directly.
         */
        private List<Integer> links = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getStatus3() {
            return status3;
        }

        public void setStatus3(Integer status3) {
            this.status3 = status3;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCorrect() {
            return correct;
        }

        public void setCorrect(String correct) {
            this.correct = correct;
        }

        public String getMistake() {
            return mistake;
        }

        public void setMistake(String mistake) {
            this.mistake = mistake;
        }

        public Double getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(Double correctRate) {
            this.correctRate = correctRate;
        }

        public Integer getDigestiveMarkers() {
            return digestiveMarkers;
        }

        public void setDigestiveMarkers(Integer digestiveMarkers) {
            this.digestiveMarkers = digestiveMarkers;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<Integer> getLinks() {
            return links;
        }

        public void setLinks(List<Integer> links) {
            this.links = links;
        }
    }
}
