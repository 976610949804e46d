package com.galtetix.launcher.bean;

/**
 * Reply of the account service's user info: code and the member state in data.
 */
public class UserInfoSdkBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Whether the user is a member, and when the membership ends (as text).
     */
    public static class DataBean {

        private boolean isMember;
        private String expirationTime;

        public boolean isMember() {
            return isMember;
        }

        public String getExpirationTime() {
            return expirationTime;
        }
    }
}
