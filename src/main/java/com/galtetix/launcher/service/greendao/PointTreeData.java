package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PointTreeData {

    /**
     * 知识点的ID,数据库中为PK
     * */
    @Id
    private String ID;

    /**
     * 名称
     * */
    private String Name;

    /**
     * 学科ID
     * */
    private int Subject;

    /**
     * 全部的数据
     * */
    private String Data;

    @Generated(hash = 1137477195)
    public PointTreeData(String ID, String Name, int Subject, String Data) {
        this.ID = ID;
        this.Name = Name;
        this.Subject = Subject;
        this.Data = Data;
    }

    @Generated(hash = 1274354718)
    public PointTreeData() {
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getSubject() {
        return this.Subject;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }

    public String getData() {
        return this.Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

}
