package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Body of the request that saves a graded dictation: the training, its status, the time taken in
 * milliseconds as text, the correct rate and the per-item results.
 */
public class UploadSaveSpecialExam {

    private String trainingId;
    private int status;
    private String trainTime;
    private String correctRate;
    private List<UploadSpecialExamItem> items;

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public void setItems(List<UploadSpecialExamItem> items) {
        this.items = items;
    }
}
