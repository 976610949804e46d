/*
 * Collects the profile fields to send, each with a getter and a setter. The object starts with
 * every field null, and only the fields that are set carry values. versions pairs each subject
 * with a chosen textbook id.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Request body that updates (or adds) a learner's profile.
 */
public class LearnUserUpdateRequest {
    private String learnId;
    private String nickName;
    private String avatar;
    private String phone;
    /**
     * gradeId is a String while academic, termId and deviceType are boxed Integer. All of them are
     * null until set, so a field that is never filled stays null in the request.
     */
    private String gradeId;
    private Integer academic;
    private Integer termId;
    private String province;
    private String region;
    private Integer deviceType;
    /**
     * The list is stored and returned by reference, so later changes to the list passed in also
     * change this request.
     */
    private List<VersionsBean> versions;

    public String getLearnId() {
        return learnId;
    }

    public void setLearnId(String learnId) {
        this.learnId = learnId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public Integer getAcademic() {
        return academic;
    }

    public void setAcademic(Integer academic) {
        this.academic = academic;
    }

    public Integer getTermId() {
        return termId;
    }

    public void setTermId(Integer termId) {
        this.termId = termId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public List<VersionsBean> getVersions() {
        return versions;
    }

    public void setVersions(List<VersionsBean> versions) {
        this.versions = versions;
    }

    public static class VersionsBean {
        /**
         * Both subject and bookId are Strings, the same types as
         * NewTextBookBean.VersionsBean.getSubject() and getBookId(). Values taken from a chosen
         * textbook therefore copy over without conversion.
         */
        private String subject;
        private String bookId;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }
    }
}
