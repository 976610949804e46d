/*
 * Shows the end-of-practice summary: an optional completion panel (title, stats, reward points)
 * with a next-step button, then a two-column grid of every word in the group. The word list is
 * decoded from an intent extra, or, for a review summary with a server session id, fetched from
 * the study-record detail request, which can also overwrite the counts and catalog ids. The flags
 * showingIntro, retrySelectMode, fromReview and the two loading flags gate clicks and UI
 * refreshes, so updateActionUi and bindGuidanceTip do nothing while the intro panel is up. Outside
 * review, the primary button first turns on word selection and then launches learning with the
 * chosen words; in review it fetches the next batch or returns home.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabWordSelectBinding;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.WordSummary;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordDetailVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabLearnRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabReviewRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabStudyRecordRepository;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabWordSelectAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.util.VocabUnitWordListCodec;
import com.galtetix.launcher.ui.vocab.widget.VocabWordDetailDialog;

import java.util.Set;

import org.libpag.PAGView;

/**
 * 练习汇总页（P07）
 * <p>
 * 先展示完成页（标题、统计、积分），再展示全组单词网格，可选择未熟单词重新练习。
 */
public class VocabPracticeSummaryActivity extends VocabBaseActivity {

    /** 练习结束后倒计时「下一步」，点击或倒计时结束进入本页正文 */
    private static final int INTRO_COUNTDOWN_SECONDS = 3;
    /** 汇总页用 2 列网格展示全组单词（间距 20dp） */
    private static final int GRID_SPAN_COUNT = 2;
    /**
     * Gap between grid cells in dp; createGridSpacingDecoration converts it to pixels once, using
     * the screen density.
     */
    private static final int GRID_ITEM_SPACING_DP = 20;

    /**
     * Banner animation played over the intro panel. If setPath cannot load it, stopStreamerPag
     * hides the view instead of playing it.
     */
    private static final String PAG_SUMMARY_STREAMER = "assets://vocab/pag/streamer.pag";

    /**
     * Null until onCreate inflates it, which is why stopStreamerPag checks it before touching any
     * view.
     */
    private ActivityVocabWordSelectBinding binding;
    private VocabWordSelectAdapter adapter;
    private VocabWordDetailDialog wordDetailDialog;
    /**
     * One repository per request kind: wordbook add and remove here, the next review batch below,
     * and the record detail after that.
     */
    private final VocabLearnRepository learnRepository = new VocabLearnRepository();
    private final VocabReviewRepository reviewRepository = new VocabReviewRepository();
    private final VocabStudyRecordRepository studyRecordRepository = new VocabStudyRecordRepository();
    /**
     * Created lazily by ensureStreamerPagListener and removed and cleared by stopStreamerPag, so a
     * later play attaches a fresh listener rather than a second copy.
     */
    private PAGView.PAGViewListener streamerPagListener;
    /**
     * Bound to the main looper so countdown ticks run on the UI thread. Pending ticks are removed
     * whenever the intro ends and in onDestroy.
     */
    private final Handler introHandler = new Handler(Looper.getMainLooper());

    private String unitId;
    private String bookId;
    private String unitName;
    /**
     * Passed on unchanged when retrying; an empty or missing intent extra keeps this default.
     */
    private String listSource = "UNIT";
    private long learnSessionId;
    /**
     * Zero or less means there is no server review session. In that case the list comes from the
     * intent extra, and startNextReviewBatch shows a load error instead of making a request.
     */
    private long reviewApiSessionId;
    private boolean fromReview;
    private boolean hasNextGroup;
    private String reviewScopeLabel;
    /**
     * The three counts come from the intent and may be replaced by the record detail. wordTotal
     * falls back to the list size when it is not positive.
     */
    private int wordTotal;
    private int masteredCount;
    private int unmasteredCount;
    /**
     * Word ids preselected when retry selection starts. retryAvailable is true only outside
     * review, with unmastered words and a non-empty id array.
     */
    private String[] retryWordIds;
    private boolean retryAvailable;
    private boolean retrySelectMode;
    /**
     * Starts true so that updateActionUi calls made while onCreate is still building the list are
     * skipped until either the intro or the direct grid entry takes over.
     */
    private boolean showingIntro = true;
    private int rewardPoints;
    /**
     * Seconds shown on the intro button. showCompleteIntro resets it and introCountdownTick
     * decrements it.
     */
    private int introSecondsLeft = INTRO_COUNTDOWN_SECONDS;
    /**
     * Set while a nextBatch request is in flight. It blocks repeat requests and dims both buttons
     * to half alpha.
     */
    private boolean loadingNextBatch;
    /** 已收藏/撤收藏请求进行中（防重复点击） */
    private boolean wordbookUpdating;
    /** 复习记录详情加载中 */
    private boolean loadingReviewRecordDetail;

