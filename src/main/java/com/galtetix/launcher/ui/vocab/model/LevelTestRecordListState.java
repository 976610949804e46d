/*
 * Immutable page of level-test history records, with the total count, whether more pages remain,
 * and whether this page is appended to earlier ones.
 */
package com.galtetix.launcher.ui.vocab.model;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestHistoryVo;

import java.util.ArrayList;
import java.util.List;

public class LevelTestRecordListState {

    public final List<EnglishWordLevelTestHistoryVo> records;
    public final long total;
    public final boolean hasMore;
    public final boolean append;

    public LevelTestRecordListState(List<EnglishWordLevelTestHistoryVo> records, long total, boolean hasMore, boolean append) {
        // A null list becomes an empty one, so readers never see null records.
        this.records = records == null ? new ArrayList<>() : records;
        this.total = total;
        this.hasMore = hasMore;
        this.append = append;
    }
}
