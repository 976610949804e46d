/*
 * Describes one grammar node, which can nest child nodes of the same type and carry video entries,
 * level entries and a summary. The getters for the point id, the score and every list turn null
 * into an empty value, so callers can compare and iterate without null checks. Score parsing works
 * like EnglishGrammarLevelVo, but hasScore here also accepts zero. matchesPointId lets callers
 * find a node by a raw point id string.
 */
package com.galtetix.launcher.ui.english.model;

import android.text.TextUtils;

import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class EnglishGrammarVo {

    private String grammarId;
    private int subject;
    private String pointId;
    private String name;
    private String icon;
    private int status;
    private String completeRate;
    private String score;
    /**
     * Each child has this same type, so the nodes form a tree of any depth.
     */
    private List<EnglishGrammarVo> children;
    private List<EnglishPhonicsVideoInfo> videoInfos;
    private String summary;
    /**
     * Each entry is one level's score, challenge count and lock state.
     */
    private List<EnglishGrammarLevelVo> levelVos;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGrammarId() {
        return grammarId;
    }

    public void setGrammarId(String grammarId) {
        this.grammarId = grammarId;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Null, blank or non-numeric score text gives 0.0f; otherwise the trimmed text is parsed, so "
     * 72 " gives 72.0f.
     */
    public float getScoreValue() {
        if (!TextUtils.isEmpty(score)) {
            try {
                return Float.parseFloat(score.trim());
            } catch (NumberFormatException e) {
                return 0.0f;
            }
        }
        return 0.0f;
    }

    /**
     * getScoreValue falls back to 0 for missing or bad text, and 0 passes this test, so this
     * returns false only when the score parses to a negative number.
     */
    public boolean hasScore() {
        return getScoreValue() >= 0;
    }

    public String getScoreDisplay() {
        if (!hasScore()) {
            return "";
        }
        // hasScore() also holds for a missing score, so read it null-safely
        return StringHelper.getScore(getScore().trim());
    }


    public List<EnglishGrammarVo> getChildren() {
        // When no list was set, a new empty list is returned and is not stored, so items added to
        // it are not kept; use setChildren to attach a list. The same holds for the other list
        // getters.
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(List<EnglishGrammarVo> children) {
        this.children = children;
    }


    public List<EnglishPhonicsVideoInfo> getVideoInfos() {

        return videoInfos == null ? new ArrayList<>() : videoInfos;
    }

    public void setVideoInfos(List<EnglishPhonicsVideoInfo> videoInfos) {
        this.videoInfos = videoInfos;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<EnglishGrammarLevelVo> getLevelVos() {
        return levelVos == null ? new ArrayList<>() : levelVos;
    }

    public void setLevelVos(List<EnglishGrammarLevelVo> levelVos) {
        this.levelVos = levelVos;
    }

    /**
     * Null or empty input never matches, even when pointId is unset and getPointId reports "".
     * Otherwise the comparison is exact and case-sensitive, so "12" does not match " 12".
     */
    public boolean matchesPointId(String pointIdRaw) {
        if (TextUtils.isEmpty(pointIdRaw)) {
            return false;
        }
        return pointIdRaw.equals(getPointId());
    }
}