    /**
     * Fires once per second. Starting from 3, the first tick shows 2, the second shows 1, and the
     * third reaches 0 and calls onIntroCountdownFinished instead of reposting. It stops silently
     * once the intro is gone or the activity is finishing.
     */
    private final Runnable introCountdownTick = new Runnable() {
        @Override
        public void run() {
            if (!showingIntro || isFinishing()) {
                return;
            }
            introSecondsLeft--;
            if (introSecondsLeft <= 0) {
                onIntroCountdownFinished();
            } else {
                bindIntroNextButton();
                introHandler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // No layout id is returned here, because onCreate sets the content view from the view
        // binding itself.
        return View.NO_ID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabWordSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VocabAnalytics.pageView("P07-summary");

        adapter = new VocabWordSelectAdapter();
        adapter.setShowWrongCount(true);
        adapter.setShowWordbookStar(true);
        // Every selection change in the adapter refreshes the select-all icon and the retry button
        // count.
        adapter.setSelectionListener(this::updateActionUi);
        adapter.setOnItemClickListener(this::showWordDetail);
        adapter.setOnWordbookStarClickListener(this::onWordbookStarClick);
        // The grid uses GRID_SPAN_COUNT both here and in the spacing decoration, so the two must
        // stay equal.
        binding.rvWords.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT));
        binding.rvWords.addItemDecoration(createGridSpacingDecoration());
        binding.rvWords.setAdapter(adapter);

        binding.tvPageTitle.setVisibility(View.VISIBLE);
        binding.tvPageTitle.setText(R.string.vocab_practice_summary_title);
        binding.ivTabWordbook.setVisibility(View.VISIBLE);
        binding.ivTabWordbook.setOnClickListener(v ->
                VocabNavigator.openWordbook(this, "word"));
        wordDetailDialog = new VocabWordDetailDialog(this);
        wordDetailDialog.setOnLogoutListener(this::loginOut);
        // Keeps the grid star in step when the word's wordbook state is changed from inside the
        // detail dialog.
        wordDetailDialog.setOnWordbookChangedListener((wordId, inWordbook) ->
                adapter.updateWordbookState(wordId, inWordbook));

        unitId = getIntent().getStringExtra("vocab_extra_unit_id");
        bookId = getIntent().getStringExtra("vocab_extra_book_id");
        unitName = getIntent().getStringExtra("vocab_extra_unit_name");
        String source = getIntent().getStringExtra("vocab_extra_list_source");
        listSource = TextUtils.isEmpty(source) ? "UNIT" : source;
        // Set from the intent ids here. applyReviewRecordDetail sets it again after it fills any
        // missing ids.
        wordDetailDialog.setCatalog(bookId, unitId);

        // A row tap only toggles select-all in retry selection mode; in browse mode the row is
        // inert.
        binding.layoutSelectAll.setOnClickListener(v -> {
            if (retrySelectMode) {
                toggleSelectAll();
            }
        });
        binding.btnStartPractice.setOnClickListener(v -> onPrimaryAction());
        binding.btnCompleteNext.setOnClickListener(v -> onIntroNextClick());
        binding.ivBack.setOnClickListener(v -> finish());

        learnSessionId = getIntent().getLongExtra("vocab_extra_learn_session_id", 0L);
        reviewApiSessionId = getIntent().getLongExtra("vocab_extra_review_api_session_id", 0L);
        // Calling equals on the literal keeps a missing extra from throwing and treats it as
        // non-review.
        fromReview = "review"
                .equals(getIntent().getStringExtra("vocab_extra_summary_source"));
        hasNextGroup = getIntent().getBooleanExtra("vocab_extra_has_next_group", false);
        reviewScopeLabel = getIntent().getStringExtra("vocab_extra_review_scope_label");
        wordTotal = getIntent().getIntExtra("vocab_extra_word_total", 0);
        masteredCount = getIntent().getIntExtra("vocab_extra_mastered_count", 0);
        unmasteredCount = getIntent().getIntExtra("vocab_extra_unmastered_count", 0);
        rewardPoints = getIntent().getIntExtra("vocab_extra_reward_points", 0);
        retryWordIds = getIntent().getStringArrayExtra("vocab_extra_retry_word_ids");
        // Retry is never offered in review mode. It also needs a positive unmastered count and at
        // least one retry id.
        retryAvailable = !fromReview
                && unmasteredCount > 0
                && retryWordIds != null
                && retryWordIds.length > 0;

        // A review with a server session loads its list asynchronously. Otherwise the encoded list
        // is decoded and rendered right away, while showingIntro is still true, so the button
        // refresh inside renderWordList is skipped.
        if (fromReview && reviewApiSessionId > 0L) {
            loadReviewRecordDetailForList();
        } else {
            UnitWordList list = VocabUnitWordListCodec.decode(
                    getIntent().getStringExtra("vocab_extra_unit_word_list_json"));
            renderWordList(list);
        }

        // The intro panel and banner appear only when the caller asks for them; otherwise the grid
        // is shown at once.
        boolean showIntro = getIntent().getBooleanExtra("vocab_extra_show_practice_summary_intro", false);
        if (showIntro) {
            showCompleteIntro();
            playStreamerPag();
        } else {
            enterWordListDirectly();
        }
    }

