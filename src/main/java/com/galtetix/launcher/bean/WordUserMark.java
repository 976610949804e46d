/*
 * Pairs a word with an int userMark, which stays 0 until setUserMark is called.
 */
package com.galtetix.launcher.bean;

public class WordUserMark {
    private String word;
    private int userMark;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getUserMark() {
        return userMark;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }
}
