/*
 * Holds a student's profile and subject settings as plain fields, with a few getters that supply
 * defaults. getTermId returns 0 and getAcademic returns 1 when the stored value is null, while
 * getGrade and getStudyRoomStudent return null as stored. The list and nested-object fields keep
 * whatever references the setters receive, and no field is checked against another.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class LocalStudentSubjectBean {
    private String name;
    private String idNumber;
    private Integer termId;
    /**
     * Starts as false rather than null, so getModify returns false until setModify is called; it
     * returns null only if null is passed in.
     */
    private Boolean isModify = false;
    /**
     * Nothing here checks that the used count stays within the allowed count, or computes how many
     * remain.
     */
    private int modifyCounted;// 已修改次数
    private int modifyCount;// 可修改次数
    private int aiCorrectType;
    private int dayCount;
    /**
     * Has no initializer, so unlike isModify this Boolean is null until set, and unboxing it in a
     * caller would then throw.
     */
    private Boolean isStudyRoomStudent;//是否书房学生
    /**
     * subjects holds strings while subjectList holds DataBean objects; the two lists are set
     * separately and are not kept in step.
     */
    private List<String> subjects;// 学科
    private int learnVipType;
    private String nickName;
    private String learnNo;
    private String className;
    private String avatar;
    private String orgName;
    private String orgId;
    /**
     * learnID and learnNo are separate string fields with no link between them here.
     */
    private String learnID;
    /**
     * An int defaulting to 0, returned as stored.
     */
    private int unit;
    private Integer grade;//年级
    private Integer academic;//学制，缺省时为1
    private List<NewTextBookBean.DataBean> subjectList;
    private List<NewTextBookBean.DataBean.VersionsBean> yxpVersions;
    private UserBean.StudentConfigInfo studentConfigInfo;
    public UserBean.StudentConfigInfo getStudentConfigInfo() {
        return studentConfigInfo;
    }

    public void setStudentConfigInfo(UserBean.StudentConfigInfo studentConfigInfo) {
        this.studentConfigInfo = studentConfigInfo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLearnNo() {
        return learnNo;
    }

    public void setLearnNo(String learnNo) {
        this.learnNo = learnNo;
    }

    public Boolean getStudyRoomStudent() {
        return isStudyRoomStudent;
    }

    public void setStudyRoomStudent(Boolean studyRoomStudent) {
        isStudyRoomStudent = studyRoomStudent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLearnVipType() {
        return learnVipType;
    }

    public void setLearnVipType(int learnVipType) {
        this.learnVipType = learnVipType;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    /**
     * Keeps the passed list itself, so later edits the caller makes to it show up through
     * getSubjects.
     */
    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getModifyCount() {
        return modifyCount;
    }

    public void setModifyCount(int modifyCount) {
        this.modifyCount = modifyCount;
    }

    public int getModifyCounted() {
        return modifyCounted;
    }

    public void setModifyCounted(int modifyCounted) {
        this.modifyCounted = modifyCounted;
    }

    public Boolean getModify() {
        return isModify;
    }

    public void setModify(Boolean modify) {
        isModify = modify;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getLearnID() {
        return learnID;
    }

    public void setLearnID(String learnID) {
        this.learnID = learnID;
    }

    /**
     * A null termId reads as 0, as after setTermId(null); the field itself stays null.
     */
    public Integer getTermId() {
        return termId == null ? 0 : termId;
    }

    public void setTermId(Integer termId) {
        this.termId = termId;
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

    /**
     * Unlike termId and academic, a missing grade is returned as null.
     */
    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    /**
     * For example, never set gives 1, setAcademic(3) gives 3, and setAcademic(null) gives 1 again.
     */
    public Integer getAcademic() {
        return academic== null ? 1 : academic;
    }

    public void setAcademic(Integer academic) {
        this.academic = academic;
    }

    public List<NewTextBookBean.DataBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<NewTextBookBean.DataBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<NewTextBookBean.DataBean.VersionsBean> getYxpVersions() {
        return yxpVersions;
    }

    public void setYxpVersions(List<NewTextBookBean.DataBean.VersionsBean> yxpVersions) {
        this.yxpVersions = yxpVersions;
    }

    public int getAiCorrectType() {
        return aiCorrectType;
    }

    public void setAiCorrectType(int aiCorrectType) {
        this.aiCorrectType = aiCorrectType;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
