package com.galtetix.launcher.ui.train.util;

/**
 * Process-wide single holder for the exam data string (JSON) handed from one training screen to
 * the next. Starts null and keeps its last value until set again.
 */
public class DataOfExamString {
    private static final DataOfExamString holder = new DataOfExamString();
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static DataOfExamString getInstance() {
        return holder;
    }
}
