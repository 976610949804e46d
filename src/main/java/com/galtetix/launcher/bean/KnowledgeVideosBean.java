/*
 * Carries the result code, the message and a list of knowledge-point video groups. Each DataBean
 * names a knowledge point and holds two lists of the same VideoInfosBean type: the main videos and
 * the example videos. Every field has a getter and a setter, and the lists are stored and returned
 * as the same object references.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class KnowledgeVideosBean {
    private int code;
    private String msg;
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
        private String knowledgeId;
        private String knowledgeName;
        /**
         * subject, type and source are primitive int, so an unset value reads 0, which cannot be
         * told apart from a real 0.
         */
        private int subject;
        private int type;
        private int source;
        private String summary;
        /**
         * Boxed Integer, so a group whose study status was never set reads null. Unlike the int
         * fields above, this lets "unknown" be told apart from 0.
         */
        private Integer studyStatus;
        /**
         * Plain per-object state with a default of false. It is kept on the group and, separately,
         * on each video, and nothing here links the two flags.
         */
        private boolean select;
        private List<VideoInfosBean> videoInfos;
        /**
         * Uses the same element type as videoInfos, so the same handling applies to either list.
         * Both lists are null until set.
         */
        private List<VideoInfosBean> exampleVideoInfos;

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

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public int getSubject() {
            return subject;
        }

        public void setSubject(int subject) {
            this.subject = subject;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public Integer getStudyStatus() {
            return studyStatus;
        }

        public void setStudyStatus(Integer studyStatus) {
            this.studyStatus = studyStatus;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<VideoInfosBean> getVideoInfos() {
            return videoInfos;
        }

        public void setVideoInfos(List<VideoInfosBean> videoInfos) {
            this.videoInfos = videoInfos;
        }

        public List<VideoInfosBean> getExampleVideoInfos() {
            return exampleVideoInfos;
        }

        public void setExampleVideoInfos(List<VideoInfosBean> exampleVideoInfos) {
            this.exampleVideoInfos = exampleVideoInfos;
        }

        public static class VideoInfosBean {
            private String videoId;
            private String videoName;
            private String cover;
            /**
             * Each video repeats a knowledgeId, which can be matched against the owning group's
             * knowledgeId. Nothing in this class enforces that they are equal.
             */
            private String knowledgeId;
            /**
             * A primitive int that reads 0 when unset.
             */
            private int score;
            private Integer studyStatus;
            /**
             * A boxed Boolean, so it has three states: true, false and null for unknown. Testing
             * it with if (getUserLike()) throws NullPointerException when it is null.
             */
            private Boolean userLike;
            /**
             * Selection flag for a single video, independent of the group's select field.
             */
            private boolean select;

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(String knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public Integer getStudyStatus() {
                return studyStatus;
            }

            public void setStudyStatus(Integer studyStatus) {
                this.studyStatus = studyStatus;
            }

            public Boolean getUserLike() {
                return userLike;
            }

            public void setUserLike(Boolean userLike) {
                this.userLike = userLike;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
