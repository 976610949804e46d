/*
 * Carries one dictation training: its id, title, subject, source and status, the counts of correct
 * and wrong items, the rate and time spent as text, and the item list. Each item holds its
 * position, a user mark and a word record with the word, its translation, an audio link and the
 * marks on that word. The types nest three levels deep, exam to item to word, and every field has
 * a getter and a setter that store and return the given object itself.
 */
package com.galtetix.launcher.bean;

import java.util.ArrayList;
import java.util.List;

public class SpecialExamBean {
    private String trainingId;
    private String title;
    private int subject;
    private int source;
    private int status;
    /**
     * Boxed, unlike the other numbers, so it can be null when no value is present, while the int
     * fields fall back to 0.
     */
    private Integer trainTime;
    private int correct;
    private int mistake;
    /**
     * Kept as text, not a number, so this class does no arithmetic on it; any ratio from correct
     * and mistake has to be worked out by the caller, for example 8 correct and 2 mistakes giving
     * 8 of 10.
     */
    private String correctRate;
    private String spanTime;
    private List<ItemDto> items;

    public String getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(Integer trainTime) {
        this.trainTime = trainTime;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getMistake() {
        return mistake;
    }

    public void setMistake(int mistake) {
        this.mistake = mistake;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getSpanTime() {
        return spanTime;
    }

    public void setSpanTime(String spanTime) {
        this.spanTime = spanTime;
    }

    public List<ItemDto> getItems() {
        return items;
    }

    public void setItems(List<ItemDto> items) {
        this.items = items;
    }

    /**
     * One item of the training; seq is its position and userMark an int that stays 0 until set.
     */
    public static class ItemDto {
        private String trainingItemId;
        private int seq;
        private int userMark;
        private ResourceWordVo resourceWordVo;

        public String getTrainingItemId() {
            return trainingItemId;
        }

        public void setTrainingItemId(String trainingItemId) {
            this.trainingItemId = trainingItemId;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getUserMark() {
            return userMark;
        }

        public void setUserMark(int userMark) {
            this.userMark = userMark;
        }

        public ResourceWordVo getResourceWordVo() {
            return resourceWordVo;
        }

        public void setResourceWordVo(ResourceWordVo resourceWordVo) {
            this.resourceWordVo = resourceWordVo;
        }

        public static class ResourceWordVo {
            private String words;
            private String translate;
            private String audioUrl;
            /**
             * Starts as an empty list, so getWordUserMarks returns a list even when no marks were
             * ever set; only setWordUserMarks(null) can make it null.
             */
            private List<WordUserMark> wordUserMarks = new ArrayList<>();

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getTranslate() {
                return translate;
            }

            public void setTranslate(String translate) {
                this.translate = translate;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public List<WordUserMark> getWordUserMarks() {
                return wordUserMarks;
            }

            public void setWordUserMarks(List<WordUserMark> wordUserMarks) {
                this.wordUserMarks = wordUserMarks;
            }
        }
    }
}
