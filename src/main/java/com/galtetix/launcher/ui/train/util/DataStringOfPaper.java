/*
 * Holds one shared instance, made at class load, that carries a paper string, a point-video flag
 * and a challenge bean from the code that sets them to the code that reads them later.
 */
package com.galtetix.launcher.ui.train.util;

import com.galtetix.launcher.bean.ChallengeBean;

public class DataStringOfPaper {
    private static final DataStringOfPaper holder = new DataStringOfPaper();
    /**
     * Null until setData is called; only another setData replaces it.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static DataStringOfPaper getInstance() {
        return holder;
    }

    private boolean isPointVideo3=false;

    public boolean isPointVideo3() {
        return isPointVideo3;
    }

    public void setPointVideo3(boolean pointVideo3) {
        isPointVideo3 = pointVideo3;
    }

    private ChallengeBean challengeBean;

    public ChallengeBean getChallengeBean() {
        return challengeBean;
    }

    public void setChallengeBean(ChallengeBean challengeBean) {
        this.challengeBean = challengeBean;
    }
}
