package com.galtetix.launcher.bean;

import java.util.List;

/**
 * A dictation book with its chapter tree.
 */
public class SpecialBookBean {

    private List<SpecialChapterBean> chapters;

    public List<SpecialChapterBean> getChapters() {
        return chapters;
    }
}
