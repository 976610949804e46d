package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class VersionData {
    /**
     * 数据库本身的ID
     * */
    @Id
    private String ID;

    /*学科*/
    private int Subject;

    /**
     * 版本的ID
     * */
    private int EditionID;

    /**
     * 版本
     * */
    private String EditionName;

    /**
     * 年级的ID
     * */
    private int GradeID;

    /**
     * 年级的名称
     * */
    private String GradeName;

    /**
     * 学期的ID
     * */
    private int TermID;

    /**
     * 学期的名称
     * */
    private String TermName;

    /**
     * 书的名称
     * */
    private String BookName;

    /**
     * 打开类型
     * */
    private int typeId;

    /**
     * 打开类型
     * */
    private String typeName;

    private String data;

    @Generated(hash = 212265743)
    public VersionData(String ID, int Subject, int EditionID, String EditionName, int GradeID, String GradeName,
                       int TermID, String TermName, String BookName, int typeId, String typeName, String data) {
        this.ID = ID;
        this.Subject = Subject;
        this.EditionID = EditionID;
        this.EditionName = EditionName;
        this.GradeID = GradeID;
        this.GradeName = GradeName;
        this.TermID = TermID;
        this.TermName = TermName;
        this.BookName = BookName;
        this.typeId = typeId;
        this.typeName = typeName;
        this.data = data;
    }

    @Generated(hash = 1430230561)
    public VersionData() {
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getSubject() {
        return this.Subject;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }

    public int getEditionID() {
        return this.EditionID;
    }

    public void setEditionID(int EditionID) {
        this.EditionID = EditionID;
    }

    public String getEditionName() {
        return this.EditionName;
    }

    public void setEditionName(String EditionName) {
        this.EditionName = EditionName;
    }

    public int getGradeID() {
        return this.GradeID;
    }

    public void setGradeID(int GradeID) {
        this.GradeID = GradeID;
    }

    public String getGradeName() {
        return this.GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public int getTermID() {
        return this.TermID;
    }

    public void setTermID(int TermID) {
        this.TermID = TermID;
    }

    public String getTermName() {
        return this.TermName;
    }

    public void setTermName(String TermName) {
        this.TermName = TermName;
    }

    public String getBookName() {
        return this.BookName;
    }

    public void setBookName(String BookName) {
        this.BookName = BookName;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
