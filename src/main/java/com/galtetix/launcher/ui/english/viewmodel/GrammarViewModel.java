/*
 * Coordinates the grammar screen: it keeps the selected category, knowledge point and tab, asks
 * GrammarRepository to load the list and the point detail, and publishes each result as a
 * GrammarUiState snapshot plus one-shot GrammarEvent messages. A full list load resets to category
 * "0" and its first point through onCategoryChanged. A preserving reload, after training or a
 * cancelled collect, goes through restoreSelectionAfterListReload instead. Both paths reach
 * loadGrammarDetail and postUiState, which may emit the point's HTML once per category#point key.
 * pendingRefreshAfterTraining and skipResumeRefreshOnce decide when a screen resume reloads the
 * list.
 */
package com.galtetix.launcher.ui.english.viewmodel;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EnglishChallengeDialogResult;
import com.galtetix.launcher.ui.english.model.EnglishGrammarVo;
import com.galtetix.launcher.ui.english.model.GrammarCategory;
import com.galtetix.launcher.ui.english.model.GrammarEvent;
import com.galtetix.launcher.ui.english.model.GrammarEventWrapper;
import com.galtetix.launcher.ui.english.model.GrammarPracticeStage;
import com.galtetix.launcher.ui.english.model.GrammarUiState;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.english.repo.PhonicsRepository;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.List;

public class GrammarViewModel extends BaseViewModel {

    private final GrammarRepository repository = new GrammarRepository();
    private final MutableLiveData<GrammarUiState> uiState = new MutableLiveData<>();
    /**
     * Each event is wrapped before posting, so observers can tell a fresh event from a value
     * LiveData redelivers.
     */
    private final MutableLiveData<GrammarEventWrapper> event = new MutableLiveData<>();

    /**
     * Starts as loading and is only changed by list and detail callbacks, so the first snapshot
     * shows the loading page.
     */
    private int contentPageState = GrammarUiState.PAGE_LOADING;
    private String selectedCategoryId = "";
    private String selectedKnowledgePointId = "";
    /**
     * Holds the category#point key of the last HTML pushed by maybeEmitPointStudyHtml; null means
     * the next snapshot on the point tab pushes again.
     */
    private String loadedPointStudyKey;
    private int selectedTab = 0;
    private boolean showDetailTabEmpty;
    private int detailTabEmptyMessageRes = R.string.grammar_detail_empty;
    /**
     * The first onResumeRefresh call is swallowed, so the resume that comes with the first display
     * does not reload on top of the initial load.
     */
    private boolean skipResumeRefreshOnce = true;
    /**
     * Set when a practice paper is opened or a challenge result arrives; consumed by
     * tryRefreshAfterTraining.
     */
    private boolean pendingRefreshAfterTraining;

    public MutableLiveData<GrammarUiState> getUiState() {
        return uiState;
    }

    public MutableLiveData<GrammarEventWrapper> getEvent() {
        return event;
    }

