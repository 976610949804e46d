/*
 * Groups the phonics content of one type, with the total course count, the studied course count, a
 * completion-rate text and the list of modules. The completion rate is stored as received and is
 * not computed from the two counts here.
 */
package com.galtetix.launcher.ui.english.model;

import java.util.ArrayList;
import java.util.List;

public class EnglishPhonicsVo {

    private int type;
    private String typeName;
    private int totalCourseCount;
    private int totalStudyCourseCount;
    private String totalCompleteRate;
    /**
     * The getter returns a new empty list when this is null, and that list is not stored, so
     * adding to it has no effect; use setModuleList.
     */
    private List<EnglishPhonicsModuleVo> moduleList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTotalCourseCount() {
        return totalCourseCount;
    }

    public void setTotalCourseCount(int totalCourseCount) {
        this.totalCourseCount = totalCourseCount;
    }

    public int getTotalStudyCourseCount() {
        return totalStudyCourseCount;
    }

    public void setTotalStudyCourseCount(int totalStudyCourseCount) {
        this.totalStudyCourseCount = totalStudyCourseCount;
    }

    public String getTotalCompleteRate() {
        return totalCompleteRate;
    }

    public void setTotalCompleteRate(String totalCompleteRate) {
        this.totalCompleteRate = totalCompleteRate;
    }

    public List<EnglishPhonicsModuleVo> getModuleList() {
        return moduleList == null ? new ArrayList<>() : moduleList;
    }

    public void setModuleList(List<EnglishPhonicsModuleVo> moduleList) {
        this.moduleList = moduleList;
    }
}
