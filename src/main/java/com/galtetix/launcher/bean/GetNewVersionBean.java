/*
 * Holds an update check reply: code and message plus a DataBean with a version string, a download
 * URL, release text and a force flag. The class only stores these values; it does not compare
 * versions or decide on an update.
 */
package com.galtetix.launcher.bean;

public class GetNewVersionBean {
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
         * A String, so ordering versions is up to the caller; plain string comparison would order
         * "10" before "9".
         */
        private String version;
        private String url;
        private String content;
        /**
         * A primitive boolean, so a reply that never sets it reads as not forced.
         */
        private boolean forceUpdate;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }
}
