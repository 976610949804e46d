package com.galtetix.launcher.aiutils;

/**
 * One AI companion component: its id, the type within its subject, the subject (English name,
 * e.g. "chinese"), the display name and the opening prologue.
 */
public class AIType {
    private int id;
    private int type;
    private String subjectEn;
    private String name;
    private String prologue;

    public AIType(int id, int type, String subjectEn, String name) {
        this.id = id;
        this.type = type;
        this.subjectEn = subjectEn;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubjectEn() {
        return subjectEn;
    }

    public void setSubjectEn(String subjectEn) {
        this.subjectEn = subjectEn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrologue() {
        return prologue;
    }

    public void setPrologue(String prologue) {
        this.prologue = prologue;
    }
}
