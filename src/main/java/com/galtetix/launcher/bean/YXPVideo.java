/*
 * Holds a chapter's videos in three levels. The top level carries code, msg and data. data names
 * the chapter and groups its videos by module. Each group lists its videos with their text, counts
 * and per-user flags. Callers walk data, then xypVideos, then each group's videoList to reach a
 * single video.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class YXPVideo {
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

    /**
     * Each list getter returns the stored reference, or null when it was never set, so a caller
     * walking data, xypVideos and videoList has to check each step.
     */
    public static class DataBean {
        private String chapterId;
        /**
         * xypVideos holds one entry per module group.
         */
        private List<XypVideosBean> xypVideos;

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public List<XypVideosBean> getXypVideos() {
            return xypVideos;
        }

        public void setXypVideos(List<XypVideosBean> xypVideos) {
            this.xypVideos = xypVideos;
        }

        /**
         * One group of videos under the videoModule label.
         */
        public static class XypVideosBean {
            private String videoModule;
            private List<VideoListBean> videoList;

            public String getVideoModule() {
                return videoModule;
            }

            public void setVideoModule(String videoModule) {
                this.videoModule = videoModule;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<VideoListBean> videoList) {
                this.videoList = videoList;
            }
        }

        /**
         * One video with its display text, counts and per-user state; the boxed fields can be
         * null, while the primitive ones default to 0 or false.
         */
        public static class VideoListBean {
            private String videoId;
            private String title;
            private String videoCover;
            private String introduction;
            private String teacher;
            private int source;
            private String type;
            /**
             * status is boxed and may be null; comparing it with == against another Integer
             * compares references outside the small cached range of Integer values.
             */
            private Integer status;
            /**
             * score is held as Object, so a caller has to check its runtime type before using it
             * as a number or as text.
             */
            private Object score;
            /**
             * likeNum and browseNum are int counts that read 0 when never set.
             */
            private int likeNum;
            private int browseNum;
            /**
             * userLike and userCollect are Boolean, so unboxing them directly throws
             * NullPointerException when they are null.
             */
            private Boolean userLike;
            private Boolean userCollect;
            /**
             * task, lock and addIntegral are primitive and read false until set.
             */
            private boolean task;
            private boolean lock;
            private boolean addIntegral;

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideoCover() {
                return videoCover;
            }

            public void setVideoCover(String videoCover) {
                this.videoCover = videoCover;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getBrowseNum() {
                return browseNum;
            }

            public void setBrowseNum(int browseNum) {
                this.browseNum = browseNum;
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

            /**
             * isTask, isLock and isAddIntegral read the flags above, and the matching setters let
             * a caller change them after loading.
             */
            public boolean isTask() {
                return task;
            }

            public void setTask(boolean task) {
                this.task = task;
            }

            public boolean isLock() {
                return lock;
            }

            public void setLock(boolean lock) {
                this.lock = lock;
            }

            public boolean isAddIntegral() {
                return addIntegral;
            }

            public void setAddIntegral(boolean addIntegral) {
                this.addIntegral = addIntegral;
            }
        }
    }
}
