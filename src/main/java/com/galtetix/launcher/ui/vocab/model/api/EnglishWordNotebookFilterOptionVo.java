/*
 * Forms a tree of notebook filter options, with each node holding a children list of its own type.
 */
package com.galtetix.launcher.ui.vocab.model.api;

import java.util.List;

public class EnglishWordNotebookFilterOptionVo {

    public Integer stage;
    public String label;
    public Integer catalogType;
    public Long bookId;
    public Integer vocabType;
    public List<EnglishWordNotebookFilterOptionVo> children;
}
