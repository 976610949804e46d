/*
 * Holds a reply with a numeric code, a message and a list of top-level nodes. Each node can carry
 * its own list of nodes of the same type, so the data forms a tree of any depth. Every field has a
 * getter and a setter, and the getters hand back the stored objects themselves, so a list changed
 * through a getter is changed here too. Nodes add hasChildren and the level and expanded fields
 * for walking and showing the tree.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class SelfCoursesTreeBean {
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
        private String functionName;
        private int code;
        private int type;
        private int level;
        /**
         * Starts false like any unset boolean until setExpanded(true) is called.
         */
        private boolean expanded;
        private List<DataBean> children;

        /**
         * True only for a non-null, non-empty list; null and an empty list both give false, so a
         * leaf may come with either.
         */
        public boolean hasChildren() {
            return children != null && !children.isEmpty();
        }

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

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }
    }
}
