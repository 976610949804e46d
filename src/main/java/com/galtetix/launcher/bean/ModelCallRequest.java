/*
 * Carries the parameters of one model call: scene, business and capability identifiers, a learn
 * id, a list of image URLs and a streaming flag. Every member is a plain get/set pair with no
 * validation, so any of the string fields may be null.
 */
package com.galtetix.launcher.bean;

import java.util.ArrayList;
import java.util.List;

public class ModelCallRequest {
    private String sceneType;
    private String businessId;
    private String capabilityType;
    // 图片链接列表
    private List<String> imageUrlList = new ArrayList<>();
    private String learnId;
    // 是否流式返回
    private boolean stream;

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCapabilityType() {
        return capabilityType;
    }

    public void setCapabilityType(String capabilityType) {
        this.capabilityType = capabilityType;
    }

    /**
     * Returns the live list, so callers can add URLs to it in place. It starts empty and is null
     * only after setImageUrlList(null).
     */
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public String getLearnId() {
        return learnId;
    }

    public void setLearnId(String learnId) {
        this.learnId = learnId;
    }

    public boolean isStream() {
        return stream;
    }

    /**
     * A request whose setStream was never called has stream false, the primitive default.
     */
    public void setStream(boolean stream) {
        this.stream = stream;
    }
}
