package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PointData {

    /**
     * 数据库中的Key
     * */
    @Id
    private String ID;

    /**
     * 科目id
     * */
    private int Subject;

    /**
     * 知识点
     * */
    private String Data;

    @Generated(hash = 1945566649)
    public PointData(String ID, int Subject, String Data) {
        this.ID = ID;
        this.Subject = Subject;
        this.Data = Data;
    }

    @Generated(hash = 46569864)
    public PointData() {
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

    public String getData() {
        return this.Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }


}
