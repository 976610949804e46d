/*
 * Plain data holder for one phonics module: identity, name and icon, two integer codes, course
 * totals, a completion rate kept as text, and the module's videos. Only getVideoInfos differs from
 * a plain get and set.
 */
package com.galtetix.launcher.ui.english.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One phonics module: its course counts and the videos it holds.
 */
public class EnglishPhonicsModuleVo {

    private String moduleId;
    private String moduleName;
    private String icon;
    private int source;
    private int type;
    private int courseCount;
    /**
     * Nothing ties this to courseCount; a value above it is stored as given.
     */
    private int studyCourseCount;
    /**
     * Kept as a String; no parsing or formatting happens here.
     */
    private String completeRate;
    private List<EnglishPhonicsVideoInfo> videoInfos;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getStudyCourseCount() {
        return studyCourseCount;
    }

    public void setStudyCourseCount(int studyCourseCount) {
        this.studyCourseCount = studyCourseCount;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    /**
     * A null list yields a new empty ArrayList on each call, so callers need no null check, but
     * items added to that list are lost. For example, getVideoInfos().add(v) on an unset module
     * leaves videoInfos null.
     */
    public List<EnglishPhonicsVideoInfo> getVideoInfos() {
        return videoInfos == null ? new ArrayList<>() : videoInfos;
    }

    public void setVideoInfos(List<EnglishPhonicsVideoInfo> videoInfos) {
        this.videoInfos = videoInfos;
    }
}