    /** 复习汇总：单词列表来自学习记录详情接口 */
    private void loadReviewRecordDetailForList() {
        // Ignores repeat calls while a detail request is pending or when there is no session to
        // query.
        if (reviewApiSessionId <= 0L || loadingReviewRecordDetail) {
            return;
        }
        loadingReviewRecordDetail = true;
        studyRecordRepository.loadDetail(reviewApiSessionId,
                new VocabStudyRecordRepository.DetailCallback() {
                    @Override
                    public void onSuccess(EnglishWordRecordDetailVo vo) {
                        loadingReviewRecordDetail = false;
                        // Once the activity is finishing, the result is dropped without touching
                        // any views.
                        if (isFinishing()) {
                            return;
                        }
                        applyReviewRecordDetail(vo);
                    }

                    @Override
                    public void onError(String message) {
                        loadingReviewRecordDetail = false;
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.showShort(TextUtils.isEmpty(message)
                                ? getString(R.string.vocab_error_load_failed) : message);
                        // 兜底：使用上一页传入的单词列表
                        UnitWordList fallback = VocabUnitWordListCodec.decode(
                                getIntent().getStringExtra("vocab_extra_unit_word_list_json"));
                        // The fallback list is used only if it holds words. With nothing to show,
                        // the page closes only when the grid is already visible; during the intro
                        // the panel stays up.
                        if (fallback != null && fallback.words != null && !fallback.words.isEmpty()) {
                            renderWordList(fallback);
                        } else if (!showingIntro) {
                            finish();
                        }
                    }

                    @Override
                    public void onLogout(String message) {
                        // The flag is cleared before loginOut so the page is not left marked as
                        // loading.
                        loadingReviewRecordDetail = false;
                        loginOut(message);
                    }
                });
    }

    private void applyReviewRecordDetail(EnglishWordRecordDetailVo vo) {
        // A null detail or null session info keeps every value taken from the intent and still
        // builds the list from the detail.
        EnglishWordRecordDetailVo.SessionInfo info = vo == null ? null : vo.sessionInfo;
        if (info != null) {
            // wordTotal is replaced only by a positive server value, while the mastered and
            // unmastered counts are replaced whenever they are non-null, including zero.
            if (info.wordTotal != null && info.wordTotal > 0) {
                wordTotal = info.wordTotal;
            }
            if (info.masterCount != null) {
                masteredCount = info.masterCount;
            }
            if (info.unmasterCount != null) {
                unmasteredCount = info.unmasterCount;
            }
            // The name and ids only fill gaps, so intent values take priority. Numeric ids are
            // turned into strings only when positive.
            if (TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(info.unitName)) {
                unitName = info.unitName;
            }
            if (TextUtils.isEmpty(unitId) && info.unitId != null && info.unitId > 0L) {
                unitId = String.valueOf(info.unitId);
            }
            if (TextUtils.isEmpty(bookId) && info.bookId != null && info.bookId > 0L) {
                bookId = String.valueOf(info.bookId);
            }
            wordDetailDialog.setCatalog(bookId, unitId);
        }

        // The review scope label, when present, is used as the list title instead of the unit
        // name.
        String title = !TextUtils.isEmpty(reviewScopeLabel) ? reviewScopeLabel : unitName;
        UnitWordList list = VocabApiMapper.toPracticeSummaryWordListFromRecord(vo, unitId, title);
        renderWordList(list);
        // If the grid is already showing, the button and tip are refreshed here; during the intro
        // they are refreshed when the grid is entered.
        if (!showingIntro) {
            updateActionUi(null, adapter.getTotalCount());
            bindGuidanceTip();
        }
    }

