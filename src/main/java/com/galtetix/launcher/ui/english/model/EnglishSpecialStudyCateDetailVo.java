/*
 * Holds one special-study category, identified by a text type code and a name, together with its
 * list of per-degree study entries; getCateTypeInt turns the text code into a number.
 */
package com.galtetix.launcher.ui.english.model;

import java.util.ArrayList;
import java.util.List;

public class EnglishSpecialStudyCateDetailVo {

    /**
     * Stored as text, while EnglishSpecialStudyVo holds its category type as an int, so use
     * getCateTypeInt to compare the two.
     */
    private String cateType;
    private String cateName;
    private List<EnglishSpecialStudyIndividuationVo> degreeStudyVos;

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so null, "",
     * " 3" (it is not trimmed) and "3.0" all give 0, while "3" gives 3.
     */
    public int getCateTypeInt() {
        try {
            return Integer.parseInt(cateType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<EnglishSpecialStudyIndividuationVo> getDegreeStudyVos() {
        return degreeStudyVos == null ? new ArrayList<>() : degreeStudyVos;
    }

    public void setDegreeStudyVos(List<EnglishSpecialStudyIndividuationVo> degreeStudyVos) {
        this.degreeStudyVos = degreeStudyVos;
    }
}
