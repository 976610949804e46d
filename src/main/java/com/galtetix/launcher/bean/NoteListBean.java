package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Request body for GET_ADVANCED_ERROR_QUES_LIST: the wrong questions of one point (pointId) or of
 * several points (pointIds) in a book and subject.
 */
public class NoteListBean {

    private String source;
    private String subject;
    private String type;
    private String pointId;
    private List<String> pointIds;
    private String bookId;

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setPointIds(List<String> pointIds) {
        this.pointIds = pointIds;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
