/*
 * Keeps one ErrorQues in a single instance created when the class loads; getData returns what
 * setData stored last, or null before any call.
 */
package com.galtetix.launcher.ui.ebook.util;

public class DataStringOfQues {
    private static final DataStringOfQues holder = new DataStringOfQues();
    private ErrorQues data;

    public ErrorQues getData() {
        return data;
    }

    public void setData(ErrorQues data) {
        this.data = data;
    }

    public static DataStringOfQues getInstance() {
        return holder;
    }
}
