/*
 * Immutable page of wordbook entries, with the total count, a more-pages flag, and whether to
 * append this page to the list already shown.
 */
package com.galtetix.launcher.ui.vocab.model;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo;

import java.util.ArrayList;
import java.util.List;

public class WordbookListState {

    public final List<EnglishWordNotebookItemVo> entries;
    public final long total;
    public final boolean hasMore;
    public final boolean append;

    public WordbookListState(List<EnglishWordNotebookItemVo> entries, long total, boolean hasMore, boolean append) {
        // A null list is replaced by an empty one.
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.total = total;
        this.hasMore = hasMore;
        this.append = append;
    }
}
