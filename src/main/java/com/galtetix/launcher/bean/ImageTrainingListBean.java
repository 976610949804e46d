/*
 * Holds one page of a homework-image training list. The outer object carries the result code and
 * message, DataBean carries paging numbers and the record list, and each RecordsBean carries one
 * submission with its ImagesBean pictures. Every level pairs each field with a getter and a
 * setter, so the whole tree can be built empty and filled field by field.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class ImageTrainingListBean {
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
        /**
         * The paging values are boxed Integer, so when they are never set they stay null, and
         * unboxing them into int throws NullPointerException. Callers need a null check before
         * doing arithmetic, such as testing current < pages.
         */
        private Integer current;
        private Integer pages;
        /**
         * The getter returns this same list object rather than a copy. Adding to it or removing
         * from it changes the records held here, and the field is null until something sets it.
         */
        private List<RecordsBean> records;

        public Integer getCurrent() {
            return current;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String id;
            private String title;
            /**
             * The subject is held twice: a numeric code here and a display name in subjectName.
             * Nothing in this class keeps the two consistent.
             */
            private Integer subject;
            private String subjectName;
            private String submitTime;
            /**
             * status and correctRate are boxed Integer and stay null when unset, so each must be
             * checked before it is unboxed.
             */
            private Integer status;
            private Integer correctRate;
            private String correctRateColor;
            /**
             * A primitive boolean, so when it is never set it reads false rather than null.
             */
            private boolean hasCorrection;
            /**
             * Each record has its own list of pictures, which stays null until set.
             */
            private List<ImagesBean> images;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getSubject() {
                return subject;
            }

            public void setSubject(Integer subject) {
                this.subject = subject;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(Integer correctRate) {
                this.correctRate = correctRate;
            }

            public String getCorrectRateColor() {
                return correctRateColor;
            }

            public void setCorrectRateColor(String correctRateColor) {
                this.correctRateColor = correctRateColor;
            }

            public boolean isHasCorrection() {
                return hasCorrection;
            }

            public void setHasCorrection(boolean hasCorrection) {
                this.hasCorrection = hasCorrection;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public static class ImagesBean {
                private String imageUrl;
                /**
                 * Two URLs per picture: imageUrl for the uploaded image and markedImageUrl for the
                 * marked-up copy. Either one can be null when unset.
                 */
                private String markedImageUrl;
                /**
                 * Width and height are boxed and may be null. A layout that computes an aspect
                 * ratio, for example 600/800 = 0.75, must check that both are present and that
                 * height is non-zero before dividing.
                 */
                private Integer width;
                private Integer height;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getMarkedImageUrl() {
                    return markedImageUrl;
                }

                public void setMarkedImageUrl(String markedImageUrl) {
                    this.markedImageUrl = markedImageUrl;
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
        }
    }
}
