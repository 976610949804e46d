/*
 * Serializable record of a cropped image with plain accessors. width and height are boxed
 * Integers, so null means the size is unknown rather than 0.
 */
package com.galtetix.launcher.bean;

import java.io.Serializable;

/**
 * A cropped image: its uploaded object key, the local original and its size.
 */
public class CropImageInfo implements Serializable {
    /**
     * url and localOriginalPath are independent; setting one never fills the other.
     */
    private String url;
    private String localOriginalPath;
    private Integer width;
    private Integer height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalOriginalPath() {
        return localOriginalPath;
    }

    public void setLocalOriginalPath(String localOriginalPath) {
        this.localOriginalPath = localOriginalPath;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