    /**
     * Used when no intro is requested. It hides the panel and banner, shows the grid at once and
     * cancels any countdown.
     */
    private void enterWordListDirectly() {
        showingIntro = false;
        introHandler.removeCallbacks(introCountdownTick);
        binding.panelCompleteIntro.setVisibility(View.GONE);
        binding.pagSummaryStreamer.setVisibility(View.GONE);
        setWordListViewsVisible(true);
        // In browse mode the select-all row stays visible but its icon, label and total are
        // hidden.
        if (!retrySelectMode) {
            binding.ivSelectAll.setVisibility(View.GONE);
            binding.tvSelectAll.setVisibility(View.GONE);
            binding.tvTotalCount.setVisibility(View.GONE);
            binding.layoutSelectAll.setVisibility(View.VISIBLE);
        }
        updateActionUi(null, adapter.getTotalCount());
        bindGuidanceTip();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable never fires after destroy. The banner is
        // released and the dialog is dismissed before the base class tears down.
        introHandler.removeCallbacks(introCountdownTick);
        stopStreamerPag();
        if (wordDetailDialog != null) {
            wordDetailDialog.dismiss();
        }
        super.onDestroy();
    }

    private void playStreamerPag() {
        PAGView pagView = binding.pagSummaryStreamer;
        ensureStreamerPagListener(pagView);
        pagView.setVisibility(View.VISIBLE);
        // A false return means the file did not load, so the view is hidden instead of being
        // played.
        if (!pagView.setPath(PAG_SUMMARY_STREAMER)) {
            stopStreamerPag();
            return;
        }
        // Plays once from the first frame; the listener's onAnimationEnd then stops the banner and
        // hides it.
        pagView.setRepeatCount(1);
        pagView.setProgress(0);
        pagView.play();
    }

    /**
     * Returns early if a listener already exists, so the PAG view never gets two copies.
     */
    private void ensureStreamerPagListener(PAGView pagView) {
        if (streamerPagListener != null) {
            return;
        }
        streamerPagListener = new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView view) {
            }

            @Override
            public void onAnimationEnd(PAGView view) {
                stopStreamerPag();
            }

            @Override
            public void onAnimationCancel(PAGView view) {
            }

            @Override
            public void onAnimationRepeat(PAGView view) {
            }