    public GrammarRepository getRepository() {
        return repository;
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

    /**
     * Full reload with preserveSelection false, which clears the selection back to category "0".
     */
    public void loadGrammarList(boolean showLoadingDialog) {
        loadGrammarList(showLoadingDialog, false);
    }

    /**
     * 加载语法列表。preserveSelection 为 true 时保留当前分类、知识点与 Tab，否则回到全部分类。
     */
    public void loadGrammarList(boolean showLoadingDialog, boolean preserveSelection) {
        // The selection is copied into finals now because the callback runs later, when the fields
        // may have changed.
        boolean rebuildUi = !preserveSelection;
        final String savedCategoryId = preserveSelection ? selectedCategoryId : "";
        final String savedPointId = preserveSelection ? selectedKnowledgePointId : "";
        final int savedTab = preserveSelection ? selectedTab : 0;
        // Only a full reload shows the loading page; a preserving reload keeps the current page on
        // screen while it fetches.
        if (rebuildUi) {
            contentPageState = GrammarUiState.PAGE_LOADING;
            postUiState();
        }
        if (showLoadingDialog) {
            postEvent(GrammarEvent.showLoadingDialog());
        }
        repository.loadGrammarList(new GrammarRepository.GrammarListCallback() {
            @Override
            public void onSuccess(List<GrammarCategory> categories) {
                postEvent(GrammarEvent.dismissLoadingDialog());
                // An empty list stops here with the empty page, so no category or detail lookup
                // follows.
                if (categories.isEmpty()) {
                    contentPageState = GrammarUiState.PAGE_EMPTY;
                    postUiState();
                    return;
                }
                if (preserveSelection) {
                    restoreSelectionAfterListReload(savedCategoryId, savedPointId, savedTab);
                } else {
                    // "0" is the same category id that resolveSavedCategoryId falls back to.
                    selectedCategoryId = "0";
                    onCategoryChanged(true);
                }
            }

            @Override
            public void onError(String message) {
                postEvent(GrammarEvent.dismissLoadingDialog());
                // A failed list load replaces the whole page with the error page and also shows a
                // toast.
                contentPageState = GrammarUiState.PAGE_ERROR;
                postUiState();
                showRequestError(message);
            }

            @Override
            public void onLogout(String message) {
                postEvent(GrammarEvent.dismissLoadingDialog());
                // Logout goes to the inherited logout LiveData; no page state is posted.
                loginOutLiveData.postValue(message);
            }
        });
    }

    public void onCategorySelected(String categoryId) {
        // Re-selecting the current category does nothing, so no detail is refetched.
        if (selectedCategoryId.equals(categoryId)) {
            return;
        }
        selectedCategoryId = categoryId;
        selectedKnowledgePointId = "";
        loadedPointStudyKey = null;
        // onCategoryChanged then picks the first point of the new category and loads its detail.
        onCategoryChanged(true);
    }

    public void onKnowledgePointSelected(String pointId) {
        if (selectedKnowledgePointId.equals(pointId)) {
            return;
        }
        // Clearing the key makes the new point's HTML push even if the same key was pushed
        // earlier.
        selectedKnowledgePointId = pointId;
        loadedPointStudyKey = null;
        loadGrammarDetail(true);
    }

    public void onTabSelected(int tab) {
        if (selectedTab == tab) {
            return;
        }
        selectedTab = tab;
        // Switching to the point tab makes postUiState push the HTML if it has not been pushed for
        // this selection.
        postUiState();
    }

    public void createGrammarPractice(GrammarPracticeStage stage, String pointId) {
        // Missing or locked stages are ignored silently; only a missing point gives a toast.
        if (stage == null || !stage.isUnlocked()) {
            return;
        }
        if (TextUtils.isEmpty(pointId)) {
            postEvent(GrammarEvent.showToast("请先选择知识点"));
            return;
        }
        postEvent(GrammarEvent.showLoadingDialog());
        int subjectId = PhonicsRepository.resolveEnglishSubjectId();
        int stars = stage.getDifficultyStars();
        repository.createGrammarTrain(pointId, subjectId, stars, new GrammarRepository.CreateGrammarTrainCallback() {
            @Override
            public void onSuccess(String paperId, DetailsToPointBean.DataBean paperVo) {
                postEvent(GrammarEvent.dismissLoadingDialog());
                if (paperVo != null) {
                    // Arms the refresh only when a paper was actually returned, so the next resume
                    // reloads progress after the exam.
                    pendingRefreshAfterTraining = true;
                    postEvent(GrammarEvent.startPaperExam(paperId, GsonUtils.toJson(paperVo)));
                } else {
                    postEvent(GrammarEvent.showToast("创建训练失败"));
                }
            }

            @Override
            public void onError(String message) {
                postEvent(GrammarEvent.dismissLoadingDialog());
                // An empty error message falls back to the fixed failure text.
                postEvent(GrammarEvent.showToast(TextUtils.isEmpty(message) ? "创建训练失败" : message));
            }

            @Override
            public void onLogout(String message) {
                postEvent(GrammarEvent.dismissLoadingDialog());
                loginOutLiveData.postValue(message);
            }
        });
    }

    public void onCancelCollectEvent() {
        reloadGrammarPreservingSelection();
    }

    public void onEnglishChallengeDialogResult(EnglishChallengeDialogResult result) {
        // Only results whose exam type equals 121 are handled; all others are ignored.
        if (result.getExamType() != 121) {
            return;
        }
        // A point id from the result replaces the selection; if it is not in the reloaded list,
        // resolveSavedPointId falls back to the first point.
        if (!TextUtils.isEmpty(result.getPointId()) && !result.getPointId().equals(selectedKnowledgePointId)) {
            selectedKnowledgePointId = result.getPointId();
            loadedPointStudyKey = null;
        }
        pendingRefreshAfterTraining = true;
        // The flag is set and consumed at once, so the reload happens now rather than on the next
        // resume.
        tryRefreshAfterTraining();
    }

    public void onResumeRefresh() {
        if (skipResumeRefreshOnce) {
            skipResumeRefreshOnce = false;
            return;
        }
        tryRefreshAfterTraining();
    }

    /**
     * Lets the screen arm a reload for its next resume without starting one.
     */
    public void markTrainingRefreshPending() {
        pendingRefreshAfterTraining = true;
    }

    private void reloadGrammarPreservingSelection() {
        loadGrammarList(false, true);
    }

    private void tryRefreshAfterTraining() {
        if (!pendingRefreshAfterTraining) {
            return;
        }
        // Cleared before reloading so a second resume does not start a second reload.
        pendingRefreshAfterTraining = false;
        reloadGrammarPreservingSelection();
    }

    private void onCategoryChanged(boolean showLoadingDialog) {
        // Old point and detail are cleared first, so an empty category shows no stale detail.
        selectedKnowledgePointId = "";
        loadedPointStudyKey = null;
        repository.clearCurrentDetail();
        List<EnglishGrammarVo> points = repository.getKnowledgePoints(selectedCategoryId);
        if (points.isEmpty()) {
            markDetailEmpty(R.string.grammar_detail_empty);
            bindDetailData();
            contentPageState = GrammarUiState.PAGE_CONTENT;
            postUiState();
            return;
        }
        selectedKnowledgePointId = points.get(0).getPointId();
        loadGrammarDetail(showLoadingDialog);
    }

    private void loadGrammarDetail(boolean showLoadingDialog) {
        loadGrammarDetail(showLoadingDialog, null);
    }

    private void loadGrammarDetail(boolean showLoadingDialog, Runnable extraAction) {
        // With no point selected the detail tab goes empty without a request, and extraAction
        // still runs.
        if (TextUtils.isEmpty(selectedKnowledgePointId)) {
            markDetailEmpty(R.string.grammar_detail_empty);
            bindDetailData();
            contentPageState = GrammarUiState.PAGE_CONTENT;
            postUiState();
            if (extraAction != null) {
                extraAction.run();
            }
            return;
        }
        if (showLoadingDialog) {
            postEvent(GrammarEvent.showLoadingDialog());
        }
        repository.loadGrammarDetail(selectedKnowledgePointId, new GrammarRepository.GrammarDetailCallback() {
            @Override
            public void onSuccess() {
                // The dialog is only dismissed if this call opened it, so preserving reloads do
                // not close a dialog they never showed.
                if (showLoadingDialog) {
                    postEvent(GrammarEvent.dismissLoadingDialog());
                }
                // A successful request can still carry no content, which shows the same empty
                // message as a point-less category.
                if (repository.hasDetailContent()) {
                    markDetailHasContent();
                } else {
                    markDetailEmpty(R.string.grammar_detail_empty);
                }
                bindDetailData();
                contentPageState = GrammarUiState.PAGE_CONTENT;
                postUiState();
                if (extraAction != null) {
                    extraAction.run();
                }
            }

            @Override
            public void onError(String message) {
                if (showLoadingDialog) {
                    postEvent(GrammarEvent.dismissLoadingDialog());
                    // The page is forced to content only when the dialog path was used; otherwise
                    // the page state from before the call is kept.
                    contentPageState = GrammarUiState.PAGE_CONTENT;
                }
                // The failed point's detail is dropped so the empty error message is not shown
                // beside old content; extraAction is not run here.
                repository.clearCurrentDetail();
                markDetailEmpty(R.string.grammar_detail_error);
                bindDetailData();
                postUiState();
                showRequestError(message);
            }

            @Override
            public void onLogout(String message) {
                if (showLoadingDialog) {
                    postEvent(GrammarEvent.dismissLoadingDialog());
                }
                loginOutLiveData.postValue(message);
            }
        });
    }

    private void restoreSelectionAfterListReload(String savedCategoryId, String savedPointId, int savedTab) {
        // A saved category that no longer exists resets to "0", and a tab outside 0..2 resets to
        // 0.
        selectedCategoryId = resolveSavedCategoryId(savedCategoryId);
        selectedTab = clampDetailTab(savedTab);

        List<EnglishGrammarVo> points = repository.getKnowledgePoints(selectedCategoryId);
        if (points.isEmpty()) {
            selectedKnowledgePointId = "";
            loadedPointStudyKey = null;
            repository.clearCurrentDetail();
            markDetailEmpty(R.string.grammar_detail_empty);
            bindDetailData();
            contentPageState = GrammarUiState.PAGE_CONTENT;
            postUiState();
            return;
        }

        selectedKnowledgePointId = resolveSavedPointId(points, savedPointId);
        loadedPointStudyKey = null;
        // After a successful detail load the extra action posts one more snapshot; the error path
        // does not run it.
        loadGrammarDetail(false, () -> postUiState());
    }

    private String resolveSavedCategoryId(String savedCategoryId) {
        if (TextUtils.isEmpty(savedCategoryId)) {
            return "0";
        }
        // The saved id is kept only if a category returned by the repository has that exact id.
        List<GrammarCategory> categories = repository.getCategories(savedCategoryId);
        for (GrammarCategory category : categories) {
            if (category != null && savedCategoryId.equals(category.getId())) {
                return savedCategoryId;
            }
        }
        return "0";
    }

    private String resolveSavedPointId(List<EnglishGrammarVo> points, String savedPointId) {
        if (!TextUtils.isEmpty(savedPointId)) {
            for (EnglishGrammarVo point : points) {
                if (point != null && savedPointId.equals(point.getPointId())) {
                    return savedPointId;
                }
            }
        }
        // The caller has already checked that points is not empty, so the first point is always
        // there as the fallback.
        return points.get(0).getPointId();
    }

    private void markDetailEmpty(int messageRes) {
        showDetailTabEmpty = true;
        // The message resource stays in place when content later appears; only the empty flag is
        // cleared.
        detailTabEmptyMessageRes = messageRes;
    }

    private void markDetailHasContent() {
        showDetailTabEmpty = false;
    }

    private boolean shouldShowDetailTabEmpty() {
        // 无知识点时始终为空态；有知识点时取决于详情是否有内容
        return TextUtils.isEmpty(selectedKnowledgePointId) || showDetailTabEmpty;
    }

    /**
     * 重置已推送的知识点讲解 key，使下次在知识点 Tab 时重新推送 {@link GrammarEvent#loadPointStudyHtml}。
     */
    private void bindDetailData() {
        loadedPointStudyKey = null;
    }

    private void postUiState() {
        // Lists and detail are read fresh from the repository each time, so every snapshot matches
        // the current selection.
        List<GrammarCategory> categories = repository.getCategories(selectedCategoryId);
        List<EnglishGrammarVo> points = repository.getKnowledgePoints(selectedCategoryId);
        EnglishGrammarVo current = repository.getCurrentDetail();
        List videos = current != null ? current.getVideoInfos() : null;
        List<GrammarPracticeStage> stages = repository.getPracticeStagesFromCurrentDetail();

        GrammarUiState state = new GrammarUiState(
                contentPageState,
                selectedCategoryId,
                selectedKnowledgePointId,
                selectedTab,
                shouldShowDetailTabEmpty(),
                detailTabEmptyMessageRes,
                categories,
                points,
                videos,
                stages);
        uiState.postValue(state);
        // Runs after every snapshot, so any state change on the point tab can trigger the one-time
        // HTML push.
        maybeEmitPointStudyHtml();
    }

    /**
     * 仅当处于知识点 Tab 且不在空态时，以 {@link #selectedCategoryId}#{@link #selectedKnowledgePointId} 为 key
     * 推送当前详情的 webHtml；同一 key 只推送一次。
     */
    private void maybeEmitPointStudyHtml() {
        if (selectedTab != GrammarRepository.TAB_POINT) {
            return;
        }
        if (shouldShowDetailTabEmpty()) {
            return;
        }
        // For example, category "2" and point "p7" give the key "2#p7"; tab switches that keep
        // this selection push nothing again.
        String key = selectedCategoryId + "#" + selectedKnowledgePointId;
        if (key.equals(loadedPointStudyKey)) {
            return;
        }
        // The key is stored before posting, so later snapshots for the same selection return
        // early.
        loadedPointStudyKey = key;
        String html = repository.getPointStudyContentFromCurrentDetail().getWebHtml();
        postEvent(GrammarEvent.loadPointStudyHtml(key, html));
    }

    private void postEvent(GrammarEvent grammarEvent) {
        GrammarEventWrapper wrapper = new GrammarEventWrapper(grammarEvent);
        // On the main thread setValue delivers at once; from other threads postValue is used, and
        // LiveData keeps only the last value posted before the main thread runs it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(wrapper);
        } else {
            event.postValue(wrapper);
        }
    }

    private void showRequestError(String message) {
        // An empty message, or one equal to "success" in any case and ignoring spaces, is replaced
        // by the generic failure text.
        String cleanMessage = TextUtils.isEmpty(message) || "success".equalsIgnoreCase(message.trim()) ? "请求失败" : message;
        postEvent(GrammarEvent.showToast(cleanMessage));
    }

    private int clampDetailTab(int tab) {
        // Accepts tabs 0 to 2, so for example 3 or -1 become 0 and 2 stays 2.
        if (tab < 0 || tab > 2) {
            return 0;
        }
        return tab;
    }
}
