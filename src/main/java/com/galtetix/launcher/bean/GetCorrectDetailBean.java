/*
 * Holds a reply about a corrected paper: code and message, then a DataBean with the paper id, a
 * correct rate and a list of image records. Each ImageListBean pairs an original image URL with a
 * marked image URL, plus a sequence number, optional size and an OCR detail string. No value is
 * derived here; everything passes through setters and getters unchanged.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class GetCorrectDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String trainingId;
        /**
         * Kept as a String, so it is shown as received; any numeric use needs parsing by the
         * caller, which can fail on a non-numeric value.
         */
        private String correctRate;
        private List<ImageListBean> imageList;

        public String getTrainingId() {
            return trainingId;
        }

        public void setTrainingId(String trainingId) {
            this.trainingId = trainingId;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        /**
         * Returns the stored reference, or null if never set. An empty list and a missing list are
         * different states.
         */
        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * One image of the paper. Only imageId and seqId carry identity; the rest describe size,
         * OCR output and the two image addresses.
         */
        public static class ImageListBean {
            private String imageId;
            /**
             * An int, so an image whose sequence was never set reads 0.
             */
            private int seqId;
            /**
             * Width and height are boxed so either can be null when unknown. Unboxing them into
             * int for layout without a null check throws NullPointerException.
             */
            private Integer width;
            private Integer height;
            /**
             * Held as one raw string; this class does not parse it.
             */
            private String ocrDetail;
            private String origionImageUrl;
            private String markedImageUrl;

            public String getImageId() {
                return imageId;
            }

            public void setImageId(String imageId) {
                this.imageId = imageId;
            }

            public int getSeqId() {
                return seqId;
            }

            public void setSeqId(int seqId) {
                this.seqId = seqId;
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

            public String getOcrDetail() {
                return ocrDetail;
            }

            public void setOcrDetail(String ocrDetail) {
                this.ocrDetail = ocrDetail;
            }

            public String getOrigionImageUrl() {
                return origionImageUrl;
            }

            public void setOrigionImageUrl(String origionImageUrl) {
                this.origionImageUrl = origionImageUrl;
            }

            public String getMarkedImageUrl() {
                return markedImageUrl;
            }

            public void setMarkedImageUrl(String markedImageUrl) {
                this.markedImageUrl = markedImageUrl;
            }
        }
    }
}
