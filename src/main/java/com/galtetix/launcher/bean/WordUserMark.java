package com.galtetix.launcher.bean;

import java.io.Serializable;

public class WordUserMark implements Serializable {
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
