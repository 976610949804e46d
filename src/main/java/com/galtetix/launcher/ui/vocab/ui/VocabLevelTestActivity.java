/*
 * Runs the vocabulary level-test screen. onCreate loads the test overview through the view model
 * and the catalog books through a repository at the same time, and whichever result arrives second
 * calls syncCurrentBook to pick currentBook. Tapping start asks whether a test is already running
 * for that book. If one is, the resume dialog offers to continue it or to abandon it and restart;
 * otherwise the book's units are loaded and the start dialog collects units and a question count.
 * After the quota helper, the view model starts the test and its session opens the practice
 * screen. Every logout callback forwards its message to the view model's logout LiveData.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabLevelTestBinding;
import com.galtetix.launcher.ui.vocab.model.LevelTestSession;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogBookVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogUnitVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestOverviewVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestRunningVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabCatalogRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabReportRepository;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabLevelTestUnitAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.ui.vocab.util.VocabFormatUtil;
import com.galtetix.launcher.ui.vocab.util.VocabLevelRankHelper;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabLevelReportViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabLevelTestResumeDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabLevelTestStartDialog;
import com.galtetix.launcher.widget.dialog.ContentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 词汇测试页（P05）。
 */
public class VocabLevelTestActivity extends VocabBaseActivity {

    private ActivityVocabLevelTestBinding binding;
    private VocabLevelReportViewModel viewModel;
    private VocabLevelTestStartDialog startDialog;
    private VocabLevelTestResumeDialog resumeDialog;

    /**
     * Serves both the book list for the page and the unit list for the start dialog.
     */
    private final VocabCatalogRepository catalogRepository = new VocabCatalogRepository();
    /**
     * Filled only by loadCatalogBooks and searched by syncCurrentBook; it is empty until the first
     * successful load.
     */
    private final List<EnglishWordCatalogBookVo> books = new ArrayList<>();
    /**
     * Book that start, resume and the unit load act on; stays null until books arrive, so an early
     * tap only shows a toast.
     */
    private EnglishWordCatalogBookVo currentBook;
    /**
     * Built from intent extras and used only for the label; it plays no part in choosing
     * currentBook.
     */
    private String textbookDisplayName;
    private EnglishWordLevelTestRunningVo pendingRunning;
    /**
     * False until the first onResume, which directly follows onCreate's own load and so is
     * skipped.
     */
    private boolean levelTestResumeReady;

