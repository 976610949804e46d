/*
 * Holds a learner's profile parsed from a JSON object, plus the textbook versions attached to it.
 * setUserInfoData copies each known key into a field, then builds one VersionUtil per element of
 * the "versions" array and appends it to the list. The remaining members are plain accessors.
 */
package com.galtetix.launcher.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserInfoUtil {
    private String learnID;
    private String learnNo;
    private String avatar;
    private String nickName;
    /**
     * Filled from the "gradeId" key.
     */
    private int grade;
    private int academic;
    private int termID;//学期
    /**
     * Never read from JSON; setUserInfoData always sets it to -1.
     */
    private int termType;
    //版本
    private List<VersionUtil> version = new ArrayList<>();
    private int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Missing keys fall back to the org.json defaults, "" for strings and 0 for ints. A null
     * object leaves every field as it was. Versions are appended to the existing list, so a second
     * call on the same instance keeps the earlier entries.
     */
    public void setUserInfoData(JSONObject jsonObject){
        if (jsonObject != null){
            setLearnID(jsonObject.optString("learnId"));
            setLearnNo(jsonObject.optString("learnNo"));
            setAvatar(jsonObject.optString("avatar"));
            setNickName(jsonObject.optString("nickName"));
            setGrade(jsonObject.optInt("gradeId"));
            setAcademic(jsonObject.optInt("academic"));
            setTermID(jsonObject.optInt("termId"));
            setDeviceType(jsonObject.optInt("deviceType"));
            setTermType(-1);
            Log.e("zjq_zjq",getAvatar());
            if (jsonObject.optJSONArray("versions") != null) {
                // Each array element goes to VersionUtil.setVersionJson in array order.
                for (int i = 0;i< jsonObject.optJSONArray("versions").length();i++){
                    VersionUtil versionUtil = new VersionUtil();
                    versionUtil.setVersionJson(jsonObject.optJSONArray("versions").optJSONObject(i));
                    version.add(versionUtil);
                }
            }
        }
    }

    public String getLearnID() {
        return learnID;
    }

    public void setLearnID(String learnID) {
        this.learnID = learnID;
    }

    public String getLearnNo() {
        return learnNo;
    }

    public void setLearnNo(String learnNo) {
        this.learnNo = learnNo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getAcademic() {
        return academic;
    }

    public void setAcademic(int academic) {
        this.academic = academic;
    }

    public int getTermID() {
        return termID;
    }

    public void setTermID(int termID) {
        this.termID = termID;
    }

    public int getTermType() {
        return termType;
    }

    public void setTermType(int termType) {
        this.termType = termType;
    }

    public List<VersionUtil> getVersion() {
        return version;
    }

    public void setVersion(List<VersionUtil> version) {
        this.version = version;
    }
}
