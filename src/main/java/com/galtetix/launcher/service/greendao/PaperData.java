package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PaperData {

    /**
     * 用户GreenDao的缓存ID
     * */
    @Id(autoincrement = true)
    private Long ID;

    /**
     * 试卷的ID
     * */
    private String PaperID;

    /**
     * 用户的ID
     * */
    private String userID;

    /**
     * 学科ID
     * */
    private int Subject;

    /**
     * 地区
     * */
    private int Region;

    /**
     * 年份
     * */
    private int Year;

    /**
     * 试卷来源
     * */
    private int SourceID;

    /**
     * 试卷的名称
     * */
    private String Title;

    /**
     * 创建时间
     * */
    private String Date;

    /**
     * 下载量
     * */
    private int DownCount;

    /**
     * 题目量
     * */
    private int QuesCount;

    /**
     * 查看量
     * */
    private int ViewCount;

    /**
     * 是否是考试信息
     * */
    private boolean isExam;

    /**
     * 分数（-1为未完成）
     * */
    private int Score = -1;

    /**
     * 写入数据库的时间
     * */
    private long writeTime;

    /**
     * 全部的数据
     * */
    private String Data;

    @Generated(hash = 1042307101)
    public PaperData(Long ID, String PaperID, String userID, int Subject, int Region, int Year, int SourceID,
                     String Title, String Date, int DownCount, int QuesCount, int ViewCount, boolean isExam,
                     int Score, long writeTime, String Data) {
        this.ID = ID;
        this.PaperID = PaperID;
        this.userID = userID;
        this.Subject = Subject;
        this.Region = Region;
        this.Year = Year;
        this.SourceID = SourceID;
        this.Title = Title;
        this.Date = Date;
        this.DownCount = DownCount;
        this.QuesCount = QuesCount;
        this.ViewCount = ViewCount;
        this.isExam = isExam;
        this.Score = Score;
        this.writeTime = writeTime;
        this.Data = Data;
    }

    @Generated(hash = 1779615571)
    public PaperData() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getPaperID() {
        return this.PaperID;
    }

    public void setPaperID(String PaperID) {
        this.PaperID = PaperID;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getSubject() {
        return this.Subject;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }

    public int getRegion() {
        return this.Region;
    }

    public void setRegion(int Region) {
        this.Region = Region;
    }

    public int getYear() {
        return this.Year;
    }

    public void setYear(int Year) {
        this.Year = Year;
    }

    public int getSourceID() {
        return this.SourceID;
    }

    public void setSourceID(int SourceID) {
        this.SourceID = SourceID;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDate() {
        return this.Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public int getDownCount() {
        return this.DownCount;
    }

    public void setDownCount(int DownCount) {
        this.DownCount = DownCount;
    }

    public int getQuesCount() {
        return this.QuesCount;
    }

    public void setQuesCount(int QuesCount) {
        this.QuesCount = QuesCount;
    }

    public int getViewCount() {
        return this.ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public boolean getIsExam() {
        return this.isExam;
    }

    public void setIsExam(boolean isExam) {
        this.isExam = isExam;
    }

    public int getScore() {
        return this.Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public long getWriteTime() {
        return this.writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }

    public String getData() {
        return this.Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

}
