/*
 * Models a chapter and knowledge point tree: the envelope's data holds the top-level chapters,
 * each ChaptersBean holds child chapters of the same type, recursively, and its own PointsBean
 * list. Beside the fields read from the reply, the fields marked local (childrenPoints, parentId,
 * localLevel, category) are set after loading, and open and select are plain flags that stay false
 * until a setter changes them. A point records its chapter id in parentId, so a point can be
 * traced back to the chapter that holds it.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * 知识点设置的章节 / 知识点树(getPointCategory), 也由 ChapterListBean 转换而来
 */
public class PointCategoryBean {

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
        /**
         * Top level of the tree; null if the reply has no chapters.
         */
        private List<ChaptersBean> chapters;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        /**
         * Recursive node: children use this same type, so any walk over the tree has to recurse or
         * use a stack until children is null or empty.
         */
        public static class ChaptersBean {
            private String id;
            private String name;
            private String desc;
            /**
             * seq has a setter but no getter in this class, so its value cannot be read back
             * through these methods.
             */
            private String seq;
            /**
             * status is a nullable Integer with a getter only.
             */
            private Integer status;
            private List<ChaptersBean> children;
            private List<PointsBean> points;
            //本地: 二级章节下所有叶子章节的知识点
            private List<PointsBean> childrenPoints;
            //本地: 父章节id
            private String parentId;
            //本地: 树中的层级, 0 为根
            private int localLevel;
            //本地: 是否有子章节
            private boolean category;
            /**
             * open and select are primitives that start false.
             */
            private boolean open;
            private boolean select;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public Integer getStatus() {
                return status;
            }

            /**
             * Null for a leaf chapter when the reply omits the list, so callers must check before
             * iterating.
             */
            public List<ChaptersBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChaptersBean> children) {
                this.children = children;
            }

            public List<PointsBean> getPoints() {
                return points;
            }

            public void setPoints(List<PointsBean> points) {
                this.points = points;
            }

            public List<PointsBean> getChildrenPoints() {
                return childrenPoints;
            }

            public void setChildrenPoints(List<PointsBean> childrenPoints) {
                this.childrenPoints = childrenPoints;
            }

            /**
             * parentId can be written here but has no getter in this class.
             */
            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * Depth in the tree, with 0 for a root, per the field comment; it is 0 until
             * setLocalLevel is called, so an unprocessed node looks like a root.
             */
            public int getLocalLevel() {
                return localLevel;
            }

            public void setLocalLevel(int localLevel) {
                this.localLevel = localLevel;
            }

            /**
             * category has a setter only; its value cannot be read back through these methods.
             */
            public void setCategory(boolean category) {
                this.category = category;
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

            /**
             * One knowledge point inside a chapter.
             */
            public static class PointsBean {
                private String id;
                private String name;
                private String desc;
                //1 已掌握 2 未掌握
                private Integer status;
                //是否标熟
                private boolean mark;
                //所属章节id
                private String parentId;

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

                /**
                 * desc has a setter only in this class.
                 */
                public void setDesc(String desc) {
                    this.desc = desc;
                }

                /**
                 * Boxed, so it is null when unknown; compare with equals or unbox only after a
                 * null check.
                 */
                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public boolean isMark() {
                    return mark;
                }

                public void setMark(boolean mark) {
                    this.mark = mark;
                }

                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }
            }
        }
    }
}
