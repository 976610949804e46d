/*
 * Filter chosen for the wordbook list: a label plus optional boxed values for book, stage, catalog
 * type and vocab type.
 */
package com.galtetix.launcher.ui.vocab.model;

import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookFilterOptionVo;

public class WordbookFilterSelection {

    public String label;
    public Long bookId;
    public Integer stage;
    public Integer catalogType;
    public Integer vocabType;

    public static WordbookFilterSelection all() {
        WordbookFilterSelection selection = new WordbookFilterSelection();
        selection.label = "全部";
        return selection;
    }

    public static WordbookFilterSelection fromOption(EnglishWordNotebookFilterOptionVo option) {
        WordbookFilterSelection selection = new WordbookFilterSelection();
        // A null option falls back to the same selection that all() builds: the label "全部" with
        // every filter field null.
        if (option == null) {
            selection.label = "全部";
            return selection;
        }
        // Values are copied from the option as they are, so nulls in the option stay null here.
        selection.label = option.label;
        selection.bookId = option.bookId;
        selection.stage = option.stage;
        selection.catalogType = option.catalogType;
        selection.vocabType = option.vocabType;
        return selection;
    }
}
