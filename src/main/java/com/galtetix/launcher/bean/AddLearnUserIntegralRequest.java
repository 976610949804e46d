/*
 * Request body for adding points to one learner; every value is a String, so an amount of 10 is
 * set as "10".
 */
package com.galtetix.launcher.bean;

/**
 * Request body that adds points (integral) to a learner.
 */
public class AddLearnUserIntegralRequest {
    private String integral;
    private String learnUserId;
    private String source;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getLearnUserId() {
        return learnUserId;
    }

    public void setLearnUserId(String learnUserId) {
        this.learnUserId = learnUserId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
