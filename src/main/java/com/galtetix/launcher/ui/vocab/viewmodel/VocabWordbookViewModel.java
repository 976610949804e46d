/*
 * Drives a paged, filterable wordbook list together with its summary counts and a set of selected
 * word ids. Setters only store filter values; `buildListQuery` reads them when it builds a page
 * query, so a change shows only after `loadList` or `loadMore`. `loadList` resets paging, clears
 * `accumulated` and starts a new generation. `fetchPage` callbacks compare their captured
 * generation with the current one and drop results for superseded lists. The first page is
 * published as the full list; each appended page is published alone with an append flag, and the
 * observer must add it to what it shows.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.WordbookFilterSelection;
import com.galtetix.launcher.ui.vocab.model.WordbookListQuery;
import com.galtetix.launcher.ui.vocab.model.WordbookListState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookSummaryVo;
import com.galtetix.launcher.ui.vocab.repo.VocabWordbookRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class VocabWordbookViewModel extends AndroidViewModel {

    private final VocabWordbookRepository repository = new VocabWordbookRepository();

    public final MutableLiveData<VocabUiState<WordbookListState>> listState = new MutableLiveData<>();
    public final MutableLiveData<VocabUiState<EnglishWordNotebookSummaryVo>> summaryState = new MutableLiveData<>();
    /**
     * Load-more failures are reported here rather than in `listState`, so rows already shown stay
     * visible.
     */
    public final MutableLiveData<String> loadMoreError = new MutableLiveData<>();
    /**
     * Starts empty; `toggleSelect` replaces it with a new list on every change.
     */
    public final MutableLiveData<List<String>> selectedWordIds = new MutableLiveData<>(new ArrayList<>());
    private final BaseViewModel logoutBridge = new BaseViewModel();

    /**
     * "wrong" selects API scene 2 and any other value selects scene 1; while it is null,
     * `loadMore` does nothing.
     */
    private String currentType;
    private String dateFrom;
    private String dateTo;
    private String sortType = "time";
    private String keyword;
    /** 订正状态，仅用于 wrong 列表 */
    private Integer correctStatus;
    private Long filterBookId;
    private Integer filterStage;
    private Integer filterCatalogType;
    private Integer filterVocabType;
    /**
     * Advanced only when a page succeeds, so a failed load-more asks for the same page again next
     * time.
     */
    private int currentPage = 1;
    private boolean hasMore;
    private boolean loadingMore;
    /**
     * Incremented by each `loadList`; `fetchPage` captures it so that responses from an earlier
     * list are ignored.
     */
    private int listGeneration;
    /**
     * Holds every item received since the last `loadList`, in arrival order.
     */
    private final List<EnglishWordNotebookItemVo> accumulated = new ArrayList<>();

    public VocabWordbookViewModel(@NonNull Application application) {
        super(application);
    }

    /** 设置日期范围 */
    public void setDateRange(String from, String to) {
        // Only stored; call `loadList` to request a list with the new range.
        this.dateFrom = from;
        this.dateTo = to;
    }

    public void setSortType(String st) { this.sortType = st; }

    /** 关键字查词 */
    public void setKeyword(String keyword) { this.keyword = keyword; }

    /**
     * Sent only for the "wrong" list; `buildListQuery` sends 0 when it is null.
     */
    public void setCorrectStatus(Integer correctStatus) { this.correctStatus = correctStatus; }

    public Integer getCorrectStatus() { return correctStatus; }

    /** 设置目录筛选；null 表示不过滤 */
    public void setCatalogFilter(@Nullable WordbookFilterSelection selection) {
        // A null selection clears all four catalog filters.
        if (selection == null) {
            filterBookId = null;
            filterStage = null;
            filterCatalogType = null;
            filterVocabType = null;
            return;
        }
        // A positive book id takes priority and clears the other three filters; for example,
        // bookId 5 with stage 2 queries by book 5 alone. With a null, zero or negative id, the
        // other three values are copied as they are, nulls included.
        if (selection.bookId != null && selection.bookId > 0) {
            filterBookId = selection.bookId;
            filterStage = null;
            filterCatalogType = null;
            filterVocabType = null;
        } else {
            filterBookId = null;
            filterStage = selection.stage;
            filterCatalogType = selection.catalogType;
            filterVocabType = selection.vocabType;
        }
    }

    public String getDateFrom() { return dateFrom; }

    public String getDateTo() { return dateTo; }

    /** 单独加载汇总数据 */
    public void loadSummary() {
        // The summary is built only from the two counts the repository reports.
        summaryState.setValue(VocabUiState.loading());
        repository.loadSummary(getApplication(), new VocabWordbookRepository.SummaryCallback() {
            @Override public void onSuccess(int totalCount, int uncorrectedCount) {
                EnglishWordNotebookSummaryVo summary = new EnglishWordNotebookSummaryVo();
                summary.totalCount = totalCount;
                summary.uncorrectedCount = uncorrectedCount;
                summaryState.setValue(VocabUiState.success(summary));
            }
            @Override public void onError(String message) { summaryState.setValue(VocabUiState.error(message)); }
            // On logout `summaryState` stays at loading.
            @Override public void onLogout(String message) { logoutBridge.loginOutLiveData.setValue(message); }
        });
    }

    public void loadList(String type) {
        this.currentType = type;
        // Bumped before any request starts, so callbacks of requests still in flight see a
        // different generation and are discarded.
        listGeneration++;
        currentPage = 1;
        hasMore = false;
        // Cleared so that a pending load-more from the previous list cannot block paging of the
        // new one.
        loadingMore = false;
        accumulated.clear();
        listState.setValue(VocabUiState.loading());
        fetchPage(1, false);
        // The summary is reloaded with every new list.
        loadSummary();
    }

    public void loadMore() {
        // Skips the call while a load-more is pending, when the last page said there are no more
        // pages, or when no type has been loaded yet.
        if (loadingMore || !hasMore) return;
        if (currentType == null) return;
        VocabUiState<WordbookListState> cur = listState.getValue();
        // Also skips while the first page is still loading.
        if (cur != null && cur.loading) return;
        loadingMore = true;
        // `currentPage` still holds the last page that succeeded, so after page 2 succeeds this
        // requests page 3.
        fetchPage(currentPage + 1, true);
    }

    private void fetchPage(int page, boolean append) {
        WordbookListQuery query = buildListQuery(page);
        final int generation = listGeneration;
        repository.loadList(getApplication(), query, new VocabWordbookRepository.ListCallback() {
            @Override
            public void onSuccess(List<EnglishWordNotebookItemVo> pageItems, long totalElements, boolean more) {
                // The result belongs to a list replaced by a later `loadList`, so it must not
                // change the current paging state.
                if (generation != listGeneration) return;
                loadingMore = false;
                currentPage = page;
                hasMore = more;
                if (append) {
                    accumulated.addAll(pageItems);
                } else {
                    accumulated.clear();
                    if (pageItems != null) {
                        accumulated.addAll(pageItems);
                    }
                }
                // Only a first page can yield the empty state; an empty appended page still yields
                // success with no items.
                if (!append && accumulated.isEmpty()) {
                    listState.setValue(VocabUiState.empty());
                    return;
                }
                // Both branches copy the items, so later changes to `accumulated` cannot alter a
                // state that was already published.
                List<EnglishWordNotebookItemVo> displayItems = append
                        ? new ArrayList<>(pageItems)
                        : new ArrayList<>(accumulated);
                listState.setValue(VocabUiState.success(
                        new WordbookListState(displayItems, totalElements, hasMore, append)));
            }
            @Override public void onError(String message) {
                if (generation != listGeneration) return;
                loadingMore = false;
                // `hasMore` and `currentPage` are unchanged, so a later `loadMore` retries the
                // same page.
                if (append) {
                    loadMoreError.setValue(message);
                } else {
                    listState.setValue(VocabUiState.error(message));
                }
            }
            // Unlike the other callbacks, this one has no generation check, so a logout from any
            // request is forwarded.
            @Override public void onLogout(String message) {
                loadingMore = false;
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    private WordbookListQuery buildListQuery(int page) {
        // Page size comes from the repository default; the page number is the only value that
        // varies between pages of one list.
        int apiScene = "wrong".equals(currentType) ? 2 : 1;
        WordbookListQuery query = new WordbookListQuery(apiScene, page, VocabWordbookRepository.getDefaultPageSize());
        query.startDate = dateFrom;
        query.endDate = dateTo;
        query.sortType = sortType;
        query.keyword = keyword;
        query.bookId = filterBookId;
        query.stage = filterStage;
        query.catalogType = filterCatalogType;
        query.vocabType = filterVocabType;
        if (apiScene == 2) {
            // The correct status is set only for scene 2 and defaults to 0 when unset.
            query.correctStatus = correctStatus != null ? correctStatus : 0;
        }
        return query;
    }

    public void toggleSelect(String wordId) {
        // The current list is copied rather than changed in place, so observers get a new list
        // object.
        List<String> current = selectedWordIds.getValue() == null ? 
                new ArrayList<>() : new ArrayList<>(selectedWordIds.getValue());
        // An id that is present is removed, and any other id is appended, so two calls with the
        // same id undo each other.
        if (current.contains(wordId)) {
            current.remove(wordId);
        } else {
            current.add(wordId);
        }
        selectedWordIds.setValue(current);
    }

    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }
}
