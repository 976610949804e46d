package com.galtetix.launcher.bean;

import java.util.List;

/**
 * One chapter of a new dictation training and the ids of the words chosen from it.
 */
public class UploadSpecialTrainItemsDto {

    private String chapterId;
    private List<String> sourceId;

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setSourceId(List<String> sourceId) {
        this.sourceId = sourceId;
    }
}
