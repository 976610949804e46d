/*
 * Data holder for one level of a special-study category: id, name, description, sort value, status
 * and difficulty, each behind an unchecked getter and setter.
 */
package com.galtetix.launcher.ui.english.model;

/**
 * One level (individuation) of a special-study category.
 */
public class EnglishSpecialStudyIndividuationVo {

    private String individuationId;
    private String name;
    private String desc;
    /**
     * Stored only; nothing in this class orders levels by it.
     */
    private int sort;
    private int status;
    /** 难度: 1-易 2-中 3-难 */
    private int degreeType;

    public String getIndividuationId() {
        return individuationId;
    }

    public void setIndividuationId(String individuationId) {
        this.individuationId = individuationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored int unchecked, so a level whose difficulty was never set reads 0, outside
     * the documented range of 1 to 3.
     */
    public int getDegreeType() {
        return degreeType;
    }

    public void setDegreeType(int degreeType) {
        this.degreeType = degreeType;
    }
}
