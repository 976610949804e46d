/*
 * Models a response of code, message and data, where the data splits collected items into a today
 * list and a yesterday list of the same item type. Each item carries chapter, point and video
 * identifiers, a cover and URL, a like flag, a delete-visibility flag and an integer subject. Two
 * getters substitute defaults for null values, and all other accessors return fields as stored.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class QueryDayCollectBean {

    private int code;
    private String msg;
    /**
     * Null until set, so callers must check getData before reaching either list.
     */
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
         * Neither list is initialised, so both getters return null until a setter runs. Callers
         * must null-check before iterating.
         */
        private List<ListBean> today;
        private List<ListBean> yesterday;

        public List<ListBean> getYesterday() {
            return yesterday;
        }

        public void setYesterday(List<ListBean> yesterday) {
            this.yesterday = yesterday;
        }

        public List<ListBean> getToday() {
            return today;
        }

        public void setToday(List<ListBean> today) {
            this.today = today;
        }

        public static class ListBean {

            private String chapterId;
            private String pointId;
            private String type;
            /**
             * Boxed, so the field itself can be null. getSource maps that null to 1.
             */
            private Integer source;
            private String videoId;
            private String videoTag;

            private String videoCover;
            private String url;
            private boolean isLike;
            /**
             * Starts false and changes only through setShowDel.
             */
            private boolean showDel=false;
            /**
             * A plain int, so an unset subject reads 0.
             */
            private int subject;

            public String getChapterId() {
                return chapterId;
            }

            public void setChapterId(String chapterId) {
                this.chapterId = chapterId;
            }
            /**
             * Never returns null, because an unset or null source reads as 1. For example, a new
             * item gives 1, after setSource(3) it gives 3, and after setSource(null) it gives 1
             * again.
             */
            public Integer getSource() {
                return source==null?1:source;
            }

            public void setSource(Integer source) {
                this.source = source;
            }

            public String getPointId() {
                return pointId;
            }

            public void setPointId(String pointId) {
                this.pointId = pointId;
            }

            /**
             * Uses the same defaulting as getSource but with the string "1". An empty string is
             * returned as it is, not replaced.
             */
            public String getType() {
                return type==null?"1":type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isShowDel() {
                return showDel;
            }

            public void setShowDel(boolean showDel) {
                this.showDel = showDel;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoTag() {
                return videoTag;
            }

            public void setVideoTag(String videoTag) {
                this.videoTag = videoTag;
            }

            public String getVideoCover() {
                return videoCover;
            }

            public void setVideoCover(String videoCover) {
                this.videoCover = videoCover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getSubject() {
                return subject;
            }

            public void setSubject(int subject) {
                this.subject = subject;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }
        }
    }
}
