/*
 * Reply with code, msg and a Data block. Data's fields are public and have no accessors, so
 * callers read them directly, and any missing field defaults to false or 0.
 */
package com.galtetix.launcher.bean;

/**
 * 提升挑战模块信息(GET_RAISE_INFO): 期末压轴 / 奥数思维的开关与勋章数
 */
public class AdvancedInfoBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        //期末压轴是否开启
        public boolean finaleSwitch;
        //期末压轴勋章数
        public int finaleCount;
        //奥数思维是否开启
        public boolean mathematicalSwitch;
        //奥数思维勋章数
        public int mathematicalCount;
    }
}
