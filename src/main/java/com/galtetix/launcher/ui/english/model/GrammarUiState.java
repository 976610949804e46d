/*
 * Immutable snapshot of the grammar screen. It holds one of four page states, the selected
 * category, knowledge point and tab, whether the detail tab shows its empty message and which
 * string resource that message uses, and four read-only lists. The constructor turns null ids into
 * empty strings and copies each list. The loading, empty and error factories build a state with
 * nothing selected, tab 0, the detail empty message shown and no lists. A content state has no
 * factory and is built with the constructor.
 */
package com.galtetix.launcher.ui.english.model;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrammarUiState {

    /**
     * Values for pageState; the constructor stores whatever int it is given without checking it
     * against these four.
     */
    public static final int PAGE_LOADING = 0;
    public static final int PAGE_EMPTY = 1;
    public static final int PAGE_ERROR = 2;
    public static final int PAGE_CONTENT = 3;

    private final int pageState;
    private final String selectedCategoryId;
    private final String selectedKnowledgePointId;
    private final int selectedTab;
    private final boolean showDetailTabEmpty;
    private final int detailTabEmptyMessageRes;
    private final List<GrammarCategory> categories;
    private final List<EnglishGrammarVo> knowledgePoints;
    private final List<EnglishPhonicsVideoInfo> courses;
    private final List<GrammarPracticeStage> practiceStages;

    public GrammarUiState(int pageState,
                          String selectedCategoryId,
                          String selectedKnowledgePointId,
                          int selectedTab,
                          boolean showDetailTabEmpty,
                          int detailTabEmptyMessageRes,
                          List<GrammarCategory> categories,
                          List<EnglishGrammarVo> knowledgePoints,
                          List<EnglishPhonicsVideoInfo> courses,
                          List<GrammarPracticeStage> practiceStages) {
        this.pageState = pageState;
        // Null ids become empty strings, so both id getters never return null and callers can call
        // equals on them directly.
        this.selectedCategoryId = selectedCategoryId == null ? "" : selectedCategoryId;
        this.selectedKnowledgePointId = selectedKnowledgePointId == null ? "" : selectedKnowledgePointId;
        this.selectedTab = selectedTab;
        this.showDetailTabEmpty = showDetailTabEmpty;
        this.detailTabEmptyMessageRes = detailTabEmptyMessageRes;
        // Each list goes through copyList, so later changes to the caller's lists do not reach
        // this state, and the getters return lists that cannot be modified.
        this.categories = copyList(categories);
        this.knowledgePoints = copyList(knowledgePoints);
        this.courses = copyList(courses);
        this.practiceStages = copyList(practiceStages);
    }

    /**
     * Loading state: nothing selected, tab 0, the detail empty flag set with the default grammar
     * message, and all four lists empty.
     */
    public static GrammarUiState loading() {
        return new GrammarUiState(
                PAGE_LOADING,
                "",
                "",
                0,
                true,
                R.string.grammar_detail_empty,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList()
        );
    }

    /**
     * Same values as loading(), except pageState is PAGE_EMPTY.
     */
    public static GrammarUiState empty() {
        return new GrammarUiState(
                PAGE_EMPTY,
                "",
                "",
                0,
                true,
                R.string.grammar_detail_empty,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList()
        );
    }

    /**
     * Same values as loading(), except pageState is PAGE_ERROR.
     */
    public static GrammarUiState error() {
        return new GrammarUiState(
                PAGE_ERROR,
                "",
                "",
                0,
                true,
                R.string.grammar_detail_empty,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList()
        );
    }

    public int getPageState() {
        return pageState;
    }

    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public String getSelectedKnowledgePointId() {
        return selectedKnowledgePointId;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public boolean isShowDetailTabEmpty() {
        return showDetailTabEmpty;
    }

    public int getDetailTabEmptyMessageRes() {
        return detailTabEmptyMessageRes;
    }

    /**
     * Returns the read-only copy made in the constructor; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public List<GrammarCategory> getCategories() {
        return categories;
    }

    public List<EnglishGrammarVo> getKnowledgePoints() {
        return knowledgePoints;
    }

    public List<EnglishPhonicsVideoInfo> getCourses() {
        return courses;
    }

    public List<GrammarPracticeStage> getPracticeStages() {
        return practiceStages;
    }

    /**
     * Null or empty input gives the shared Collections.emptyList(). Any other input is copied into
     * a new ArrayList and wrapped as unmodifiable. The copy is shallow: the list is new, but its
     * elements are the same objects the caller passed.
     */
    private static <T> List<T> copyList(List<T> source) {
        if (source == null || source.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(new ArrayList<>(source));
    }
}
