package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RegionData {
    @Id
    private long ID;
    /*名称*/
    private String Name;
    /**
     * 简称
     * */
    private String SName;
    private int AD;
    /**
     * 0为省份或地区，1为地级城市，2为县级城市
     * */
    private int Type;
    @Generated(hash = 1545184224)
    public RegionData(long ID, String Name, String SName, int AD, int Type) {
        this.ID = ID;
        this.Name = Name;
        this.SName = SName;
        this.AD = AD;
        this.Type = Type;
    }
    @Generated(hash = 43820079)
    public RegionData() {
    }
    public long getID() {
        return this.ID;
    }
    public void setID(long ID) {
        this.ID = ID;
    }
    public String getName() {
        return this.Name;
    }
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getSName() {
        return this.SName;
    }
    public void setSName(String SName) {
        this.SName = SName;
    }
    public int getAD() {
        return this.AD;
    }
    public void setAD(int AD) {
        this.AD = AD;
    }
    public int getType() {
        return this.Type;
    }
    public void setType(int Type) {
        this.Type = Type;
    }
}
