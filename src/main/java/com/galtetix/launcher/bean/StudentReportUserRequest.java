/*
 * Gathers the learner's account values, the header values and the textbook versions into one
 * object that is turned into JSON for the report page. It exposes only setters, so it is written
 * field by field and then read as a whole; any field left unset stays null, false or 0.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * The account data handed to the report page as JSON: the learner, the request header values the
 * page needs for its own calls, and the textbook versions of all subjects.
 */
public class StudentReportUserRequest {

    private String learnID;
    private String avatar;
    private String gradeId;
    private String idNumber;
    /**
     * Keeps its underscore form, as do ts_app_source and sdk_type, so a serializer that writes
     * field names uses these spellings as keys.
     */
    private String ts_user_id;
    private String ts_app_source;
    private String sdk_type;
    private String termId;
    private String typeId;
    private String deviceType;
    private String appPackage;
    private String appVersion;
    private String appSource;
    private String deviceSign;
    /**
     * Stores the caller's list itself, with the element type taken from the textbook reply bean.
     */
    private List<NewTextBookBean.DataBean.VersionsBean> versions;
    private String name;
    /**
     * Boxed, so it stays null when not set instead of becoming 0.
     */
    private Integer academic;
    /**
     * A plain boolean that is false unless setNewVersion(true) is called.
     */
    private boolean newVersion;

    public void setLearnID(String learnID) {
        this.learnID = learnID;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setTs_user_id(String ts_user_id) {
        this.ts_user_id = ts_user_id;
    }

    public void setTs_app_source(String ts_app_source) {
        this.ts_app_source = ts_app_source;
    }

    public void setSdk_type(String sdk_type) {
        this.sdk_type = sdk_type;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setDeviceSign(String deviceSign) {
        this.deviceSign = deviceSign;
    }

    public void setVersions(List<NewTextBookBean.DataBean.VersionsBean> versions) {
        this.versions = versions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAcademic(Integer academic) {
        this.academic = academic;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }
}
