/*
 * Runs the wordbook screen, which lists a user's saved words on the "word" tab and mistaken words
 * on the "wrong" tab. On the wrong tab, the list is further split into uncorrected and corrected
 * words. Each user choice (tab, correct status, category filter, date range, sort order or search
 * keyword) first updates a query parameter on VocabWordbookViewModel. It then leaves selection
 * mode, empties the adapter and calls loadList; the list and summary LiveData flow back through
 * renderList and renderSummary. Removal, filter-option loading and audio playback go through the
 * repository and VocabAudioPlayer directly, with callbacks that update the adapter and reload the
 * summary. Selection mode on the adapter drives the bottom button, which starts learning or
 * correction practice for the chosen words.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabWordbookBinding;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.WordbookFilterSelection;
import com.galtetix.launcher.ui.vocab.model.WordbookListState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookFilterOptionVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookSummaryVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabWordbookRepository;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabWordbookAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.ui.vocab.util.VocabAudioPlayer;
import com.galtetix.launcher.ui.vocab.util.VocabFormatUtil;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;
import com.galtetix.launcher.ui.vocab.util.VocabSettingsPrefs;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabWordbookViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabCalendarDropdownPopup;
import com.galtetix.launcher.ui.vocab.widget.VocabWordDetailDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabWordbookDateRangePicker;
import com.galtetix.launcher.ui.vocab.widget.VocabWordbookFilterPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.libpag.PAGView;

/**
 * Holds per-screen query state (type, correct status, dates, sort, filter) that must be pushed
 * into the view model before each loadList call, plus guard flags that keep duplicate requests
 * from starting.
 */
public class VocabWordbookActivity extends VocabBaseActivity {

    /**
     * Sort keys sent to the view model and stored in preferences; anything other than
     * SORT_ALPHABET is treated as time order when labels and popup indices are chosen.
     */
    private static final String SORT_TIME = "time";
    private static final String SORT_ALPHABET = "alphabet";

    private ActivityVocabWordbookBinding binding;
    private VocabWordbookViewModel viewModel;
    private VocabWordbookAdapter adapter;
    private final VocabAudioPlayer audioPlayer = new VocabAudioPlayer();
    /**
     * The PAG view currently animating for the playing audio; null when nothing animates. It is
     * compared by identity with recycled row views.
     */
    private PAGView activePlayPag;
    /**
     * Animation views indexed by audio segment; onSegmentStart looks up an entry by segment index,
     * and a miss stops the animation.
     */
    private final ArrayList<PAGView> playPagQueue = new ArrayList<>();
    private VocabWordDetailDialog wordDetailDialog;

    private final VocabWordbookRepository wordbookRepository = new VocabWordbookRepository();
    /**
     * Cached filter options for the current tab and correct status; cleared whenever either
     * changes, so the next filter tap fetches options again.
     */
    private final List<EnglishWordNotebookFilterOptionVo> filterOptions = new ArrayList<>();
    private VocabWordbookDateRangePicker dateRangePicker;
    private VocabCalendarDropdownPopup sortPopup;
    private VocabWordbookFilterPopup filterPopup;
    /**
     * A null or empty dateFrom/dateTo means no date restriction, shown as the "all dates" label.
     */
    private String dateFrom;
    private String dateTo;
    private String currentSortType = SORT_TIME;
    private WordbookFilterSelection currentFilter = WordbookFilterSelection.all();
    /**
     * Set while filter options are being fetched, so repeated taps do not start parallel requests.
     */
    private boolean filterOptionsLoading;
    /**
     * Set while a remove request is in flight; removeFromWordbook ignores further removals until a
     * callback clears it.
     */
    private boolean removingWord;

    /** 单词库当前 Tab：word 单词库 / wrong 错词库 */
    private String currentType = "word";
    /** 错词库内纠正状态：0 未纠正，1 已纠正 */
    private int wrongCorrectStatus = 0;

    /**
     * Display-only flags passed to the adapter; they do not change the query or trigger a reload.
     */
    private boolean hideEnglish;
    private boolean hideMeaning;

