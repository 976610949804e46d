/*
 * Holds a video list reply as three nested levels. Each DataBean can carry its own video lists and
 * also a list of KnowledgeListBean entries, each with further VideoInfosBean lists, so the same
 * kind of video record can sit at two depths. VideoInfosBean is the leaf holding per-video data
 * and the user's like and collect state. The class stores values only; walking both levels to
 * gather all videos is left to callers.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class GetVideoListBean {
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

    /**
     * Top-level entry. Beyond id and name it repeats the knowledge fields of KnowledgeListBean, so
     * one entry can hold videos directly, through knowledgeList, or both.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String knowledgeId;
        private String knowledgeName;
        /**
         * Boxed here, so it can be null, while the same-named field in VideoInfosBean is a
         * primitive int that reads 0 when unset.
         */
        private Integer type;
        private String summary;
        /**
         * A primitive, so a missing source reads 0.
         */
        private int source;
        /**
         * Typed with the nested VideoInfosBean, so top-level and per-knowledge lists share one
         * element class and can be handled by the same code.
         */
        private List<KnowledgeListBean.VideoInfosBean> videoInfos;
        /**
         * A second list of the same element type, kept apart from videoInfos; no code here merges
         * the two.
         */
        private List<KnowledgeListBean.VideoInfosBean> exampleVideoInfos;
        /**
         * Each element repeats the shape of this DataBean without id and name, adding the second
         * level of the tree.
         */
        private List<KnowledgeListBean> knowledgeList;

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

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public List<KnowledgeListBean.VideoInfosBean> getVideoInfos() {
            return videoInfos;
        }

        public void setVideoInfos(List<KnowledgeListBean.VideoInfosBean> videoInfos) {
            this.videoInfos = videoInfos;
        }

        public List<KnowledgeListBean.VideoInfosBean> getExampleVideoInfos() {
            return exampleVideoInfos;
        }

        public void setExampleVideoInfos(List<KnowledgeListBean.VideoInfosBean> exampleVideoInfos) {
            this.exampleVideoInfos = exampleVideoInfos;
        }

        public List<KnowledgeListBean> getKnowledgeList() {
            return knowledgeList;
        }

        public void setKnowledgeList(List<KnowledgeListBean> knowledgeList) {
            this.knowledgeList = knowledgeList;
        }

        /**
         * Groups the videos of one knowledge point. It has no list of its own children, so the
         * nesting stops here.
         */
        public static class KnowledgeListBean {
            private String knowledgeId;
            private String knowledgeName;
            private Integer type;
            private String summary;
            private int source;
            private List<VideoInfosBean> videoInfos;
            private List<VideoInfosBean> exampleVideoInfos;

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

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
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

            /**
             * Leaf record for one video. Its knowledge fields repeat those of the enclosing
             * entries, and no code keeps them consistent.
             */
            public static class VideoInfosBean {
                private String videoId;
                private String videoName;
                private String cover;
                private String knowledgeId;
                private String knowledgeName;
                /**
                 * Held as a String, so counting a new like means parsing, changing and storing it
                 * back by the caller.
                 */
                private String likeNum;
                /**
                 * Boxed, so null marks a video with no status yet, distinct from any number.
                 */
                private Integer studyStatus;
                private int type;
                /**
                 * task and addIntegral are primitives, so both read false when the reply leaves
                 * them out.
                 */
                private boolean task;
                private boolean addIntegral;
                /**
                 * userCollect and userLike are boxed and can be null. A caller toggling them must
                 * treat null as its own case before negating, since unboxing null throws
                 * NullPointerException.
                 */
                private Boolean userCollect;
                private Boolean userLike;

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

                public String getKnowledgeName() {
                    return knowledgeName;
                }

                public void setKnowledgeName(String knowledgeName) {
                    this.knowledgeName = knowledgeName;
                }

                public String getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(String likeNum) {
                    this.likeNum = likeNum;
                }

                public Integer getStudyStatus() {
                    return studyStatus;
                }

                public void setStudyStatus(Integer studyStatus) {
                    this.studyStatus = studyStatus;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public boolean isTask() {
                    return task;
                }

                public void setTask(boolean task) {
                    this.task = task;
                }

                public boolean isAddIntegral() {
                    return addIntegral;
                }

                public void setAddIntegral(boolean addIntegral) {
                    this.addIntegral = addIntegral;
                }

                public Boolean getUserCollect() {
                    return userCollect;
                }

                public void setUserCollect(Boolean userCollect) {
                    this.userCollect = userCollect;
                }

                public Boolean getUserLike() {
                    return userLike;
                }

                public void setUserLike(Boolean userLike) {
                    this.userLike = userLike;
                }
            }
        }
    }
}
