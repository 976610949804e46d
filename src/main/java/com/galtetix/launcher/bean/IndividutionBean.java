package com.galtetix.launcher.bean;

/**
 * One personalised challenge level: its id, title and level number (seq), its status (0 waiting,
 * 1 failed, 2 passed, 3 in progress) and the correct rate in percent.
 */
public class IndividutionBean {

    private String id;
    private String title;
    private int seq;
    private int status;
    private float correctRate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public float getCorrectRate() {
        return correctRate;
    }
}
