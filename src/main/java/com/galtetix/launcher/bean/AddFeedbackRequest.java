package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Body of the feedback submission: learner, phone, type, description and the uploaded file keys.
 */
public class AddFeedbackRequest {

    private String learnId;
    private String phone;
    private String type;
    private String remark;
    private List<String> urlText;

    public void setLearnId(String learnId) {
        this.learnId = learnId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrlText(List<String> urlText) {
        this.urlText = urlText;
    }
}
