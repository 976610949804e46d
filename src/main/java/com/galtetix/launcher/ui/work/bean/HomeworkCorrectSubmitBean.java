/*
 * Plain request bean holding an optional id, a correctGradeMode string and a list of ImageItem
 * entries. Each entry carries a sequence number, an image URL, pixel width and height, and an
 * isComplete flag. It has only getters and setters, with no checks, so any field the caller never
 * sets stays null.
 */
package com.galtetix.launcher.ui.work.bean;

import java.util.List;

/**
 * Request body that submits photographed homework for correction: the uploaded page images and the
 * stitched long image (isComplete 1). id is set when an existing homework is uploaded again.
 */
public class HomeworkCorrectSubmitBean {
    private String id;
    private String correctGradeMode;
    /**
     * setImages stores the caller's list itself, not a copy, so later changes to that list still
     * show through this bean.
     */
    private List<ImageItem> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorrectGradeMode() {
        return correctGradeMode;
    }

    public void setCorrectGradeMode(String correctGradeMode) {
        this.correctGradeMode = correctGradeMode;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    /**
     * Every field is an Integer rather than an int, so a value left unset stays null instead of
     * quietly becoming 0.
     */
    public static class ImageItem {
        private Integer seqId;
        private String imageUrl;
        private Integer width;
        private Integer height;
        private Integer isComplete;

        public Integer getSeqId() {
            return seqId;
        }

        public void setSeqId(Integer seqId) {
            this.seqId = seqId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

        public Integer getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(Integer isComplete) {
            this.isComplete = isComplete;
        }
    }
}
