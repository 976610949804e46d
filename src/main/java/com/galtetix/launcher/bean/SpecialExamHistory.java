/*
 * Collects the paging, filter and sort values of the query; it has only setters, so any field not
 * set keeps its Java default of 0, or null for bookId, and is still part of the object.
 */
package com.galtetix.launcher.bean;

/**
 * Body of the paged query for past dictation trainings.
 */
public class SpecialExamHistory {

    private int current;
    private int size;
    private int subject;
    private String bookId;
    private int status;
    private int source;
    private int sort;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
