/*
 * Holds one book entry of a word catalog, with all fields public and boxed, so each can be null
 * when a value is absent.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordCatalogBookVo {

    public Long bookId;
    public Integer catalogType;
    public String jyeooBookId;
    public String bookName;
    public String coverUrl;
    public Integer vocabType;
    public Integer termId;
    public String editionName;
    public Integer wordCount;
    public Boolean recommended;
    public Integer progressPercent;
}
