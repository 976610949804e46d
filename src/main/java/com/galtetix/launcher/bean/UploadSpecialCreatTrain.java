/*
 * Holds the settings of a new dictation training, written only through setters, with trainItems
 * carrying one entry per chapter together with that chapter's chosen word ids.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Body of the request that creates a dictation training from the chosen words.
 */
public class UploadSpecialCreatTrain {

    private int subject;
    private String bookId;
    private String chapterId;
    private boolean isUnit;
    private int source;
    private boolean isShuffle;
    private List<UploadSpecialTrainItemsDto> trainItems;

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * setUnit and setShuffle write isUnit and isShuffle, and both flags stay false unless called.
     */
    public void setUnit(boolean unit) {
        isUnit = unit;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setShuffle(boolean shuffle) {
        isShuffle = shuffle;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here.
     */
    public void setTrainItems(List<UploadSpecialTrainItemsDto> trainItems) {
        this.trainItems = trainItems;
    }
}
