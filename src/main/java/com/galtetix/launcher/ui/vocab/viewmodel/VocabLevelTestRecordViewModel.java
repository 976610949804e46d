/*
 * Pages through level-test history and publishes it as list state. loadList resets paging and
 * fetches page 1, and loadMore fetches the next page only when no load is running and the last
 * response said more pages exist. fetchPage's callback updates currentPage, hasMore and the
 * accumulated list. It then publishes either the whole list for a fresh load or only the new page
 * for an append, and append failures go to loadMoreError. Level-test start, check and abandon
 * calls go straight to the repository.
 */
package com.galtetix.launcher.ui.vocab.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.ui.vocab.model.LevelTestRecordListState;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestHistoryVo;
import com.galtetix.launcher.ui.vocab.repo.VocabReportRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级测试记录页 ViewModel。负责加载测试记录列表，
 * 支持追加分页、刷新与进行中测试的处理。
 */
public class VocabLevelTestRecordViewModel extends AndroidViewModel {

    /**
     * Number of items requested per page, for the first load and for each appended page.
     */
    private static final int PAGE_SIZE = 20;

    private final VocabReportRepository repository = new VocabReportRepository();

    public final MutableLiveData<VocabUiState<LevelTestRecordListState>> listState = new MutableLiveData<>();
    /** 追加加载失败时，不替换整个列表状态，只暴露增量错误。 */
    public final MutableLiveData<String> loadMoreError = new MutableLiveData<>();

    private final BaseViewModel logoutBridge = new BaseViewModel();

    /**
     * Last page that loaded successfully; it only advances on success.
     */
    private int currentPage = 1;
    /**
     * True while an appended page is in flight; every callback path clears it, logout included.
     */
    private boolean loadingMore;
    private boolean hasMore;
    /**
     * Every item loaded since the last loadList, in page order.
     */
    private final List<EnglishWordLevelTestHistoryVo> accumulated = new ArrayList<>();

    public VocabLevelTestRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadList() {
        currentPage = 1;
        hasMore = false;
        loadingMore = false;
        accumulated.clear();
        listState.setValue(VocabUiState.loading());
        fetchPage(currentPage, false);
    }

    public void loadMore() {
        // hasMore stays false until page 1 succeeds, and the loading check covers the first-page
        // request, so loadMore does nothing before the list is shown.
        if (loadingMore || !hasMore) return;
        VocabUiState<LevelTestRecordListState> state = listState.getValue();
        if (state != null && state.loading) return;
        loadingMore = true;
        fetchPage(currentPage + 1, true);
    }

    private void fetchPage(int page, boolean append) {
        repository.loadLevelTestHistory(page, PAGE_SIZE, new VocabReportRepository.LevelTestHistoryCallback() {
            @Override
            public void onSuccess(List<EnglishWordLevelTestHistoryVo> items, long total, boolean hasMoreFlag) {
                loadingMore = false;
                // currentPage is set only here, so a failed loadMore keeps it; after page 2, a
                // failed request for page 3 leaves it at 2, and the next loadMore asks for page 3
                // again.
                currentPage = page;
                hasMore = hasMoreFlag;
                if (append) {
                    accumulated.addAll(items);
                } else {
                    accumulated.clear();
                    if (items != null) accumulated.addAll(items);
                }
                // The empty state applies only to a fresh load with no items; an appended empty
                // page still publishes success.
                if (!append && accumulated.isEmpty()) {
                    listState.setValue(VocabUiState.empty());
                    return;
                }
                // An append publishes only the new page with append set to true, so the view must
                // add it to what it already shows; a fresh load publishes a copy of the whole
                // list.
                List<EnglishWordLevelTestHistoryVo> current = append ? new ArrayList<>(items) : new ArrayList<>(accumulated);
                listState.setValue(VocabUiState.success(new LevelTestRecordListState(current, total, hasMore, append)));
            }

            @Override
            public void onError(String message) {
                loadingMore = false;
                if (append) {
                    loadMoreError.setValue(message);
                } else {
                    listState.setValue(VocabUiState.error(message));
                }
            }

            @Override
            public void onLogout(String message) {
                loadingMore = false;
                logoutBridge.loginOutLiveData.setValue(message);
            }
        });
    }

    /** 触发登出事件透出。 */
    public MutableLiveData<String> getLoginOutLiveData() {
        return logoutBridge.getLoginOutObserver();
    }

    /** 透传到 Repository。 */
    public void checkRunningLevelTest(long bookId,
                                       VocabReportRepository.LevelTestRunningCallback callback) {
        repository.loadRunningLevelTest(bookId, callback);
    }

    public void abandonLevelTest(long testId, VocabReportRepository.LevelTestAbandonCallback callback) {
        repository.abandonLevelTest(testId, callback);
    }

    public void startLevelTest(long bookId,
                                long[] unitIds,
                                int questionCount,
                                String textbookName,
                                VocabReportRepository.LevelTestSessionCallback callback) {
        java.util.List<Long> unitIdList = null;
        if (unitIds != null && unitIds.length > 0) {
            unitIdList = new java.util.ArrayList<>();
            for (long id : unitIds) unitIdList.add(id);
        }
        repository.startLevelTest(bookId, unitIdList, questionCount, textbookName, callback);
    }
}
