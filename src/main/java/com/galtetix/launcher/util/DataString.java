package com.galtetix.launcher.util;

/**
 * Process-wide single holder for a paper JSON string handed from one screen to the next.
 */
public class DataString {
    private static final DataString holder = new DataString();
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static DataString getInstance() {
        return holder;
    }
}