            @Override
            public void onAnimationUpdate(PAGView view) {
            }
        };
        pagView.addListener(streamerPagListener);
    }

    /**
     * Can be called more than once: after the first call the listener is already null, and stop,
     * clearing the composition and hiding are repeated without harm.
     */
    private void stopStreamerPag() {
        if (binding == null) {
            return;
        }
        PAGView pagView = binding.pagSummaryStreamer;
        if (streamerPagListener != null) {
            pagView.removeListener(streamerPagListener);
            streamerPagListener = null;
        }
        pagView.stop();
        pagView.setComposition(null);
        pagView.setVisibility(View.GONE);
    }

    /**
     * Details open only while browsing the grid. During the intro nothing happens, and in
     * selection mode a tap changes the selection instead.
     */
    private void showWordDetail(WordSummary word) {
        if (showingIntro || retrySelectMode) {
            return;
        }
        if (word == null || TextUtils.isEmpty(word.wordId)) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        wordDetailDialog.show(word.wordId);
    }

    /** 汇总网格单词收藏：+收藏前校验配额 → addWordbook；已收藏 → removeWordbook */
    private void onWordbookStarClick(WordSummary word) {
        if (word == null || TextUtils.isEmpty(word.wordId)) {
            return;
        }
        if (wordbookUpdating) {
            return;
        }
        // The state is captured before the request, so every callback flips it relative to the
        // value the user saw when tapping.
        final boolean inWordbook = word.inWordbook;
        if (!inWordbook) {
            // Analytics is recorded only for adds, and before the quota check runs.
            VocabAnalytics.addWordbook(word.wordId, "P07-summary");
        }
        // Set before any request starts and cleared on every callback path and on the quota
        // check's second runnable, so one request at a time runs from this grid.
        wordbookUpdating = true;
        // The same key starts and stops the loading indicator, so each request's indicator is
        // matched to its end.
        String loadingKey = inWordbook ? "removeWordbook" : "addWordbook";
        VocabActivityHelper.trackRequestLoading(this, loadingKey, true);
        VocabLearnRepository.SimpleCallback callback = new VocabLearnRepository.SimpleCallback() {
            @Override
            public void onSuccess() {
                wordbookUpdating = false;
                VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, loadingKey, false);
                // A successful call means the state is now the reverse of the captured one: a
                // removed word becomes not in the wordbook, and an added word becomes in it.
                boolean nowInWordbook = !inWordbook;
                adapter.updateWordbookState(word.wordId, nowInWordbook);
                ToastUtils.showShort(nowInWordbook
                        ? R.string.vocab_wordbook_added
                        : R.string.vocab_wordbook_removed);
            }

            @Override
            public void onError(String message) {
                wordbookUpdating = false;
                VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, loadingKey, false);
                ToastUtils.showShort(message);
            }

            @Override
            public void onLogout(String message) {
                wordbookUpdating = false;
                VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, loadingKey, false);
                loginOut(message);
            }
        };

        if (inWordbook) {
            learnRepository.removeFromWordbook(this, word.wordId, callback);
        } else {
            // The first runnable performs the add using the page's bookId and unitId. The second
            // only resets the busy flag and the loading indicator, with no request made.
            VocabQuotaHelper.checkNewWord(this, word.wordId, () ->
                    learnRepository.addToWordbook(this, word.wordId, bookId, unitId, callback), () -> {
                wordbookUpdating = false;
                VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, loadingKey, false);
            });
        }
    }

    private RecyclerView.ItemDecoration createGridSpacingDecoration() {
        // Converts dp to px with rounding. For example, at density 2.0, 20 × 2.0 + 0.5 = 40.5
        // truncates to 40 px.
        final int spacingPx = (int) (GRID_ITEM_SPACING_DP * getResources().getDisplayMetrics().density + 0.5f);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Views with no adapter position, such as those being removed, get no offsets.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Splits each gap between neighbouring cells. With 40 px and 2 columns, column 0
                // gets left 0 and right 40 − 20 = 20, and column 1 gets left 20 and right 40 − 40
                // = 0. Each inner gap totals 20 + 20 = 40 and the outer edges get none. Only cells
                // from the second row on (pos ≥ 2) get top spacing.
                int column = pos % GRID_SPAN_COUNT;
                outRect.left = spacingPx * column / GRID_SPAN_COUNT;
                outRect.right = spacingPx - spacingPx * (column + 1) / GRID_SPAN_COUNT;
                if (pos >= GRID_SPAN_COUNT) {
                    outRect.top = spacingPx;
                }
            }
        };
    }

    private void renderWordList(UnitWordList list) {
        // An empty list is ignored while a review detail request is pending; otherwise the user is
        // told there are no words and the page closes.
        if (list == null || list.words == null || list.words.isEmpty()) {
            if (fromReview && loadingReviewRecordDetail) {
                return;
            }
            ToastUtils.showShort(R.string.vocab_empty_no_words);
            finish();
            return;
        }
        if (wordTotal <= 0) {
            wordTotal = list.words.size();
        }
        bindSummaryStats();
        // The list always renders in browse mode, with no default selection and selection turned
        // off. The select-all widgets stay hidden until enterRetrySelectMode shows them.
        adapter.setSelectUnmasteredByDefault(false);
        adapter.setSelectionEnabled(false);
        adapter.setItems(list.words);
        binding.ivSelectAll.setVisibility(View.GONE);
        binding.tvSelectAll.setVisibility(View.GONE);
        binding.tvTotalCount.setVisibility(View.GONE);
        updateActionUi(null, adapter.getTotalCount());
    }

    /**
     * Restarts the countdown at 3 and hides the grid views. Existing ticks are removed before one
     * is posted, so repeat calls never stack ticks.
     */
    private void showCompleteIntro() {
        showingIntro = true;
        introSecondsLeft = INTRO_COUNTDOWN_SECONDS;
        setWordListViewsVisible(false);
        binding.panelCompleteIntro.setVisibility(View.VISIBLE);
        bindCompleteIntroContent();
        bindIntroNextButton();
        introHandler.removeCallbacks(introCountdownTick);
        // No tick is posted in review mode, so the button label stays fixed and only a tap
        // advances.
        if (fromReview) {
            // 复习模式不自动倒计时，由用户手动点击进入下一步
            return;
        }
        introHandler.postDelayed(introCountdownTick, 1000L);
    }

    /**
     * In review mode a tap moves on to the next batch or returns home. Otherwise it skips the rest
     * of the countdown and shows the grid.
     */
    private void onIntroNextClick() {
        if (!showingIntro || isFinishing()) {
            return;
        }
        if (fromReview) {
            if (hasNextGroup) {
                // Taps are ignored while a batch request is in flight; the button is dimmed during
                // that time.
                if (loadingNextBatch) {
                    return;
                }
                introHandler.removeCallbacks(introCountdownTick);
                startNextReviewBatch();
            } else {
                VocabNavigator.backToHome(this);
            }
            return;
        }
        showWordListContent();
    }

    /**
     * The countdown only ever advances the non-review flow; review never posts ticks, and this
     * guard covers that too.
     */
    private void onIntroCountdownFinished() {
        if (!showingIntro || isFinishing()) {
            return;
        }
        if (fromReview) {
            return;
        }
        showWordListContent();
    }

    private void showWordListContent() {
        if (!showingIntro) {
            return;
        }
        // Review mode never switches from the intro panel to the grid through this path.
        if (fromReview) {
            return;
        }
        showingIntro = false;
        introHandler.removeCallbacks(introCountdownTick);
        binding.panelCompleteIntro.setVisibility(View.GONE);
        setWordListViewsVisible(true);
        if (!retrySelectMode) {
            binding.ivSelectAll.setVisibility(View.GONE);
            binding.tvSelectAll.setVisibility(View.GONE);
            binding.tvTotalCount.setVisibility(View.GONE);
            binding.layoutSelectAll.setVisibility(View.VISIBLE);
        }
        // An empty grid closes the page unless a review detail request may still fill it.
        if (adapter.getTotalCount() <= 0 && !loadingReviewRecordDetail) {
            ToastUtils.showShort(R.string.vocab_empty_no_words);
            finish();
            return;
        }
        updateActionUi(null, adapter.getTotalCount());
        bindGuidanceTip();
    }

    /**
     * Does nothing during the intro. Afterwards it shows the selection hint in retry mode and the
     * tap-for-details hint otherwise.
     */
    private void bindGuidanceTip() {
        if (showingIntro) {
            return;
        }
        binding.tvGuidance.setText(retrySelectMode
                ? R.string.vocab_practice_summary_tip_select
                : R.string.vocab_practice_summary_tip_detail);
    }

    /**
     * Shows or hides all grid-page views together. Callers then adjust the select-all widgets for
     * the current mode.
     */
    private void setWordListViewsVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        binding.ivOwl.setVisibility(vis);
        binding.llTips.setVisibility(vis);
        binding.tvUnitName.setVisibility(vis);
        binding.layoutSelectAll.setVisibility(vis);
        binding.rvWords.setVisibility(vis);
        binding.btnStartPractice.setVisibility(vis);
    }

    private void bindCompleteIntroContent() {
        binding.tvCompleteTitle.setText(buildCongratsTitle());
        // Review mode hides the stats line; the counts still appear above the grid through
        // bindSummaryStats.
        if (fromReview) {
            binding.tvCompleteStats.setVisibility(View.GONE);
        } else {
            binding.tvCompleteStats.setVisibility(View.VISIBLE);
            binding.tvCompleteStats.setText(buildSummaryStatsText());
        }
        // The reward row appears only for a positive point count.
        if (rewardPoints > 0) {
            binding.clRewardPoints.setVisibility(View.VISIBLE);
            binding.tvRewardPoints.setText(getString(R.string.vocab_practice_summary_reward, rewardPoints));
        } else {
            binding.clRewardPoints.setVisibility(View.GONE);
        }
    }

    private CharSequence buildCongratsTitle() {
        // A review with a further group uses a plain title with no highlight.
        if (fromReview && hasNextGroup) {
            return getString(R.string.vocab_practice_summary_congrats_review_next_group);
        }
        String highlight = getString(R.string.vocab_practice_summary_congrats_highlight);
        if (fromReview) {
            highlight = getString(R.string.vocab_practice_summary_congrats_highlight_review);
        }
        // 标题中的高亮关键词标为蓝色；复习模式替换为复习用关键词
        String full = getString(R.string.vocab_practice_summary_congrats);
        if (fromReview) {
            // In review mode the standard keyword inside the title is replaced with the review
            // keyword. If the chosen keyword is not found, start stays negative and no colour is
            // applied.
            full = full.replace(getString(R.string.vocab_practice_summary_congrats_highlight), highlight);
        }
        SpannableString span = new SpannableString(full);
        // Only the first occurrence of the keyword is coloured blue.
        int start = full.indexOf(highlight);
        if (start >= 0) {
            int end = start + highlight.length();
            span.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.vocab_blue)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private void bindIntroNextButton() {
        // Review mode shows a fixed label with no countdown. The next-group label is dimmed while
        // its request is loading.
        if (fromReview) {
            if (hasNextGroup) {
                binding.btnCompleteNext.setText(R.string.vocab_practice_summary_next_group);
                binding.btnCompleteNext.setAlpha(loadingNextBatch ? 0.5f : 1f);
            } else {
                binding.btnCompleteNext.setText(R.string.vocab_practice_summary_finish_review);
                binding.btnCompleteNext.setAlpha(1f);
            }
            return;
        }
        // The countdown label is clamped so it never shows a negative number.
        binding.btnCompleteNext.setText(getString(
                R.string.vocab_practice_summary_next_countdown, Math.max(introSecondsLeft, 0)));
        binding.btnCompleteNext.setAlpha(1f);
    }

    private void bindSummaryStats() {
        // Allows the stats text two full lines with no ellipsis, because it replaces the unit name
        // in this view.
        binding.tvUnitName.setMaxLines(2);
        binding.tvUnitName.setEllipsize(null);
        binding.tvUnitName.setText(buildSummaryStatsText());
    }

    /**
     * 汇总统计文本，“已熟”/“未熟”后的数字分别着色
     */
    private CharSequence buildSummaryStatsText() {
        // The format arguments are passed in the order total, mastered, unmastered.
        String text = getString(R.string.vocab_practice_summary_stats,
                wordTotal, masteredCount, unmasteredCount);
        SpannableString span = new SpannableString(text);
        applyCountColor(span, text, "\u5df2\u719f", masteredCount,
                R.color.vocab_wordbook_status_familiar_text);
        applyCountColor(span, text, "\u672a\u719f", unmasteredCount,
                R.color.vocab_tag_error_text);
        return span;
    }

    /** 在关键词后紧跟的数字上着色 */
    private void applyCountColor(SpannableString span, String text, String keyword,
                                 int count, int colorRes) {
        // Colours the number only if the digits of count start right after the keyword. For
        // example, with count 12 and the keyword followed by "12", the two characters after the
        // keyword are coloured; with any other layout nothing is coloured.
        String num = String.valueOf(count);
        int keywordStart = text.indexOf(keyword);
        if (keywordStart < 0) {
            return;
        }
        int numStart = keywordStart + keyword.length();
        // Stops before the comparison if the digits would run past the end of the text.
        if (numStart + num.length() > text.length()) {
            return;
        }
        if (!text.regionMatches(numStart, num, 0, num.length())) {
            return;
        }
        span.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(this, colorRes)),
                numStart, numStart + num.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Enables selection with the retry ids preselected and shows the select-all icon, label and
     * total count, then refreshes the button and the tip for selection mode.
     */
    private void enterRetrySelectMode() {
        retrySelectMode = true;
        adapter.setSelectionEnabled(true);
        adapter.setSelectedWordIds(retryWordIds);
        binding.ivSelectAll.setVisibility(View.VISIBLE);
        binding.tvSelectAll.setVisibility(View.VISIBLE);
        binding.tvSelectAll.setText(R.string.vocab_word_select_all);
        binding.tvTotalCount.setVisibility(View.VISIBLE);
        updateActionUi(null, adapter.getTotalCount());
        bindGuidanceTip();
    }

    private void toggleSelectAll() {
        // If every word is already selected this clears the selection; otherwise it selects them
        // all.
        boolean select = !adapter.isAllSelected();
        adapter.selectAll(select);
    }

    /**
     * Sets the primary button label and alpha for the current mode. The parameters match the
     * adapter's selection listener, but the selection itself is read back from the adapter.
     */
    private void updateActionUi(Set<String> selectedIds, int total) {
        if (showingIntro) {
            return;
        }
        // Review mode shows either next group or done, dimmed while a batch request is loading.
        if (fromReview) {
            binding.btnStartPractice.setText(hasNextGroup
                    ? R.string.vocab_practice_summary_next_group
                    : R.string.vocab_practice_summary_done);
            binding.btnStartPractice.setAlpha(loadingNextBatch ? 0.5f : 1f);
            return;
        }
        // The total label is updated only in selection mode, and only with a positive total.
        if (retrySelectMode && total > 0) {
            binding.tvTotalCount.setText(getString(R.string.vocab_word_select_total, total));
        }
        // Outside review there are three states: done when retry is unavailable, the start-retry
        // label before selection, and the retry label with the selected count, dimmed when the
        // count is 0.
        if (!retryAvailable) {
            binding.btnStartPractice.setText(R.string.vocab_practice_summary_done);
            binding.btnStartPractice.setAlpha(1f);
            return;
        }
        if (!retrySelectMode) {
            binding.btnStartPractice.setText(R.string.vocab_practice_summary_retry_start);
            binding.btnStartPractice.setAlpha(1f);
            return;
        }
        boolean allSelected = adapter.isAllSelected();
        binding.ivSelectAll.setImageResource(allSelected
                ? R.drawable.ic_vocab_wordbook_check_sele
                : R.drawable.ic_vocab_wordbook_check_unsele);
        int count = adapter.getSelectedCount();
        binding.btnStartPractice.setText(getString(R.string.vocab_practice_summary_retry, count));
        binding.btnStartPractice.setAlpha(count > 0 ? 1f : 0.5f);
    }

    /**
     * Does nothing during the intro. The checks run in order: review actions, then returning home
     * when no retry is possible, then entering selection, then launching the retry.
     */
    private void onPrimaryAction() {
        if (showingIntro) {
            return;
        }
        if (fromReview) {
            if (hasNextGroup) {
                startNextReviewBatch();
            } else {
                VocabNavigator.backToHome(this);
            }
            return;
        }
        if (!retryAvailable || unmasteredCount <= 0) {
            VocabNavigator.backToHome(this);
            return;
        }
        if (!retrySelectMode) {
            enterRetrySelectMode();
            return;
        }
        String[] selected = adapter.getSelectedWordIds();
        // An empty selection shows a toast and keeps the page open.
        if (selected.length == 0) {
            ToastUtils.showShort(R.string.vocab_practice_summary_retry_empty);
            return;
        }
        // Builds a list of only the selected words and makes the first one the starting word.
        UnitWordList filtered = new UnitWordList();
        filtered.unitId = unitId;
        filtered.unitName = unitName;
        filtered.words.addAll(adapter.getSelectedWords());
        if (!filtered.words.isEmpty()) {
            filtered.defaultWordId = filtered.words.get(0).wordId;
        }
        // Opens learning with the filtered list and this page's list source, then finishes so Back
        // does not return to this summary.
        VocabNavigator.openLearnWithWordList(this, unitId, bookId, unitName, filtered, listSource, true);
        finish();
    }

    /**
     * 调用 nextBatch 接口获取下一批复习单词，再跳转复习页
     */
    private void startNextReviewBatch() {
        // Returns while a request is in flight or when there is no session. The load-error toast
        // appears only in the no-session case; a repeat tap is ignored silently.
        if (loadingNextBatch || reviewApiSessionId <= 0L) {
            if (reviewApiSessionId <= 0L) {
                ToastUtils.showShort(R.string.vocab_error_load_failed);
            }
            return;
        }
        // The flag is set before both buttons are refreshed, so they dim before the request
        // starts.
        loadingNextBatch = true;
        updateActionUi(null, adapter.getTotalCount());
        bindIntroNextButton();
        VocabActivityHelper.trackRequestLoading(this, "reviewNextBatch", true);
        reviewRepository.nextBatch(reviewApiSessionId, reviewScopeLabel,
                new VocabReviewRepository.SessionCallback() {
                    @Override
                    public void onSuccess(ReviewSession session) {
                        loadingNextBatch = false;
                        VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, "reviewNextBatch", false);
                        // On success the review page opens with the new session and this page
                        // finishes.
                        VocabNavigator.openReviewWithSession(VocabPracticeSummaryActivity.this, session);
                        finish();
                    }

                    @Override
                    public void onEmpty() {
                        // When no batch is left, the page stays open, the buttons are restored and
                        // the user is told the review is complete.
                        loadingNextBatch = false;
                        VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, "reviewNextBatch", false);
                        updateActionUi(null, adapter.getTotalCount());
                        bindIntroNextButton();
                        ToastUtils.showShort(R.string.vocab_review_complete);
                    }

                    @Override
                    public void onError(String message) {
                        loadingNextBatch = false;
                        VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, "reviewNextBatch", false);
                        updateActionUi(null, adapter.getTotalCount());
                        bindIntroNextButton();
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onLogout(String message) {
                        loadingNextBatch = false;
                        VocabActivityHelper.trackRequestLoading(VocabPracticeSummaryActivity.this, "reviewNextBatch", false);
                        loginOut(message);
                    }
                });
    }
}
