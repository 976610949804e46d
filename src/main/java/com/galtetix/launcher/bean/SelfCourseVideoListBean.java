package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Reply of the self-course video list: code and one page of videos in data.
 */
public class SelfCourseVideoListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One page of videos: the current page number, the page count and the videos.
     */
    public static class DataBean {

        private int current;
        private int pages;
        private List<RecordBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<RecordBean> getRecords() {
            return records;
        }

        /**
         * One video: id, name, file, folder and subject, the learner's study status (1 learning,
         * 2 finished), like count, collect and like flags, and deleteSelected, the local selection
         * flag of the collected list.
         */
        public static class RecordBean {

            private String id;
            private String resourceName;
            private String fileUrl;
            private String folderId;
            private int subject;
            private Integer status;
            private int likeCount;
            private boolean isCollect;
            private boolean isLike;
            private boolean deleteSelected;

            public String getId() {
                return id;
            }

            public String getResourceName() {
                return resourceName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getFolderId() {
                return folderId;
            }

            public int getSubject() {
                return subject;
            }

            public Integer getStatus() {
                return status;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public boolean isCollect() {
                return isCollect;
            }

            public boolean isLike() {
                return isLike;
            }

            public boolean isDeleteSelected() {
                return deleteSelected;
            }

            public void setDeleteSelected(boolean deleteSelected) {
                this.deleteSelected = deleteSelected;
            }
        }
    }
}
