/*
 * Shows the user's past level tests as a paged list and lets them open a record's detail or retake
 * that test. The view model publishes list states that renderListState maps onto the header, the
 * list and an empty/retry panel, and scrolling near the end asks it for another page. A retest
 * first asks the server whether a test for that book is still running: if so, a dialog offers to
 * continue it or abandon it first; otherwise startRetestPractice starts a fresh test through the
 * quota check. pendingRetestItem carries the chosen record into those later dialog callbacks. Each
 * network step sets a named loading flag true before the call and false in every callback.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabLevelTestRecordBinding;
import com.galtetix.launcher.ui.vocab.model.LevelTestRecordListState;
import com.galtetix.launcher.ui.vocab.model.LevelTestSession;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestHistoryVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestRunningVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabReportRepository;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabLevelTestRecordAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabLevelTestRecordViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabLevelTestResumeDialog;
import com.galtetix.launcher.widget.dialog.ContentDialog;

public class VocabLevelTestRecordActivity extends VocabBaseActivity {
    private ActivityVocabLevelTestRecordBinding binding;
    private VocabLevelTestRecordViewModel viewModel;
    private VocabLevelTestRecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    private VocabLevelTestResumeDialog resumeDialog;
    /**
     * Record whose retest was last requested; it is overwritten on each retest tap and read by the
     * resume-dialog handlers, which only receive the running test's data.
     */
    private EnglishWordLevelTestHistoryVo pendingRetestItem;

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabLevelTestRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(VocabLevelTestRecordViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P09");

        resumeDialog = new VocabLevelTestResumeDialog(this);
        adapter = new VocabLevelTestRecordAdapter();
        layoutManager = new LinearLayoutManager(this);
        binding.rvRecords.setLayoutManager(layoutManager);
        binding.rvRecords.setAdapter(adapter);
        adapter.setOnActionClickListener(new VocabLevelTestRecordAdapter.OnActionClickListener() {
            @Override
            public void onViewClick(EnglishWordLevelTestHistoryVo item) {
                onRecordViewClick(item);
            }

            @Override
            public void onRetestClick(EnglishWordLevelTestHistoryVo item) {
                onRecordRetestClick(item);
            }
        });
        binding.rvRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls page forward, and every such scroll event near the end
                // calls loadMore again, so repeated calls while the next page is loading are
                // possible.
                if (dy <= 0) {
                    return;
                }

                // Example: with 20 rows, loadMore fires once the last visible position reaches 17
                // (20 - 3); with no visible row the position is -1, which still passes when the
                // count is 0.
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (lastVisible >= layoutManager.getItemCount() - 3) {
                    viewModel.loadMore();
                }
            }
        });
        binding.ivBack.setOnClickListener(v -> finish());
        // Retry repeats the same initial loadList call made at the end of onCreate.
        binding.layoutEmpty.btnRetry.setOnClickListener(v -> viewModel.loadList());

        viewModel.listState.observe(this, this::renderListState);
        // Paging failures arrive here separately and only show a toast, leaving the rows already
        // shown in place.
        viewModel.loadMoreError.observe(this, message -> {
            if (message != null) {
                ToastUtils.showShort(message);
            }
        });

        viewModel.loadList();
    }

    @Override
    protected void onDestroy() {
        if (resumeDialog != null && resumeDialog.isShowing()) {
            resumeDialog.dismiss();
        }
        super.onDestroy();
    }

    private void renderListState(VocabUiState<LevelTestRecordListState> state) {
        if (state == null) {
            return;
        }

        // The full-page loading state counts only while the list is still empty; a load with rows
        // already present (such as a next page) leaves the list visible and untouched.
        trackVocabBooleanLoading("levelTestRecords", state.loading && adapter.getItemCountCached() == 0);
        // The local progress bar is hidden for every non-null state; loading is signalled only
        // through trackVocabBooleanLoading.
        binding.pbLoading.setVisibility(View.GONE);
        if (state.loading && adapter.getItemCountCached() == 0) {
            binding.layoutHeader.getRoot().setVisibility(View.GONE);
            return;
        }

        // An empty result clears any earlier rows and shows the default empty text without a retry
        // button.
        if (state.empty) {
            adapter.setItems(null);
            showEmptyState(true, false, null);
            return;
        }

        // With rows already shown, the first argument is false, so the panel stays hidden and the
        // error is dropped without a toast; with no rows the panel shows the error text, the retry
        // button and a toast.
        if (state.error != null) {
            boolean retryVisible = adapter.getItemCountCached() == 0;
            showEmptyState(retryVisible, true, state.error);
            if (adapter.getItemCountCached() == 0) {
                ToastUtils.showShort(state.error);
            }
            return;
        }

        if (state.data != null) {
            LevelTestRecordListState dataState = state.data;
            showEmptyState(false, false, null);
            // Appended pages go after the existing rows; any other data replaces the list.
            if (dataState.append) {
                adapter.appendItems(dataState.records);
            } else {
                adapter.setItems(dataState.records);
            }
        }
    }

    /**
     * visible swaps between the empty panel and the header plus list; the text and retry button
     * are only updated when the panel is shown, and a null message falls back to the default empty
     * string.
     */
    private void showEmptyState(boolean visible, boolean retryVisible, String message) {
        binding.layoutHeader.getRoot().setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.layoutEmpty.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.rvRecords.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            return;
        }

        binding.layoutEmpty.tvEmpty.setText(message != null
                ? message
                : getString(R.string.vocab_level_test_record_empty));
        binding.layoutEmpty.btnRetry.setVisibility(retryVisible ? View.VISIBLE : View.GONE);
    }

    private void onRecordViewClick(EnglishWordLevelTestHistoryVo item) {
        // The detail screen is opened with the test id as a string; a missing item or id only
        // shows a toast.
        if (item == null || item.testId == null) {
            ToastUtils.showShort(R.string.vocab_level_test_detail_missing_id);
            return;
        }

        VocabNavigator.openLevelTestDetail(this, String.valueOf(item.testId));
    }

    private void onRecordRetestClick(EnglishWordLevelTestHistoryVo item) {
        // A retest needs a positive book id and at least one unit id; both checks show the same
        // generic load-failed toast.
        if (item == null || item.bookId == null || item.bookId <= 0) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        if (item.unitIds == null || item.unitIds.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }

        // Stored before the asynchronous check so the resume-dialog handlers can still reach the
        // chosen record.
        pendingRetestItem = item;
        long bookId = item.bookId;
        trackVocabBooleanLoading("levelTestRunning", true);
        viewModel.checkRunningLevelTest(bookId, new VocabReportRepository.LevelTestRunningCallback() {
            @Override
            public void onSuccess(EnglishWordLevelTestRunningVo data) {
                trackVocabBooleanLoading("levelTestRunning", false);
                // Only a running test reported as resumable opens the dialog; null data or any
                // other answer starts a new retest straight away.
                if (data != null && data.shouldResumeExisting()) {
                    showResumeDialog(data);
                    return;
                }
                startRetestPractice(item);
            }

            @Override
            public void onError(String message) {
                trackVocabBooleanLoading("levelTestRunning", false);
                ToastUtils.showShort(TextUtils.isEmpty(message) ? getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String msg) {
                trackVocabBooleanLoading("levelTestRunning", false);
                // Logout is forwarded into the LiveData that observeLogout watches, set up in
                // onCreate.
                viewModel.getLoginOutLiveData().setValue(msg);
            }
        });
    }

    private void showResumeDialog(EnglishWordLevelTestRunningVo runningData) {
        resumeDialog.show(new VocabLevelTestResumeDialog.OnActionListener() {
            @Override
            public void onContinue() {
                continueRunningTest(runningData);
            }

            @Override
            public void onAbandonAndRestart() {
                abandonThenStartNew(runningData);
            }
        });
    }

    private void continueRunningTest(EnglishWordLevelTestRunningVo runningData) {
        if (runningData.test == null) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }

        // Falls back to an empty book name here, while startRetestPractice uses "--" for the same
        // case.
        String bookName = pendingRetestItem != null && !TextUtils.isEmpty(pendingRetestItem.bookName)
                ? pendingRetestItem.bookName
                : "";
        LevelTestSession session = VocabApiMapper.toLevelTestSession(runningData.test, bookName);
        // A session without a positive test id or without questions cannot be practised, so the
        // user stays on this page.
        if (session.testId <= 0 || session.questions.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }

        VocabAnalytics.levelTestStart(bookName);
        VocabNavigator.openLevelTestPracticeWithSession(this, session);
    }

    private void abandonThenStartNew(EnglishWordLevelTestRunningVo runningData) {
        // A missing test or test id counts as 0, meaning there is nothing to abandon and a new
        // retest starts directly.
        long testId = runningData.test == null || runningData.test.testId == null
                ? 0
                : runningData.test.testId;
        if (testId <= 0) {
            if (pendingRetestItem != null) {
                startRetestPractice(pendingRetestItem);
            }
            return;
        }

        trackVocabBooleanLoading("levelTestAbandon", true);
        viewModel.abandonLevelTest(testId, new VocabReportRepository.LevelTestAbandonCallback() {
            @Override
            public void onSuccess() {
                trackVocabBooleanLoading("levelTestAbandon", false);
                // The new test only starts after the server confirms the abandon; on error the
                // running test is left as is and nothing starts.
                if (pendingRetestItem != null) {
                    startRetestPractice(pendingRetestItem);
                }
            }

            @Override
            public void onError(String message) {
                trackVocabBooleanLoading("levelTestAbandon", false);
                ToastUtils.showShort(TextUtils.isEmpty(message) ? getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String msg) {
                trackVocabBooleanLoading("levelTestAbandon", false);
                viewModel.getLoginOutLiveData().setValue(msg);
            }
        });
    }

    private void startRetestPractice(EnglishWordLevelTestHistoryVo item) {
        // Defaults: a blank book name becomes "--" and a null or non-positive totalCount becomes
        // 20 questions, so a totalCount of 30 is kept while 0 gives 20.
        String bookName = TextUtils.isEmpty(item.bookName) ? "--" : item.bookName;
        int testCount = item.totalCount != null && item.totalCount > 0 ? item.totalCount : 20;
        // The start event is logged before the quota check and the start request, so it is
        // recorded even when either of them stops the test.
        VocabAnalytics.levelTestStart(bookName);

        // Relies on unitIds being non-null, which onRecordRetestClick checks before storing the
        // item; null entries become 0, so [5, null, 7] gives {5, 0, 7}.
        long[] unitIds = new long[item.unitIds.size()];
        for (int i = 0; i < item.unitIds.size(); i++) {
            unitIds[i] = item.unitIds.get(i) == null ? 0 : item.unitIds.get(i);
        }

        long bookId = item.bookId == null ? 0 : item.bookId;
        // The start request is issued from the callback handed to the quota check, not directly.
        VocabQuotaHelper.checkLevelTest(this, bookId, () -> {
            trackVocabBooleanLoading("levelTestStart", true);
            viewModel.startLevelTest(bookId, unitIds, testCount, bookName, new VocabReportRepository.LevelTestSessionCallback() {
                @Override
                public void onSuccess(LevelTestSession session) {
                    trackVocabBooleanLoading("levelTestStart", false);
                    // Same session checks as continueRunningTest, but failures here open a confirm
                    // dialog instead of a toast.
                    if (session == null || session.testId <= 0 || session.questions == null || session.questions.isEmpty()) {
                        showStartErrorDialog(getString(R.string.vocab_error_load_failed));
                        return;
                    }
                    VocabNavigator.openLevelTestPracticeWithSession(VocabLevelTestRecordActivity.this, session);
                }

                @Override
                public void onError(String message) {
                    trackVocabBooleanLoading("levelTestStart", false);
                    showStartErrorDialog(TextUtils.isEmpty(message) ? getString(R.string.vocab_error_load_failed) : message);
                }

                @Override
                public void onLogout(String msg) {
                    trackVocabBooleanLoading("levelTestStart", false);
                    viewModel.getLoginOutLiveData().setValue(msg);
                }
            });
        });
    }

    private void showStartErrorDialog(String message) {
        // The action passed to the dialog does nothing, so the dialog only informs the user.
        new ContentDialog(
                this,
                message,
                getString(R.string.vocab_level_test_start_error_confirm),
                getString(R.string.vocab_settings_cancel),
                dialog -> {
                }
        ).show();
    }
}
