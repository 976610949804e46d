/*
 * One answered item prepared for upload: the item id, the answers in userJson, a userMark int, a
 * memo, a time kept as a String, and a list of WordUserMark entries. Only wordUserMarks starts
 * non-null, as an empty ArrayList; every other object field stays null until set.
 */
package com.galtetix.launcher.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadSpecialExamItem {
    private String trainingItemId;

    /**
     * 答案
     */
    private List<String> userJson;

    /**
     * 对错
     */
    private int userMark;

    private String userMemo;

    private String trainItemTime;

    /**
     * Initialised empty so its getter returns a list callers can add to directly; passing null to
     * the setter replaces it, and the getter then returns null.
     */
    private List<WordUserMark> wordUserMarks=new ArrayList<>();

    public String getTrainingItemId() {
        return trainingItemId;
    }

    public void setTrainingItemId(String trainingItemId) {
        this.trainingItemId = trainingItemId;
    }

    public String getUserMemo() {
        return userMemo;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }

    public List<String> getUserJson() {
        return userJson;
    }

    public void setUserJson(List<String> userJson) {
        this.userJson = userJson;
    }

    public int getUserMark() {
        return userMark;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }

    public String getTrainItemTime() {
        return trainItemTime;
    }

    public void setTrainItemTime(String trainItemTime) {
        this.trainItemTime = trainItemTime;
    }

    public List<WordUserMark> getWordUserMarks() {
        return wordUserMarks;
    }

    public void setWordUserMarks(List<WordUserMark> wordUserMarks) {
        this.wordUserMarks = wordUserMarks;
    }
}
