/*
 * Setter-only request body: the outer fields rate the note, ques lists the questions with their
 * marks, and imgUrl carries an image. Its values are read only when it is serialized.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * 加入错题本(NOTE_ADD_NOTE)的请求体
 */
public class AddNoteRequest {

    private String noteId;
    /**
     * mastery, importance, reason and source are plain ints whose codes come from callers; any
     * that is never set goes out as 0.
     */
    private int mastery;
    private int importance;
    private int reason;
    private int source;
    private List<QuesData> ques;
    private String imgUrl;

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setMastery(int mastery) {
        this.mastery = mastery;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setQues(List<QuesData> ques) {
        this.ques = ques;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * One question entry in ques, identified by quesId.
     */
    public static class QuesData {
        private String quesId;
        //1 做对 0 做错
        private int mark;

        public void setQuesId(String quesId) {
            this.quesId = quesId;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }
    }
}
