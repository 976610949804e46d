package com.galtetix.launcher.ui.train.util;

/**
 * Process-wide single holder for the cached chapter data (ChapterListBean JSON) a knowledge screen
 * starts from. Starts null; callers clear it with null or an empty string.
 */
public class DataOfStartToLearn {
    private static final DataOfStartToLearn holder = new DataOfStartToLearn();
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static DataOfStartToLearn getInstance() {
        return holder;
    }
}