    /**
     * Counts shown in the tab labels, filled from the summary state; both start at zero until the
     * first summary arrives.
     */
    private int wordCount;
    private int wrongCount;
    /**
     * False until the first onResume has run, so the initial resume does not repeat the load
     * already started in onCreate.
     */
    private boolean wordbookResumeReady;

    /**
     * The content view comes from the view binding inflated in onCreate rather than from a layout
     * id.
     */
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVocabWordbookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(VocabWordbookViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P04");

        // Starts with no date range; the sort order is restored from preferences, so the choice
        // survives across visits.
        dateFrom = null;
        dateTo = null;
        currentSortType = VocabSettingsPrefs.getWordbookSortType();
        dateRangePicker = new VocabWordbookDateRangePicker(this);
        sortPopup = new VocabCalendarDropdownPopup(this);
        filterPopup = new VocabWordbookFilterPopup(this);
        wordDetailDialog = new VocabWordDetailDialog(this);
        // Both dialog callbacks feed back into this screen: a logout message goes into the shared
        // logout LiveData, and a removal made in the dialog updates the list.
        wordDetailDialog.setOnLogoutListener(msg -> viewModel.getLoginOutLiveData().setValue(msg));
        wordDetailDialog.setOnWordbookChangedListener(this::onWordbookChangedInDetail);

        // An optional intent extra picks the opening tab; when absent the screen opens on the
        // "word" tab.
        String extraType = getIntent().getStringExtra("vocab_extra_wordbook_type");
        if (extraType != null) {
            currentType = extraType;
        }

        adapter = new VocabWordbookAdapter();
        adapter.setWrongWordbookTab("wrong".equals(currentType));
        audioPlayer.setCallback(msg -> ToastUtils.showShort(msg));
        // Keeps the row animation in step with playback: each segment start animates the queued
        // view at that index, and any stop clears both the animation and the queue.
        audioPlayer.setPlaybackListener(new VocabAudioPlayer.PlaybackListener() {
            @Override
            public void onSegmentStart(int segmentIndex, int mappedIndex) {
                if (segmentIndex >= 0 && segmentIndex < playPagQueue.size()) {
                    startPlayPagAnimation(playPagQueue.get(segmentIndex));
                } else {
                    stopActivePlayPagAnimation();
                }
            }

            @Override
            public void onPlaybackStop() {
                stopActivePlayPagAnimation();
                playPagQueue.clear();
            }
        });
        adapter.setAudioPlayListener(new VocabWordbookAdapter.AudioPlayListener() {
            @Override
            public void onPlayAudio(EnglishWordNotebookItemVo item, PAGView playPag) {
                playWordAudio(item, playPag);
            }

            // A row view being recycled may be the one animating; stopping audio here keeps the
            // animation from running on a row that now shows another word.
            @Override
            public void onAudioViewRecycled(PAGView playPag) {
                if (activePlayPag == playPag) {
                    stopWordbookAudio();
                }
            }
        });
        adapter.setOnItemClickListener(this::showWordDetail);
        adapter.setRemoveListener(this::removeFromWordbook);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvWordbook.setLayoutManager(layoutManager);
        binding.rvWordbook.setAdapter(adapter);
        // Infinite scroll: only downward scrolls count, and loadMore fires once the last visible
        // position is within three of the end. For example, with 20 items it fires at position 17
        // or later.
        binding.rvWordbook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0) return;
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (lastVisible >= layoutManager.getItemCount() - 3) {
                    viewModel.loadMore();
                }
            }
        });
        adapter.setSelectionListener(selected -> updateSelectLearnButton(selected.size()));

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTabWord.setOnClickListener(v -> switchTab("word"));
        binding.tvTabWrong.setOnClickListener(v -> switchTab("wrong"));
        binding.btnCorrectStatusCorrected.setOnClickListener(v -> switchWrongCorrectStatus(1));
        binding.btnCorrectStatusUncorrected.setOnClickListener(v -> switchWrongCorrectStatus(0));
        binding.btnFilterAll.setOnClickListener(v -> showFilterPopup());
        binding.btnDateRange.setOnClickListener(v -> showDateRangeDialog());
        binding.btnSort.setOnClickListener(v -> showSortPopup());
        binding.btnHideEn.setOnClickListener(v -> toggleHideEnglish());
        binding.btnHideCn.setOnClickListener(v -> toggleHideMeaning());
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });
        // First tap enters selection mode. Later taps act on the selection: the wrong tab starts
        // correction practice with the selected ids, and the word tab maps the entries to a
        // UnitWordList and opens learning. An empty selection, or one that maps to no words, only
        // shows a toast.
        binding.btnSelectLearn.setOnClickListener(v -> {
            if (!adapter.isSelectionMode()) {
                adapter.setSelectionMode(true);
                updateSelectLearnButton(0);
                ToastUtils.showShort("请选择单词");
                return;
            }
            List<EnglishWordNotebookItemVo> selected = adapter.getSelectedEntries();
            if (selected.isEmpty()) {
                ToastUtils.showShort("请先选择单词");
                return;
            }
            if ("wrong".equals(currentType)) {
                startCorrectionPractice(selected);
                return;
            }
            UnitWordList list = VocabApiMapper.toUnitWordListFromWordbook(selected);
            if (list.words.isEmpty()) {
                ToastUtils.showShort("请先选择单词");
                return;
            }
            VocabNavigator.openLearnFromWordbook(this, list);
        });
        binding.btnCancelSelect.setOnClickListener(v -> {
            adapter.setSelectionMode(false);
            updateSelectLearnButton(0);
        });
        // Syncs every control with the initial state before any data arrives, so labels and tab
        // styles are correct even if loading fails.
        updateSelectLearnButton(0);
        updateDateRangeButtonText();
        updateSortButtonText();
        updateTabStyle();
        updateCorrectStatusUi();
        refreshTabCountText();

        // Query parameters must reach the view model before the first loadList; otherwise that
        // load would use the view model's own defaults.
        viewModel.setDateRange(dateFrom, dateTo);
        viewModel.setSortType(currentSortType);
        applyCorrectStatusForCurrentTab();
        viewModel.summaryState.observe(this, this::renderSummary);
        viewModel.listState.observe(this, this::renderList);
        viewModel.loadMoreError.observe(this, msg -> {
            if (msg != null) {
                ToastUtils.showShort(msg);
            }
        });
        viewModel.loadList(currentType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, which directly follows onCreate's load. On later resumes only
        // the wrong tab leaves selection mode and reloads its list.
        if (!wordbookResumeReady) {
            wordbookResumeReady = true;
            return;
        }
        if ("wrong".equals(currentType)) {
            adapter.setSelectionMode(false);
            updateSelectLearnButton(0);
            viewModel.loadList(currentType);
        }
    }

    /**
     * Collects the string ids of the selected entries, skipping null entries and null word ids. If
     * nothing usable remains, it shows a toast instead of navigating.
     */
    private void startCorrectionPractice(List<EnglishWordNotebookItemVo> selected) {
        ArrayList<String> ids = new ArrayList<>();
        for (EnglishWordNotebookItemVo item : selected) {
            if (item != null && item.wordId != null) {
                ids.add(String.valueOf(item.wordId));
            }
        }
        if (ids.isEmpty()) {
            ToastUtils.showShort("请先选择单词");
            return;
        }
        VocabNavigator.openCorrectionPractice(this, ids.toArray(new String[0]));
    }

    /**
     * Stops any playing audio before opening the detail dialog. The proficiency label passed to
     * the dialog comes from VocabFormatUtil.isNotebookMastered on the list entry.
     */
    private void showWordDetail(EnglishWordNotebookItemVo item) {
        if (item == null || item.wordId == null) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        stopWordbookAudio();
        String proficiency = VocabFormatUtil.isNotebookMastered(item) ? "已熟" : "未熟";
        wordDetailDialog.show(String.valueOf(item.wordId), proficiency);
    }

    /**
     * Only a removal seen while on the word tab changes this screen: the row is dropped locally,
     * the empty state appears when none remain, and the summary is reloaded so the tab count
     * updates. Additions are ignored.
     */
    private void onWordbookChangedInDetail(String wordId, boolean added) {
        if (!added && "word".equals(currentType)) {
            adapter.removeItemByWordId(wordId);
            if (adapter.getItemCountCached() == 0) {
                showEmptyState(true);
            }
            viewModel.loadSummary();
        }
    }

    /**
     * Rejects entries without an audio URL. Otherwise it resets any previous animation and queue,
     * queues this row's view as segment 0, and starts playback; the animation itself starts from
     * the onSegmentStart callback.
     */
    private void playWordAudio(EnglishWordNotebookItemVo item, PAGView playPag) {
        if (item == null || TextUtils.isEmpty(item.audioUrl)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        if (playPag != null) {
            playPagQueue.add(playPag);
        }
        audioPlayer.play(item.audioUrl);
    }

    /**
     * Stops the previous animation only when a different view takes over, so re-entering the same
     * view does not restart it twice.
     */
    private void startPlayPagAnimation(PAGView playPag) {
        if (activePlayPag != null && activePlayPag != playPag) {
            VocabPlayAudioPagHelper.stop(activePlayPag);
        }
        activePlayPag = playPag;
        if (playPag != null) {
            VocabPlayAudioPagHelper.start(playPag);
        }
    }

    private void stopActivePlayPagAnimation() {
        if (activePlayPag != null) {
            VocabPlayAudioPagHelper.stop(activePlayPag);
            activePlayPag = null;
        }
    }

    /**
     * Clears the queue before stopping so that late segment callbacks cannot find a view to
     * animate.
     */
    private void stopWordbookAudio() {
        playPagQueue.clear();
        stopActivePlayPagAnimation();
        audioPlayer.stop();
    }

    /**
     * Removal works only on the word tab, and only one request at a time. Every callback clears
     * the in-flight flag and the loading indicator. On success the row is removed locally rather
     * than the list being reloaded, and the summary is refreshed for the tab count.
     */
    private void removeFromWordbook(EnglishWordNotebookItemVo item) {
        if (item == null || item.wordId == null) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        if (!"word".equals(currentType) || removingWord) {
            return;
        }
        String wordId = String.valueOf(item.wordId);
        removingWord = true;
        VocabActivityHelper.trackRequestLoading(this, "wordbookRemove", true);
        wordbookRepository.removeWord(this, wordId, currentType, new VocabWordbookRepository.SimpleCallback() {
            @Override
            public void onSuccess() {
                removingWord = false;
                VocabActivityHelper.trackRequestLoading(VocabWordbookActivity.this, "wordbookRemove", false);
                ToastUtils.showShort(R.string.vocab_wordbook_removed);
                adapter.removeItemByWordId(wordId);
                if (adapter.getItemCountCached() == 0) {
                    showEmptyState(true);
                }
                viewModel.loadSummary();
            }

            @Override
            public void onError(String message) {
                removingWord = false;
                VocabActivityHelper.trackRequestLoading(VocabWordbookActivity.this, "wordbookRemove", false);
                ToastUtils.showShort(TextUtils.isEmpty(message)
                        ? getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String message) {
                removingWord = false;
                VocabActivityHelper.trackRequestLoading(VocabWordbookActivity.this, "wordbookRemove", false);
                viewModel.getLoginOutLiveData().setValue(message);
            }
        });
    }

    /**
     * The picker opens on today for any unset bound. Confirming a range stores it, relabels the
     * button, and restarts the list from an empty adapter.
     */
    private void showDateRangeDialog() {
        String start = TextUtils.isEmpty(dateFrom) ? VocabWordbookDateRangePicker.today() : dateFrom;
        String end = TextUtils.isEmpty(dateTo) ? VocabWordbookDateRangePicker.today() : dateTo;
        dateRangePicker.show(start, end, (from, to) -> {
            dateFrom = from;
            dateTo = to;
            updateDateRangeButtonText();
            viewModel.setDateRange(dateFrom, dateTo);
            adapter.setSelectionMode(false);
            // Emptying the adapter before loadList makes renderList treat the next loading state
            // as a first load (item count 0), so the full loading indicator appears instead of
            // stale rows.
            adapter.setItems(null);
            viewModel.loadList(currentType);
        });
    }

    /**
     * A tap while the popup is showing closes it. Cached options open it at once. Otherwise
     * options are fetched once, with the in-flight flag blocking duplicates.
     */
    private void showFilterPopup() {
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        if (!filterOptions.isEmpty()) {
            openFilterPopup();
            return;
        }
        if (filterOptionsLoading) {
            return;
        }
        filterOptionsLoading = true;
        VocabActivityHelper.trackRequestLoading(this, "wordbookFilter", true);
        // The option request depends on the tab: the wrong tab sends 2 with the current correct
        // status, and the word tab sends 1 with no status.
        int filterType = "wrong".equals(currentType) ? 2 : 1;
        Integer correctStatus = filterType == 2 ? wrongCorrectStatus : null;
        wordbookRepository.loadFilterOptions(this, filterType, correctStatus,
                new VocabWordbookRepository.FilterOptionsCallback() {
                    @Override
                    public void onSuccess(List<EnglishWordNotebookFilterOptionVo> options) {
                        filterOptionsLoading = false;
                        VocabActivityHelper.trackRequestLoading(VocabWordbookActivity.this, "wordbookFilter", false);
                        filterOptions.clear();
                        if (options != null) {
                            filterOptions.addAll(options);
                        }
                        // A successful response with no options is handled like a failure, and the
                        // popup does not open.
                        if (filterOptions.isEmpty()) {
                            ToastUtils.showShort(R.string.vocab_error_load_failed);
                            return;
                        }
                        openFilterPopup();
                    }

                    @Override
                    public void onError(String message) {
                        filterOptionsLoading = false;
                        VocabActivityHelper.trackRequestLoading(VocabWordbookActivity.this, "wordbookFilter", false);
                        ToastUtils.showShort(TextUtils.isEmpty(message)
                                ? getString(R.string.vocab_error_load_failed) : message);
                    }

                    @Override
                    public void onLogout(String message) {
                        filterOptionsLoading = false;
                        VocabActivityHelper.trackRequestLoading(VocabWordbookActivity.this, "wordbookFilter", false);
                        viewModel.getLoginOutLiveData().setValue(message);
                    }
                });
    }

    private void openFilterPopup() {
        // A null selection from the popup falls back to the "all" selection, so currentFilter is
        // never null after a choice.
        filterPopup.show(binding.btnFilterAll, filterOptions, currentFilter, selection -> {
            currentFilter = selection != null ? selection : WordbookFilterSelection.all();
            updateFilterButtonText();
            viewModel.setCatalogFilter(currentFilter);
            adapter.setSelectionMode(false);
            adapter.setItems(null);
            viewModel.loadList(currentType);
        });
    }

    private void updateFilterButtonText() {
        String label = currentFilter != null && !TextUtils.isEmpty(currentFilter.label)
                ? currentFilter.label
                : getString(R.string.vocab_wordbook_filter_all);
        binding.tvFilterLabel.setText(label);
    }

    private void updateDateRangeButtonText() {
        if (TextUtils.isEmpty(dateFrom) || TextUtils.isEmpty(dateTo)) {
            binding.btnDateRange.setText(R.string.vocab_wordbook_date_all);
        } else {
            binding.btnDateRange.setText(VocabWordbookDateRangePicker.formatDisplay(dateFrom, dateTo));
        }
    }

    /**
     * Tapping the active tab does nothing. A real switch drops the cached filter options, resets
     * the wrong tab to uncorrected, restyles the controls and pushes the new correct status before
     * reloading.
     */
    private void switchTab(String type) {
        if (currentType.equals(type)) return;
        currentType = type;
        filterOptions.clear();
        if ("wrong".equals(type)) {
            wrongCorrectStatus = 0;
        }
        adapter.setWrongWordbookTab("wrong".equals(type));
        adapter.setSelectionMode(false);
        adapter.setItems(null);
        updateTabStyle();
        updateCorrectStatusUi();
        updateSelectLearnButton(0);
        applyCorrectStatusForCurrentTab();
        viewModel.loadList(currentType);
    }

    /**
     * Only meaningful on the wrong tab. A change invalidates the cached filter options, because
     * they are fetched per correct status.
     */
    private void switchWrongCorrectStatus(int status) {
        if (!"wrong".equals(currentType) || wrongCorrectStatus == status) {
            return;
        }
        wrongCorrectStatus = status;
        filterOptions.clear();
        updateCorrectStatusUi();
        applyCorrectStatusForCurrentTab();
        adapter.setSelectionMode(false);
        adapter.setItems(null);
        viewModel.loadList(currentType);
    }

    /**
     * The word tab sends a null status, so a status left over from the wrong tab does not restrict
     * word-tab queries.
     */
    private void applyCorrectStatusForCurrentTab() {
        if ("wrong".equals(currentType)) {
            viewModel.setCorrectStatus(wrongCorrectStatus);
        } else {
            viewModel.setCorrectStatus(null);
        }
    }

    /**
     * The wrong-count badge on rows shows only for uncorrected wrong words. Entering the corrected
     * view ends any active selection, because selection actions are hidden there.
     */
    private void updateCorrectStatusUi() {
        boolean wrongTab = "wrong".equals(currentType);
        binding.layoutCorrectStatus.setVisibility(wrongTab ? View.VISIBLE : View.GONE);
        adapter.setShowWrongCount(wrongTab && wrongCorrectStatus == 0);
        if (wrongTab && wrongCorrectStatus == 1 && adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            updateSelectLearnButton(0);
        }
        updateSelectActionsVisibility();
        if (!wrongTab) {
            return;
        }
        boolean uncorrectedSelected = wrongCorrectStatus == 0;
        int activeColor = ContextCompat.getColor(this, R.color.vocab_blue);
        int inactiveColor = ContextCompat.getColor(this, R.color.vocab_text_secondary);
        binding.tvCorrectStatusUncorrected.setTextColor(uncorrectedSelected ? activeColor : inactiveColor);
        binding.tvCorrectStatusCorrected.setTextColor(uncorrectedSelected ? inactiveColor : activeColor);
        binding.indicatorCorrectStatusUncorrected.setVisibility(
                uncorrectedSelected ? View.VISIBLE : View.INVISIBLE);
        binding.indicatorCorrectStatusCorrected.setVisibility(
                uncorrectedSelected ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Selection actions are hidden only on the wrong tab's corrected view (status 1).
     */
    private boolean canShowSelectActions() {
        return !"wrong".equals(currentType) || wrongCorrectStatus != 1;
    }

    /**
     * Reads the current visibility of the empty layout, so showEmptyState must set that visibility
     * before calling here.
     */
    private void updateSelectActionsVisibility() {
        boolean showEmpty = binding.layoutEmpty.getRoot().getVisibility() == View.VISIBLE;
        binding.layoutSelectActions.setVisibility(
                !showEmpty && canShowSelectActions() ? View.VISIBLE : View.GONE);
    }

    /**
     * The keyword is trimmed, and a blank keyword becomes null so the search filter is cleared.
     * Focus is dropped after the search is submitted.
     */
    private void performSearch() {
        String keyword = binding.etSearch.getText() != null
                ? binding.etSearch.getText().toString().trim() : "";
        viewModel.setKeyword(TextUtils.isEmpty(keyword) ? null : keyword);
        adapter.setSelectionMode(false);
        adapter.setItems(null);
        viewModel.loadList(currentType);
        binding.etSearch.clearFocus();
    }

    private void toggleHideMeaning() {
        hideMeaning = !hideMeaning;
        adapter.setHideMeaning(hideMeaning);
        updateHideToggleUi(binding.tvHideCn, binding.ivHideCnEye, hideMeaning,
                R.string.vocab_wordbook_show_cn, R.string.vocab_wordbook_hide_cn);
    }

    private void toggleHideEnglish() {
        hideEnglish = !hideEnglish;
        adapter.setHideEnglish(hideEnglish);
        updateHideToggleUi(binding.tvHideEn, binding.ivHideEnEye, hideEnglish,
                R.string.vocab_wordbook_show_en, R.string.vocab_wordbook_hide_en);
    }

    /**
     * When content is hidden, the label switches to the matching "show" text with the active color
     * and the open-eye icon. Otherwise it shows the "hide" text with the close-eye icon.
     */
    private void updateHideToggleUi(TextView textView, ImageView eyeView, boolean hidden,
                                    int showRes, int hideRes) {
        textView.setText(hidden ? showRes : hideRes);
        textView.setTextColor(ContextCompat.getColor(this,
                hidden ? R.color.vocab_blue : R.color.vocab_calendar_reviewed));
        eyeView.setImageResource(hidden
                ? R.drawable.ic_vocab_wordbook_eye_open : R.drawable.ic_vocab_wordbook_eye_close);
    }

    /**
     * Popup index 0 is time order and 1 is alphabetical, matching the order of the labels list.
     * Picking the current order returns early without a reload.
     */
    private void showSortPopup() {
        List<String> labels = Arrays.asList(
                getString(R.string.vocab_wordbook_sort_time_desc),
                getString(R.string.vocab_wordbook_sort_alphabet_asc));
        int selected = SORT_ALPHABET.equals(currentSortType) ? 1 : 0;
        sortPopup.show(binding.btnSort, labels, selected, index -> {
            String sortType = index == 1 ? SORT_ALPHABET : SORT_TIME;
            if (sortType.equals(currentSortType)) {
                return;
            }
            currentSortType = sortType;
            VocabSettingsPrefs.setWordbookSortType(sortType);
            updateSortButtonText();
            viewModel.setSortType(currentSortType);
            adapter.setSelectionMode(false);
            adapter.setItems(null);
            viewModel.loadList(currentType);
        }, 148);
    }

    private void updateSortButtonText() {
        int resId = SORT_ALPHABET.equals(currentSortType)
                ? R.string.vocab_wordbook_sort_alphabet_asc
                : R.string.vocab_wordbook_sort_time_desc;
        binding.tvSortLabel.setText(resId);
    }

    /**
     * The order of checks matters. A loading state with no rows shows the loading indicator and
     * stops. An empty result clears everything. An error toasts and shows the empty view only when
     * no rows exist. Data replaces the rows on a fresh load and is appended on a page load.
     */
    private void renderList(VocabUiState<WordbookListState> state) {
        if (state == null) return;
        // The loading indicator tracks only first loads. A page load while rows are visible leaves
        // it off and falls through to the remaining checks.
        trackVocabBooleanLoading("list",
                state.loading && adapter.getItemCountCached() == 0);
        if (state.loading && adapter.getItemCountCached() == 0) return;
        if (state.empty) {
            adapter.setSelectionMode(false);
            adapter.setItems(null);
            showEmptyState(true);
            return;
        }
        if (state.error != null) {
            showEmptyState(adapter.getItemCountCached() == 0);
            ToastUtils.showShort(state.error);
            return;
        }
        if (state.data != null) {
            WordbookListState data = state.data;
            showEmptyState(false);
            if (data.append) {
                adapter.appendItems(data.entries);
            } else {
                // A fresh, non-append load leaves selection mode, because the previously selected
                // entries may no longer be in the list.
                adapter.setSelectionMode(false);
                adapter.setItems(data.entries);
            }
        }
    }

    private void renderSummary(VocabUiState<EnglishWordNotebookSummaryVo> state) {
        // Only a completed, successful summary updates the counts. A null total or uncorrected
        // count becomes 0.
        if (state == null || state.loading || state.data == null || state.error != null) return;
        wordCount = state.data.totalCount != null ? state.data.totalCount : 0;
        wrongCount = state.data.uncorrectedCount != null ? state.data.uncorrectedCount : 0;
        refreshTabCountText();
    }

    /**
     * In selection mode the cancel button appears, and the main button gets a 12dp start margin
     * (36px at density 3) and a label built with the selected count. Outside selection mode the
     * label depends on the tab.
     */
    private void updateSelectLearnButton(int selectedCount) {
        boolean selectionMode = adapter.isSelectionMode();
        binding.slCancelSelect.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) binding.slSelectLearn.getLayoutParams();
        int marginStart = selectionMode ? Math.round(12f * getResources().getDisplayMetrics().density) : 0;
        // Layout params are reassigned only when the margin actually changes, which avoids a
        // layout request on every selection change.
        if (params.getMarginStart() != marginStart) {
            params.setMarginStart(marginStart);
            binding.slSelectLearn.setLayoutParams(params);
        }
        if (!selectionMode) {
            binding.btnSelectLearn.setText("wrong".equals(currentType)
                    ? R.string.vocab_btn_select_correct : R.string.vocab_btn_select_learn);
            return;
        }
        boolean wrongTab = "wrong".equals(currentType);
        binding.btnSelectLearn.setText(getString(wrongTab
                ? R.string.vocab_word_select_start_correct : R.string.vocab_word_select_start,
                selectedCount));
    }

    /**
     * Toggles between the empty layout and the list, then rechecks the selection actions, which
     * are hidden while the empty layout shows. The empty hint text depends on the tab.
     */
    private void showEmptyState(boolean show) {
        binding.layoutEmpty.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rvWordbook.setVisibility(show ? View.GONE : View.VISIBLE);
        updateSelectActionsVisibility();
        if (show) {
            int emptyHintRes = "wrong".equals(currentType)
                    ? R.string.vocab_empty_wrong_wordbook : R.string.vocab_empty_wordbook;
            binding.layoutEmpty.tvEmpty.setText(emptyHintRes);
        }
    }

    private void refreshTabCountText() {
        binding.tvTabWord.setText(getString(R.string.vocab_wordbook_tab_word_count, wordCount));
        binding.tvTabWrong.setText(getString(R.string.vocab_wordbook_tab_wrong_count, wrongCount));
    }

    private void updateTabStyle() {
        styleTab(binding.tvTabWord, "word".equals(currentType), true);
        styleTab(binding.tvTabWrong, "wrong".equals(currentType), false);
    }

    /**
     * Builds a pill-shaped half for each tab. Corner radii come in pairs in the order top-left,
     * top-right, bottom-right, bottom-left, so the left tab rounds only its outer left corners and
     * the right tab its outer right corners. At 18dp and density 2, the radius is 36px.
     */
    private void styleTab(BLTextView textView, boolean selected, boolean left) {
        float radius = 18f * getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        if (left) {
            drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        }

        int strokeColor = ContextCompat.getColor(this, R.color.vocab_wordbook_toolbar_stroke);
        int activeColor = ContextCompat.getColor(this, R.color.vocab_blue);
        int selectedText = ContextCompat.getColor(this, R.color.vocab_white);
        int unselectedText = ContextCompat.getColor(this, R.color.vocab_text_secondary);

        // A selected tab gets a solid active fill with white text. An unselected tab gets a white
        // fill, a 1dp stroke and secondary-colored text.
        if (selected) {
            drawable.setColor(activeColor);
            textView.setTextColor(selectedText);
        } else {
            drawable.setColor(selectedText);
            drawable.setStroke(Math.round(1f * getResources().getDisplayMetrics().density), strokeColor);
            textView.setTextColor(unselectedText);
        }
        textView.setBackground(drawable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on touch-down, so the keyboard closes once per gesture rather than on every
        // move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lands outside its on-screen
     * bounds. The comparisons are strict, so a touch exactly on an edge, such as rawX equal to
     * left, counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * Dismisses the dialog and releases the audio player before super.onDestroy, so no playback or
     * animation callbacks outlive the screen.
     */
    @Override
    protected void onDestroy() {
        if (wordDetailDialog != null) {
            wordDetailDialog.dismiss();
        }
        stopWordbookAudio();
        audioPlayer.release();
        super.onDestroy();
    }
}
