/*
 * Holds a grade's numeric Id, display Name and termID, plus a selection flag; toString returns
 * Name, so converting a Grade to a string gives its name.
 */
package com.galtetix.launcher.entity;

public class Grade {
    public String Name;
    public int Id;

    //扩展
    private boolean isSelected;
    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public int getTermID() {
        return termID;
    }
    public void setTermID(int termID) {
        this.termID = termID;
    }

    public int termID;
    public Grade(int id,String name,int termID){
        Name=name;
        Id=id;
        this.termID = termID;
    }
    public Grade(int id,String name){
        Id=id;
        Name=name;
    }
    /**
     * The copy carries only Id and Name, so termID stays 0 and the selection flag stays false.
     */
    public Grade Clone(){
        return new Grade( Id, Name);
    }
    @Override
    public String toString() {
        return Name;
    }
}
