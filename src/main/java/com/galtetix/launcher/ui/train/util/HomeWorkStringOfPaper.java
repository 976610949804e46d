package com.galtetix.launcher.ui.train.util;

/**
 * Process-wide single holder for the homework paper records string (JSON) handed to the homework
 * screens. Starts null and keeps its last value until set again.
 */
public class HomeWorkStringOfPaper {
    private static final HomeWorkStringOfPaper holder = new HomeWorkStringOfPaper();
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static HomeWorkStringOfPaper getInstance() {
        return holder;
    }
}