    @Override
    protected int getLayoutId() {
        // The layout comes from view binding in onCreate instead of a resource id.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabLevelTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Scoped to this activity, so the observed state and the test calls share one instance.
        viewModel = new ViewModelProvider(this).get(VocabLevelReportViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P05");

        startDialog = new VocabLevelTestStartDialog(this);
        resumeDialog = new VocabLevelTestResumeDialog(this);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnStartTest.setOnClickListener(v -> onStartTestClicked());
        binding.btnTestRecord.setOnClickListener(v -> VocabNavigator.openStudyRecord(this));

        // Registered before loadLevelTest so the first result is rendered.
        viewModel.levelTestState.observe(this, this::renderLevelTest);

        textbookDisplayName = VocabFormatUtil.formatTextbookDisplayName(
                getIntent().getStringExtra("vocab_extra_edition_name"),
                getIntent().getStringExtra("vocab_extra_book_name"));
        bindCurrentTextbook();

        // The overview and the books load concurrently and may return in either order, so both
        // callbacks sync the book.
        viewModel.loadLevelTest();
        loadCatalogBooks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only resumes after the first, such as returning from practice, reload the overview to
        // refresh rank and trend.
        if (!levelTestResumeReady) {
            levelTestResumeReady = true;
            return;
        }
        viewModel.loadLevelTest();
    }

    private void loadCatalogBooks() {
        trackVocabBooleanLoading("catalogBooks", true);
        catalogRepository.loadBooks(1, new VocabCatalogRepository.BooksCallback() {
            @Override
            public void onSuccess(List<EnglishWordCatalogBookVo> list) {
                trackVocabBooleanLoading("catalogBooks", false);
                // Clearing first makes a repeated load replace the list. A null list leaves it
                // empty, and currentBook then keeps its old value.
                books.clear();
                if (list != null) {
                    books.addAll(list);
                }
                if (!books.isEmpty()) {
                    // The first book is the default; the sync below overrides it when an overview
                    // is already present.
                    currentBook = books.get(0);
                }
                // If the overview arrived first, its sync ran against an empty list and found
                // nothing, so it is repeated here.
                if (viewModel.levelTestState.getValue() != null
                        && viewModel.levelTestState.getValue().data != null) {
                    syncCurrentBook(viewModel.levelTestState.getValue().data);
                }
            }

            @Override
            public void onError(String message) {
                trackVocabBooleanLoading("catalogBooks", false);
            }

            @Override
            public void onLogout(String message) {
                trackVocabBooleanLoading("catalogBooks", false);
                viewModel.getLoginOutLiveData().setValue(message);
            }
        });
    }

    private void renderLevelTest(VocabUiState<EnglishWordLevelTestOverviewVo> state) {
        // The loading flag is updated before the null check so it also settles for states without
        // data.
        trackVocabUiStateLoading("levelTest", state);
        // States without data leave the page as it was drawn.
        if (state == null || state.data == null) {
            return;
        }
        EnglishWordLevelTestOverviewVo data = state.data;
        bindCurrentLevel(data.currentRank, data.latestScore);
        // Before books load, this finds nothing; loadCatalogBooks repeats it once they do.
        syncCurrentBook(data);
        binding.chartLevel.setPoints(data.scoreTrend);
    }

    private void bindCurrentTextbook() {
        String name = TextUtils.isEmpty(textbookDisplayName) ? "--" : textbookDisplayName;
        binding.tvCurrentTextbook.setText(
                getString(R.string.vocab_label_current_textbook, name));
    }

    private void bindCurrentLevel(String rank, Integer score) {
        // A non-zero icon resolved from the score wins; only when it resolves to 0 does the text
        // label show.
        int icon = VocabLevelRankHelper.resolveRankIconByScore(score);
        if (icon != 0) {
            binding.ivCurrentLevel.setImageResource(icon);
            binding.ivCurrentLevel.setVisibility(android.view.View.VISIBLE);
            binding.tvCurrentLevel.setVisibility(android.view.View.GONE);
            return;
        }
        binding.ivCurrentLevel.setVisibility(android.view.View.GONE);
        binding.tvCurrentLevel.setVisibility(android.view.View.VISIBLE);
        // An untested rank and an empty rank both show the not-tested label; any other rank is
        // shown as given.
        String display = VocabLevelRankHelper.isUntestedLevel(rank)
                ? getString(R.string.vocab_label_not_tested)
                : (TextUtils.isEmpty(rank) ? getString(R.string.vocab_label_not_tested) : rank);
        binding.tvCurrentLevel.setText(display);
    }

    private void syncCurrentBook(EnglishWordLevelTestOverviewVo overview) {
        // A positive bookId is matched first. For example, overview bookId 7 with books [5, 7]
        // selects book 7. If neither the id nor the name matches, currentBook is left unchanged.
        if (overview.bookId != null && overview.bookId > 0) {
            for (EnglishWordCatalogBookVo b : books) {
                if (b != null && b.bookId != null && b.bookId.equals(overview.bookId)) {
                    currentBook = b;
                    return;
                }
            }
        }
        // Name matching is the fallback when no bookId matches. A missing overview name
        // becomes "", so it can only match a book whose name is exactly "".
        if (!books.isEmpty()) {
            String name = TextUtils.isEmpty(overview.bookName) ? "" : overview.bookName;
            for (EnglishWordCatalogBookVo b : books) {
                if (b != null && name.equals(b.bookName)) {
                    currentBook = b;
                    return;
                }
            }
        }
    }

    private void onStartTestClicked() {
        // Guards against books that are not loaded yet, an empty list, or a book without an id.
        if (currentBook == null || currentBook.bookId == null) {
            ToastUtils.showShort("暂无可测词书");
            return;
        }
        long bookId = currentBook.bookId;
        trackVocabBooleanLoading("levelTestRunning", true);
        viewModel.checkRunningLevelTest(bookId, new VocabReportRepository.LevelTestRunningCallback() {
            @Override
            public void onSuccess(EnglishWordLevelTestRunningVo data) {
                trackVocabBooleanLoading("levelTestRunning", false);
                pendingRunning = data;
                // A null result, or one that should not be resumed, goes straight to the
                // fresh-start path.
                if (data != null && data.shouldResumeExisting()) {
                    showResumeDialog(data);
                } else {
                    showStartTestDialog();
                }
            }

            @Override
            public void onError(String message) {
                trackVocabBooleanLoading("levelTestRunning", false);
                ToastUtils.showShort(TextUtils.isEmpty(message)
                        ? getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String message) {
                trackVocabBooleanLoading("levelTestRunning", false);
                viewModel.getLoginOutLiveData().setValue(message);
            }
        });
    }

    private void showResumeDialog(EnglishWordLevelTestRunningVo data) {
        resumeDialog.show(new VocabLevelTestResumeDialog.OnActionListener() {
            @Override
            public void onContinue() {
                continueRunningTest(data);
            }

            @Override
            public void onAbandonAndRestart() {
                abandonThenStartNew(data);
            }
        });
    }

    private void continueRunningTest(EnglishWordLevelTestRunningVo data) {
        // Continuing needs the running test's payload to rebuild the session.
        if (data.test == null) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        // An empty name stands in when the book or its name is missing; the same value goes to the
        // mapper and to analytics.
        String bookName = currentBook != null && !TextUtils.isEmpty(currentBook.bookName)
                ? currentBook.bookName : "";
        LevelTestSession session = VocabApiMapper.toLevelTestSession(data.test, bookName);
        // A session without a positive testId or without questions cannot be practised, so the
        // page stays open with a toast.
        if (session.testId <= 0 || session.questions.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        VocabAnalytics.levelTestStart(bookName);
        VocabNavigator.openLevelTestPracticeWithSession(this, session);
    }

    private void abandonThenStartNew(EnglishWordLevelTestRunningVo data) {
        // Without a positive test id there is nothing to abandon, so the start dialog opens
        // directly.
        long testId = data.test != null && data.test.testId != null ? data.test.testId : 0L;
        if (testId <= 0) {
            showStartTestDialog();
            return;
        }
        trackVocabBooleanLoading("levelTestAbandon", true);
        viewModel.abandonLevelTest(testId, new VocabReportRepository.LevelTestAbandonCallback() {
            @Override
            public void onSuccess() {
                trackVocabBooleanLoading("levelTestAbandon", false);
                // The new test starts only after the server accepts the abandon; on error the user
                // stays here with a toast.
                pendingRunning = null;
                showStartTestDialog();
            }

            @Override
            public void onError(String message) {
                trackVocabBooleanLoading("levelTestAbandon", false);
                ToastUtils.showShort(TextUtils.isEmpty(message)
                        ? getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String message) {
                trackVocabBooleanLoading("levelTestAbandon", false);
                viewModel.getLoginOutLiveData().setValue(message);
            }
        });
    }

    private void showStartTestDialog() {
        // Repeated here because the abandon path reaches this method without passing through
        // onStartTestClicked.
        if (currentBook == null || currentBook.bookId == null) {
            ToastUtils.showShort("暂无可测词书");
            return;
        }

        trackVocabBooleanLoading("catalogUnits", true);
        catalogRepository.loadUnits(currentBook.bookId, new VocabCatalogRepository.UnitsCallback() {
            @Override
            public void onSuccess(List<EnglishWordCatalogUnitVo> units) {
                trackVocabBooleanLoading("catalogUnits", false);
                List<VocabLevelTestUnitAdapter.UnitGroup> groups = buildUnitGroups(units);
                // A book whose units all lack words or ids gets a toast instead of an empty
                // dialog.
                if (groups.isEmpty()) {
                    ToastUtils.showShort("暂无可测单元");
                    return;
                }
                // A null book name shows as "--" in the dialog and in analytics.
                String bookName = currentBook.bookName == null ? "--" : currentBook.bookName;
                startDialog.show(currentBook.bookId, bookName, groups, (bookId, unitIds, count) -> {
                    // Analytics fires on confirmation, before the quota check and before the test
                    // request.
                    VocabAnalytics.levelTestStart(bookName);
                    // The selected unit ids are copied into a primitive array for the start call.
                    long[] ids = new long[unitIds.size()];
                    for (int i = 0; i < unitIds.size(); i++) {
                        ids[i] = unitIds.get(i);
                    }
                    startLevelTestThenOpen(bookId, bookName, ids, count);
                });
            }

            @Override
            public void onError(String message) {
                trackVocabBooleanLoading("catalogUnits", false);
                ToastUtils.showShort(message);
            }

            @Override
            public void onLogout(String message) {
                trackVocabBooleanLoading("catalogUnits", false);
                viewModel.getLoginOutLiveData().setValue(message);
            }
        });
    }

    private void startLevelTestThenOpen(long bookId, String bookName, long[] unitIds, int questionCount) {
        // The start request runs inside the runnable passed to the quota helper.
        VocabQuotaHelper.checkLevelTest(this, bookId, () -> {
            trackVocabBooleanLoading("levelTestStart", true);
            viewModel.startLevelTest(bookId, unitIds, questionCount, bookName, new VocabReportRepository.LevelTestSessionCallback() {
                @Override
                public void onSuccess(LevelTestSession session) {
                    trackVocabBooleanLoading("levelTestStart", false);
                    // The session is checked in full here: null, a non-positive id, and missing or
                    // empty questions all show the error dialog.
                    if (session == null || session.testId <= 0 || session.questions == null || session.questions.isEmpty()) {
                        showStartErrorDialog(getString(R.string.vocab_error_load_failed));
                        return;
                    }
                    VocabNavigator.openLevelTestPracticeWithSession(VocabLevelTestActivity.this, session);
                }

                @Override
                public void onError(String message) {
                    trackVocabBooleanLoading("levelTestStart", false);
                    String tip = TextUtils.isEmpty(message)
                            ? getString(R.string.vocab_error_load_failed) : message;
                    showStartErrorDialog(tip);
                }

                @Override
                public void onLogout(String message) {
                    trackVocabBooleanLoading("levelTestStart", false);
                    viewModel.getLoginOutLiveData().setValue(message);
                }
            });
        });
    }

    private void showStartErrorDialog(String message) {
        // The click listener ignores the button index, so the dialog only reports the message.
        new ContentDialog(this,
                message,
                getString(R.string.vocab_level_test_start_error_confirm),
                getString(R.string.vocab_settings_cancel),
                index -> {
                }).show();
    }

    /**
     * Builds at most one group. Units with a null id, or whose hasWords is not TRUE (null counts
     * as false), are skipped. For example, units A (hasWords true, 30 words) and B (hasWords
     * false) give one group with one child labelled "30词". If no child survives, the list is
     * returned empty.
     */
    private List<VocabLevelTestUnitAdapter.UnitGroup> buildUnitGroups(List<EnglishWordCatalogUnitVo> units) {
        List<VocabLevelTestUnitAdapter.UnitGroup> groups = new ArrayList<>();
        if (units == null || units.isEmpty()) {
            return groups;
        }
        VocabLevelTestUnitAdapter.UnitGroup group =
                new VocabLevelTestUnitAdapter.UnitGroup("选择单元", true, true);
        for (EnglishWordCatalogUnitVo u : units) {
            if (u == null || u.unitId == null || !Boolean.TRUE.equals(u.hasWords)) {
                continue;
            }
            String wordCount = u.wordCount + "词";
            group.children.add(new VocabLevelTestUnitAdapter.UnitChild(
                    u.unitId, u.unitName, wordCount, true));
        }
        if (!group.children.isEmpty()) {
            groups.add(group);
        }
        return groups;
    }

    @Override
    protected void onDestroy() {
        // Showing dialogs are dismissed before destruction so their windows do not outlive the
        // activity.
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        if (resumeDialog != null && resumeDialog.isShowing()) {
            resumeDialog.dismiss();
        }
        super.onDestroy();
    }
}
