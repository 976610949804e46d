/*
 * Holds one shared instance, made at class load, that carries a list of phonics video entries and
 * a page-type string from setters to later readers; both stay null until set.
 */
package com.galtetix.launcher.ui.train.util;

import com.galtetix.launcher.ui.english.model.EnglishPhonicsVideoInfo;

import java.util.List;

public class DataOfVideoList {
    private static final DataOfVideoList holder = new DataOfVideoList();
    private List<EnglishPhonicsVideoInfo> data;

    public List<EnglishPhonicsVideoInfo> getData() {
        return data;
    }

    public void setData(List<EnglishPhonicsVideoInfo> data) {
        // Stores the caller's list, not a copy, so its later edits show through getData.
        this.data = data;
    }

    private String phonicsPageType;

    public String getPhonicsPageType() {
        return phonicsPageType;
    }

    public void setPhonicsPageType(String phonicsPageType) {
        this.phonicsPageType = phonicsPageType;
    }

    public static DataOfVideoList getInstance() {
        return holder;
    }
}
