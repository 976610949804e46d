package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SpecialData {
    /*
     * 数据库的ID
     * */
    @Id
    private Long ID;

    /**
     * 专题的编号
     * */
    private String No;

    /**
     * 是否为默认的专题
     * */
    private int Type;

    /**
     * 专题大类的ID
     * */
    private int Category;

    /**
     * 专题的标题
     * */
    private String CategoryName;

    private int Cate;

    /**
     * 名称
     * */
    private String PointName;

    /**
     * 年级
     * */
    private int Grade;

    /**
     * 学科
     * */
    private int Subject;

    /**
     * 专题分析的报告所在的评分
     * */
    private float Score;

    /**
     * 做的时间
     * */
    private long Time;

    /**
     * 专题分析的ID
     * */
    private String SpecialID;


    /**
     * 专题分析的数据
     * */
    private String Data;

    @Generated(hash = 913702489)
    public SpecialData(Long ID, String No, int Type, int Category, String CategoryName, int Cate, String PointName,
                       int Grade, int Subject, float Score, long Time, String SpecialID, String Data) {
        this.ID = ID;
        this.No = No;
        this.Type = Type;
        this.Category = Category;
        this.CategoryName = CategoryName;
        this.Cate = Cate;
        this.PointName = PointName;
        this.Grade = Grade;
        this.Subject = Subject;
        this.Score = Score;
        this.Time = Time;
        this.SpecialID = SpecialID;
        this.Data = Data;
    }

    @Generated(hash = 1071624047)
    public SpecialData() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getNo() {
        return this.No;
    }

    public void setNo(String No) {
        this.No = No;
    }

    public int getType() {
        return this.Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getCategory() {
        return this.Category;
    }

    public void setCategory(int Category) {
        this.Category = Category;
    }

    public String getCategoryName() {
        return this.CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getCate() {
        return this.Cate;
    }

    public void setCate(int Cate) {
        this.Cate = Cate;
    }

    public String getPointName() {
        return this.PointName;
    }

    public void setPointName(String PointName) {
        this.PointName = PointName;
    }

    public int getGrade() {
        return this.Grade;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public int getSubject() {
        return this.Subject;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }

    public float getScore() {
        return this.Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public long getTime() {
        return this.Time;
    }

    public void setTime(long Time) {
        this.Time = Time;
    }

    public String getSpecialID() {
        return this.SpecialID;
    }

    public void setSpecialID(String SpecialID) {
        this.SpecialID = SpecialID;
    }

    public String getData() {
        return this.Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

}
