/*
 * Holds a subject's Id and three name fields; toString returns CName, and Clone builds a new
 * Subject from the same four values.
 */
package com.galtetix.launcher.entity;

public class Subject {
    public int Id;
    public String EName,CName,SName;

    public Subject(){}

    public Subject(int id,String ename,String cname,String sname){
        Id=id;
        EName=ename;
        CName=cname;
        SName=sname;
    }

    /**
     * Returns EName then CName; SName is left out.
     */
    public String[] NameArray(){
        return new String[]{EName,CName};
    }

    public Subject Clone(){
        return new Subject( Id, EName, CName, SName);
    }

    @Override
    public String toString() {
        return CName;
    }

    public String GetEname(){
        return EName;
    }
}
