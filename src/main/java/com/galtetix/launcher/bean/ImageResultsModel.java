/*
 * Holds recognition results for images as a list of per-image entries, plus a separate list of
 * comment stroke data that carries its own image id. Each image entry lists results. Each result
 * carries a list of question areas and a list of slots, and each slot holds one handwriting area;
 * both kinds of area are four float coordinates. All nested classes are static, so each can be
 * created on its own, and every field is stored as given with no bounds or ordering checks. No
 * code here links the two lists; an image entry and a comment entry only share an imageId field.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class ImageResultsModel {

    /**
     * Both lists are null until set; the setters keep the caller's list references.
     */
    private List<ImageResultsBean> imageResults;
    private List<RelatedCommentBean> relatedCommentList;

    public List<ImageResultsBean> getImageResults() {
        return imageResults;
    }

    public void setImageResults(List<ImageResultsBean> imageResults) {
        this.imageResults = imageResults;
    }

    public List<RelatedCommentBean> getRelatedCommentList() {
        return relatedCommentList;
    }

    public void setRelatedCommentList(List<RelatedCommentBean> relatedCommentList) {
        this.relatedCommentList = relatedCommentList;
    }

    /**
     * One image's entry. Its subject is a String, unlike the int subject in HomeWorkBean.Records.
     */
    public static class ImageResultsBean {

        private String imageId;
        /**
         * width and height are Integer, so they can be null; unboxing a null one to int in a
         * caller throws NullPointerException.
         */
        private Integer width;
        private String subject;
        private Integer height;
        /**
         * Null until set; entries keep the order in which they were supplied.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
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

        /**
         * One result entry. The primitive ints and ready default to 0 and false when never set,
         * while canRegrade is a Boolean that stays null.
         */
        public static class ResultBean {

            private String question;
            private List<QuestionAreaBean> questionArea;
            private List<SlotBean> slot;
            /**
             * Each SlotBean also has a correctResult, so a result holds its own value alongside
             * the per-slot ones; nothing here derives one from the others.
             */
            private int correctResult;
            private String questionId;
            private int type;
            private String questionText;
            private boolean ready;
            private int processStatus;
            private int gradeStatus;
            /**
             * Unboxing a null value throws NullPointerException;
             * Boolean.TRUE.equals(getCanRegrade()) treats null as false.
             */
            private Boolean canRegrade;
            private String cropUrl;//裁剪图片地址

            public String getCropUrl() {
                return cropUrl;
            }

            public void setCropUrl(String cropUrl) {
                this.cropUrl = cropUrl;
            }

            public int getCorrectResult() {
                return correctResult;
            }

            public void setCorrectResult(int correctResult) {
                this.correctResult = correctResult;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public List<QuestionAreaBean> getQuestionArea() {
                return questionArea;
            }

            public void setQuestionArea(List<QuestionAreaBean> questionArea) {
                this.questionArea = questionArea;
            }

            public List<SlotBean> getSlot() {
                return slot;
            }

            public void setSlot(List<SlotBean> slot) {
                this.slot = slot;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getQuestionText() {
                return questionText;
            }

            public void setQuestionText(String questionText) {
                this.questionText = questionText;
            }

            public boolean isReady() {
                return ready;
            }

            public void setReady(boolean ready) {
                this.ready = ready;
            }

            public int getProcessStatus() {
                return processStatus;
            }

            public void setProcessStatus(int processStatus) {
                this.processStatus = processStatus;
            }

            public int getGradeStatus() {
                return gradeStatus;
            }

            public void setGradeStatus(int gradeStatus) {
                this.gradeStatus = gradeStatus;
            }

            public Boolean getCanRegrade() {
                return canRegrade;
            }

            public void setCanRegrade(Boolean canRegrade) {
                this.canRegrade = canRegrade;
            }

            /**
             * Four float coordinates stored as given. Nothing checks that left values are below
             * right values, or that the coordinates fall within the image's width and height.
             */
            public static class QuestionAreaBean {

                /**
                 * The pairs are independent floats; no width or height is derived from them, so a
                 * caller needing the span computes right_x minus left_x itself.
                 */
                private float left_x;
                private float left_y;
                private float right_x;
                private float right_y;

                public float getRight_y() {
                    return right_y;
                }

                public void setRight_y(float right_y) {
                    this.right_y = right_y;
                }

                public float getLeft_x() {
                    return left_x;
                }

                public void setLeft_x(float left_x) {
                    this.left_x = left_x;
                }

                public float getRight_x() {
                    return right_x;
                }

                public void setRight_x(float right_x) {
                    this.right_x = right_x;
                }

                public float getLeft_y() {
                    return left_y;
                }

                public void setLeft_y(float left_y) {
                    this.left_y = left_y;
                }
            }

            /**
             * One slot of a result, with its own correctResult and a single handwriting area;
             * handwritingArea is null until set.
             */
            public static class SlotBean {

                private int correctResult;
                private HandwritingAreaBean handwritingArea;
                private String slotId;

                public int getCorrectResult() {
                    return correctResult;
                }

                public void setCorrectResult(int correctResult) {
                    this.correctResult = correctResult;
                }

                public HandwritingAreaBean getHandwritingArea() {
                    return handwritingArea;
                }

                public void setHandwritingArea(HandwritingAreaBean handwritingArea) {
                    this.handwritingArea = handwritingArea;
                }

                public String getSlotId() {
                    return slotId;
                }

                public void setSlotId(String slotId) {
                    this.slotId = slotId;
                }

                /**
                 * Same four-float layout as QuestionAreaBean but a separate class, so a change to
                 * one does not carry over to the other.
                 */
                public static class HandwritingAreaBean {

                    private float left_x;
                    private float left_y;
                    private float right_x;
                    private float right_y;

                    public float getRight_y() {
                        return right_y;
                    }

                    public void setRight_y(float right_y) {
                        this.right_y = right_y;
                    }

                    public float getLeft_x() {
                        return left_x;
                    }

                    public void setLeft_x(float left_x) {
                        this.left_x = left_x;
                    }

                    public float getRight_x() {
                        return right_x;
                    }

                    public void setRight_x(float right_x) {
                        this.right_x = right_x;
                    }

                    public float getLeft_y() {
                        return left_y;
                    }

                    public void setLeft_y(float left_y) {
                        this.left_y = left_y;
                    }
                }
            }
        }
    }

    /**
     * Comment data tied to an image id. strokes is three levels of nested integer lists, with no
     * length checks on the inner lists.
     */
    public static class RelatedCommentBean {

        // 可能是数字或字符串
        private Object imageId;
        private List<List<List<Integer>>> strokes;

        public List<List<List<Integer>>> getStrokes() {
            return strokes;
        }

        public void setStrokes(List<List<List<Integer>>> strokes) {
            this.strokes = strokes;
        }

        /**
         * Converts whatever was stored with String.valueOf: a String comes back unchanged, an
         * Integer 42 gives "42", a Double 42.0 gives "42.0", and null stays null rather than
         * becoming "null".
         */
        public String getImageId() {
            return imageId == null ? null : String.valueOf(imageId);
        }

        /**
         * Accepts any object; its type only matters when getImageId converts it to text.
         */
        public void setImageId(Object imageId) {
            this.imageId = imageId;
        }

    }
}
