package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SpecialExamData {
    @Id(autoincrement = true)
    private Long ID;//缓存ID
    private String userID;//用户的ID
    private String No;//试卷编号
    private String score;//分数
    private String examID;//考试的ID
    private String SpecialID;//专题的ID

    @Generated(hash = 1356083446)
    public SpecialExamData(Long ID, String userID, String No, String score, String examID,
            String SpecialID) {
        this.ID = ID;
        this.userID = userID;
        this.No = No;
        this.score = score;
        this.examID = examID;
        this.SpecialID = SpecialID;
    }

    @Generated(hash = 2080691230)
    public SpecialExamData() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNo() {
        return this.No;
    }

    public void setNo(String No) {
        this.No = No;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getExamID() {
        return this.examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getSpecialID() {
        return this.SpecialID;
    }

    public void setSpecialID(String SpecialID) {
        this.SpecialID = SpecialID;
    }

}
