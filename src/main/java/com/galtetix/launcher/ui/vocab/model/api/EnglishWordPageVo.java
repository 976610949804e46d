/*
 * Wraps one page of records of type T with Long paging counters.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

/** 分页结果 */
public class EnglishWordPageVo<T> {
    public Long total;
    public Long size;
    public Long current;
    public List<T> records;
}
