package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserStudyData {
    /**
     * 中心ID
     * */
    @Id(autoincrement = true)
    private Long ID;

    /**
     * 节点ID
     * */
    private String chapterID;

    /**
     * 用户的ID
     * */
    private String userID;

    /**
     * 基础
     * */
    private float basic;

    /**
     * 提高
     * */
    private float advanced;

    /**
     * 档次
     * */
    private float degree;

    /**
     * 单元测试
     * */
    private float unitTest;

    @Generated(hash = 445556005)
    public UserStudyData(Long ID, String chapterID, String userID, float basic, float advanced, float degree,
                         float unitTest) {
        this.ID = ID;
        this.chapterID = chapterID;
        this.userID = userID;
        this.basic = basic;
        this.advanced = advanced;
        this.degree = degree;
        this.unitTest = unitTest;
    }

    @Generated(hash = 1888598715)
    public UserStudyData() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getChapterID() {
        return this.chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public float getBasic() {
        return this.basic;
    }

    public void setBasic(float basic) {
        this.basic = basic;
    }

    public float getAdvanced() {
        return this.advanced;
    }

    public void setAdvanced(float advanced) {
        this.advanced = advanced;
    }

    public float getDegree() {
        return this.degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public float getUnitTest() {
        return this.unitTest;
    }

    public void setUnitTest(float unitTest) {
        this.unitTest = unitTest;
    }

}
