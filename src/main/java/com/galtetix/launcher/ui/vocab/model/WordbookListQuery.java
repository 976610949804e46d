/*
 * Query for one page of wordbook entries. Notebook type, page and size are fixed at construction.
 * The optional filters, keyword, sort and date range are set afterwards and stay null when unused.
 */
package com.galtetix.launcher.ui.vocab.model;

public class WordbookListQuery {

    public final int notebookType;
    public final int page;
    public final int size;
    public Long bookId;
    public Integer stage;
    public Integer catalogType;
    public Integer vocabType;
    public String keyword;
    public String orderBy;
    public String sortType;
    public Integer correctStatus;
    public String startDate;
    public String endDate;

    public WordbookListQuery(int notebookType, int page, int size) {
        this.notebookType = notebookType;
        this.page = page;
        this.size = size;
    }
}
