/*
 * Holds one area record with a name and four other fields; the adapters read only getName. The
 * numeric fields are boxed Integers, so unset ones stay null rather than 0.
 */
package com.galtetix.launcher.ui.paper.bean;

public class AreaBean {
    private Integer ID;
    private String Name;
    private String SName;
    private Integer AD;
    private Integer Type;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public Integer getAD() {
        return AD;
    }

    public void setAD(Integer AD) {
        this.AD = AD;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
