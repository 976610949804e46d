/*
 * Holds one unit of a catalog book; every field is boxed, so counts and flags may be null.
 */
package com.galtetix.launcher.ui.vocab.model.api;

public class EnglishWordCatalogUnitVo {

    public Long unitId;
    public String unitName;
    public Integer groupNo;
    public Integer wordCount;
    public Boolean hasWords;
    public Integer progressPercent;
    public Integer masterCount;
}
