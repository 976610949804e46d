package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Reply of the synchronous-class chapter tree: code, msg and the top-level chapters in data.
 */
public class VideoChapterListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One chapter with its child chapters. level, open and select are local state of the chapter
     * list; isTask marks a chapter that belongs to a teacher task.
     */
    public static class DataBean {

        private String chapterId;
        private String chapterName;
        private List<DataBean> children;
        private boolean isTask;
        private int level;
        private boolean open;
        private boolean select;

        public String getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public boolean isTask() {
            return isTask;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
