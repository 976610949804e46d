/*
 * Request object for checking a training question's answers. It carries timing strings, the
 * training item id, the user's answers as a list of strings, and boxed integers that stay null
 * until set.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class CheckTrainQuesRequest {

    private String trainItemTime;
    private String trainingItemId;
    private String trainTime;
    /**
     * Each entry is one answer string; the list is null until setUserJson is called.
     */
    private List<String> userJson;
    /**
     * userMark, cate and noteSource are boxed, so a field that is never set stays null rather than
     * 0.
     */
    private Integer userMark;
    private Integer cate;
    private Integer noteSource;

    public String getTrainItemTime() {
        return trainItemTime;
    }

    public void setTrainItemTime(String trainItemTime) {
        this.trainItemTime = trainItemTime;
    }

    public String getTrainingItemId() {
        return trainingItemId;
    }

    public void setTrainingItemId(String trainingItemId) {
        this.trainingItemId = trainingItemId;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public List<String> getUserJson() {
        return userJson;
    }

    public void setUserJson(List<String> userJson) {
        this.userJson = userJson;
    }

    public Integer getUserMark() {
        return userMark;
    }

    public void setUserMark(Integer userMark) {
        this.userMark = userMark;
    }

    public Integer getCate() {
        return cate;
    }

    public void setCate(Integer cate) {
        this.cate = cate;
    }

    public Integer getNoteSource(){ return noteSource; }
    public void setNoteSource(Integer noteSource){ this.noteSource = noteSource; }
}
