/*
 * Holds a code, a msg and, in data, one video's id, whether the user likes and collects it, its
 * like count and a status, all readable and writable through accessors.
 */
package com.galtetix.launcher.bean;

public class UserVideoModifyBean {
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
        private String videoId;
        /**
         * userLike, userCollect and status are boxed, so each can be null when unset, unlike
         * likeNum, which defaults to 0.
         */
        private Boolean userLike;
        private Boolean userCollect;
        private int likeNum;
        private Integer status;

        /**
         * isUserLike and getUserLike both return the same boxed userLike, and unboxing either into
         * a boolean throws NullPointerException when it is null.
         */
        public Boolean isUserLike() {
            return userLike;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public Boolean getUserLike() {
            return userLike;
        }

        public void setUserLike(Boolean userLike) {
            this.userLike = userLike;
        }

        public Boolean getUserCollect() {
            return userCollect;
        }

        public void setUserCollect(Boolean userCollect) {
            this.userCollect = userCollect;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
