/*
 * Plain holder for one paper feedback type, with a get/set pair for its id, its name and a boolean
 * flag.
 */
package com.galtetix.launcher.bean;

public class PaperFeedbackTypeBean {
    private String id;
    private String name;
    /**
     * Primitive flag, so it reads false until setUnableToAnswer(true) is called.
     */
    private boolean unableToAnswer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUnableToAnswer() {
        return unableToAnswer;
    }

    public void setUnableToAnswer(boolean unableToAnswer) {
        this.unableToAnswer = unableToAnswer;
    }
}
