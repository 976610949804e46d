/*
 * Word summaries of one unit, plus the id of the word to select by default.
 */
package com.galtetix.launcher.ui.vocab.model;

import java.util.ArrayList;
import java.util.List;

public class UnitWordList {

    public String unitId;
    public String unitName;
    public String defaultWordId;
    public List<WordSummary> words = new ArrayList<>();
}
