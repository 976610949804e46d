/*
 * Plain request body with seven string fields, each exposed only through a getter and setter with
 * no checks or logic, so every field stays null until set. It carries who claims an activity's VIP
 * offer, the family and user ids, and the user's phone, name and source, together with which
 * activity and what type it is.
 */
package com.galtetix.launcher.ui.vip.bean;

/**
 * Request body that claims an activity's VIP offer (for example the newcomer trial)
 * for a family and user.
 */
public class RequestGetVIPBean {
    private String familyId;
    private String activityId;
    /**
     * Sent alongside activityId as a separate string; nothing here checks that the two agree.
     */
    private String activityType;
    private String userId;
    private String userPhone;
    private String userName;
    private String userSource;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSource() {
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }
}
