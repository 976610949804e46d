/*
 * Bundles one preview image's original URL, marked URL, optional size and optional detail entry
 * into an immutable value: all five fields are final, are set once by the constructor, and none of
 * them is checked, so any may be null.
 */
package com.galtetix.launcher.ui.work.bean;

import com.galtetix.launcher.bean.GetCorrectDetailBean;

/**
 * 作业预览中的一张图（原图与批改后图）。
 */
public final class WorkPreviewImageItem {

    private final String imageUrl;
    private final String markedImageUrl;
    /**
     * Boxed Integer, so a missing size is null rather than 0, and unboxing it without a check
     * throws.
     */
    private final Integer width;
    private final Integer height;
    /** 对应的批改详情图片数据，可为 null */
    private final GetCorrectDetailBean.DataBean.ImageListBean imageListBean;

    public WorkPreviewImageItem(
            String imageUrl,
            String markedImageUrl,
            Integer width,
            Integer height,
            GetCorrectDetailBean.DataBean.ImageListBean imageListBean) {
        this.imageUrl = imageUrl;
        this.markedImageUrl = markedImageUrl;
        this.width = width;
        this.height = height;
        this.imageListBean = imageListBean;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMarkedImageUrl() {
        return markedImageUrl;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public GetCorrectDetailBean.DataBean.ImageListBean getImageListBean() {
        return imageListBean;
    }
}
