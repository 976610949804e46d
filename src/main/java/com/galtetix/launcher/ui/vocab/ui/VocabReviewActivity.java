/*
 * Drives a two-step vocabulary review screen made of a multiple-choice step and a spelling step,
 * both fed by a ReviewSession that VocabReviewViewModel publishes through sessionState. onCreate
 * either restores a session from JSON passed in the intent or starts a new review from plan and
 * schedule ids. Each session emission goes through renderSession, which picks the step panel,
 * binds the current question and starts a 30-second countdown when there is a question. Answering
 * has two phases: a tap or a spelling confirm reveals the result locally with sound and animation,
 * and only the next-question buttons send the answer and the elapsed time to the view model. One
 * main-thread Handler runs both the session clock and the question countdown, and the activity
 * opens a summary screen and finishes when the view model reports completion.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabReviewBinding;
import com.galtetix.launcher.databinding.IncludeVocabReviewStepBinding;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCompleteVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabPracticeOptionAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.ui.vocab.util.VocabAudioPlayer;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;
import com.galtetix.launcher.ui.vocab.util.VocabPracticeVideoHelper;
import com.galtetix.launcher.ui.vocab.util.VocabSpellingInputState;
import com.galtetix.launcher.ui.vocab.util.VocabSpellingSlotRenderer;
import com.galtetix.launcher.ui.vocab.util.VocabWordbookButtonHelper;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabReviewViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabExitConfirmDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabSpellKeyboardView;
import com.galtetix.launcher.ui.vocab.widget.VocabWordDetailDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabWordVideoDialog;
import com.galtetix.launcher.util.MediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.libpag.PAGView;

/**
 * 对应 P03 复习（认写模式）。
 */
public class VocabReviewActivity extends VocabBaseActivity {

    /**
     * Starting value of the per-question countdown. When it reaches zero the current question is
     * revealed as unanswered.
     */
    private static final int QUESTION_COUNTDOWN_SECONDS = 30;
    private static final String PAG_ANSWER_CORRECT = "assets://vocab/pag/answer_correct.pag";
    private static final String PAG_ANSWER_WRONG = "assets://vocab/pag/answer_wrong.pag";
    /**
     * Step values in display order. The index of session.currentStep in this array drives step
     * highlighting and the track fill, and the value "写" alone selects the spelling panel
     * everywhere else.
     */
    private static final String[] REVIEW_STEP_ORDER = {"认", "写"};

    private ActivityVocabReviewBinding binding;
    private VocabReviewViewModel viewModel;
    private VocabPracticeOptionAdapter optionAdapter;
    private VocabWordDetailDialog wordDetailDialog;
    private VocabWordVideoDialog wordVideoDialog;
    private VocabExitConfirmDialog exitConfirmDialog;

    /**
     * Seconds shown by the session clock. It is seeded once from the session, then incremented by
     * timerTick and written back into the session data.
     */
    private int elapsedSeconds;
    private boolean timerStarted;
    /**
     * Set after the first non-null session reaches seedElapsedFromSession, even when the session
     * carried no time, so later emissions never overwrite the running clock.
     */
    private boolean elapsedSeeded;
    /**
     * Index and id of the tapped option. They are reset to -1 and null per question, and to -1 and
     * an empty string on a choice timeout.
     */
    private int selectedOptionIndex = -1;
    private String selectedOptionId;
    /**
     * Guards for each step: once true, further taps, keystrokes and timeouts are ignored until the
     * next question is bound. Submitting is refused while false.
     */
    private boolean choiceAnswered;
    private boolean writeAnswered;
    /**
     * Shared by timerTick and questionCountdownTick, so both run on the main thread and can be
     * cancelled independently with removeCallbacks.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final VocabSpellingInputState writeSpellingState = new VocabSpellingInputState();
    /**
     * Raw typed letters. The spelling state is rebuilt from the whole buffer after every change
     * instead of being edited incrementally.
     */
    private final StringBuilder writeSpellBuffer = new StringBuilder();
    /**
     * Play-button views indexed by audio segment. The playback listener animates the view at the
     * segment index and stops animating for any index outside this list.
     */
    private final List<PAGView> playPagQueue = new ArrayList<>();
    private final VocabAudioPlayer audioPlayer = new VocabAudioPlayer();
    private PAGView activePlayPag;
    private boolean activePlayPagUseStyle1;
    private com.galtetix.launcher.ui.vocab.model.Question currentChoiceQuestion;
    private com.galtetix.launcher.ui.vocab.model.Question currentWriteQuestion;
    private final VocabWordbookButtonHelper wordbookButtonHelper =
        new VocabWordbookButtonHelper(this, "reviewWordbook");
    private String reviewBookId;
    private String reviewUnitId;

    /**
     * Copied from the session on each render. They decide whether the next button reads as next
     * step or next question.
     */
    private int reviewWordDone;
    private int reviewWordTotal;
    private boolean questionCountdownRunning;
    private int questionCountdownLeft;
    private boolean questionTimeoutHandled;

    /**
     * Counts down once per second while questionCountdownRunning is true. The flag check drops a
     * tick that was already queued when the countdown stopped or the activity is finishing.
     */
    private final Runnable questionCountdownTick = new Runnable() {
        @Override
        public void run() {
            if (!questionCountdownRunning || isFinishing()) {
                return;
            }
            questionCountdownLeft--;
            // At zero the text is pinned to 0 and no further tick is posted, so the timeout
            // handler runs exactly once per countdown.
            if (questionCountdownLeft <= 0) {
                bindQuestionCountdownText(0);
                handleQuestionCountdownTimeout();
                return;
            }
            bindQuestionCountdownText(questionCountdownLeft);
            timerHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * Keeps ticking every second until stopTimer. It writes the new total into the live session
     * object in place, so the view model's current value carries the latest elapsed time.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            VocabUiState<ReviewSession> state = viewModel.sessionState.getValue();
            if (state != null && state.data != null) {
                state.data.elapsedSeconds = elapsedSeconds;
            }
            updateTimerText();
            timerHandler.postDelayed(this, 1000L);
        }
    };

    /**
     * The layout is inflated through view binding in onCreate rather than through this id.
     */
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Everything bound below must exist before the sessionState observer is registered,
        // because renderSession touches the dialogs, the wordbook helper and the option adapter.
        viewModel = new ViewModelProvider(this).get(VocabReviewViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P03");
        setupStepLabels();
        setupOptionList();

        wordDetailDialog = new VocabWordDetailDialog(this);
        wordDetailDialog.setOnLogoutListener(message -> viewModel.getLoginOutLiveData().setValue(message));
        // Keeps the toolbar wordbook button in step when the word is added or removed from inside
        // the detail dialog.
        wordDetailDialog.setOnWordbookChangedListener((wordId, inWb) ->
            wordbookButtonHelper.applyWordbookState(wordId, inWb));
        wordbookButtonHelper.setViews(binding.ivAddWordbook, binding.tvAddWordbook);
        wordbookButtonHelper.setLogoutListener(message -> viewModel.getLoginOutLiveData().setValue(message));
        wordbookButtonHelper.setCatalog(
            getIntent().getStringExtra("vocab_extra_book_id"),
            getIntent().getStringExtra("vocab_extra_unit_id"));
        wordDetailDialog.setCatalog(
            getIntent().getStringExtra("vocab_extra_book_id"),
            getIntent().getStringExtra("vocab_extra_unit_id"));
        // Initial catalog ids from the intent. applyCatalogFromSession overrides them when a
        // session carries its own book or unit.
        reviewBookId = getIntent().getStringExtra("vocab_extra_book_id");
        reviewUnitId = getIntent().getStringExtra("vocab_extra_unit_id");

        binding.ivBack.setOnClickListener(v -> confirmExitReview());
        binding.btnAddWordbook.setOnClickListener(v -> wordbookButtonHelper.toggle());
        binding.panelRecognize.ivPlayWord.setOnClickListener(v -> playChoiceWordAudio());
        binding.panelRecognize.btnAnalysis.setOnClickListener(v -> showChoiceWordDetail());
        binding.panelRecognize.btnVideo.setOnClickListener(v -> openChoiceVideo());
        binding.panelWrite.btnVideo.setOnClickListener(v -> openWriteVideo());
        binding.panelWrite.btnAnalysis.setOnClickListener(v -> showWriteWordDetail());
        binding.panelWrite.ivPlayWord.setOnClickListener(v -> playWriteWordAudio());
        binding.panelWrite.btnSubmit.setOnClickListener(v -> revealWriteAnswer());
        binding.panelWrite.btnNextQuestion.setOnClickListener(v -> submitWriteAnswer());

        VocabPlayAudioPagHelper.bindIdle(binding.panelRecognize.ivPlayWord);
        VocabPlayAudioPagHelper.bindIdle(binding.panelWrite.ivPlayWord);
        setupSpellKeyboard();

        audioPlayer.setCallback(message -> ToastUtils.showShort(message));
        // Links audio segments to play-button animations: segment N animates playPagQueue[N] when
        // present, anything else stops the active animation, and a full stop clears the queue.
        audioPlayer.setPlaybackListener(new VocabAudioPlayer.PlaybackListener() {
            @Override
            public void onSegmentStart(int segmentIndex, int segmentCount) {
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

        // Started before any session arrives, so the clock shows 00:00 until
        // seedElapsedFromSession replaces it with the session's stored time.
        startTimer();
        viewModel.sessionState.observe(this, this::renderSession);
        viewModel.actionLoading.observe(this, loading ->
            trackVocabBooleanLoading("submit", loading));
        viewModel.reviewCompleted.observe(this, this::openReviewSummaryThenFinish);

        // A restored session is used only when it parses and has a positive apiSessionId.
        // Otherwise a fresh review is requested below.
        String restoreJson = getIntent().getStringExtra("vocab_extra_review_session_json");
        if (!TextUtils.isEmpty(restoreJson)) {
            ReviewSession session = GsonUtils.fromJson(restoreJson, ReviewSession.class);
            if (session != null && session.apiSessionId > 0) {
                String extraScope = getIntent().getStringExtra("vocab_extra_review_scope_label");
                // Fills an empty book name from the scope label extra, then fills an empty
                // scopeLabel from the book name first and the extra second, so the unit title has
                // a value when either source has one.
                if (TextUtils.isEmpty(session.bookName) && !TextUtils.isEmpty(extraScope)) {
                    session.bookName = extraScope;
                }
                if (TextUtils.isEmpty(session.scopeLabel)) {
                    session.scopeLabel = !TextUtils.isEmpty(session.bookName)
                        ? session.bookName
                        : extraScope;
                }
                applyCatalogFromSession(session);
                viewModel.restoreSession(session);
                // Returning here skips startReview, so a restored session never also starts a new
                // review.
                return;
            }
        }

        // Missing ids default to 0 and are passed on unchanged to the view model.
        long planId = getIntent().getLongExtra("vocab_extra_review_plan_id", 0);
        long scheduleId = getIntent().getLongExtra("vocab_extra_review_schedule_id", 0);
        String scopeLabel = getIntent().getStringExtra("vocab_extra_review_scope_label");
        viewModel.startReview(planId, scheduleId, scopeLabel);
    }

    /**
     * Session values win over intent extras only when present: a bookId above zero or a non-empty
     * unitId. The resulting pair is pushed to both the wordbook helper and the detail dialog so
     * their catalog calls match the current session.
     */
    private void applyCatalogFromSession(ReviewSession session) {
        if (session.bookId > 0) {
            reviewBookId = String.valueOf(session.bookId);
        }
        if (!TextUtils.isEmpty(session.unitId)) {
            reviewUnitId = session.unitId;
        }
        wordbookButtonHelper.setCatalog(reviewBookId, reviewUnitId);
        wordDetailDialog.setCatalog(reviewBookId, reviewUnitId);
    }

    /**
     * Builds the summary from the completion result plus the current session. The title prefers
     * bookName and falls back to scopeLabel. When there is neither a server session id nor any
     * word to show, it only toasts and finishes.
     */
    private void openReviewSummaryThenFinish(EnglishWordReviewCompleteVo vo) {
        VocabUiState<ReviewSession> currentState = viewModel.sessionState.getValue();
        ReviewSession currentSession = currentState != null ? currentState.data : null;
        long apiSessionId = currentSession != null ? currentSession.apiSessionId : 0L;
        String unitTitle = currentSession != null
            ? (!TextUtils.isEmpty(currentSession.bookName) ? currentSession.bookName : currentSession.scopeLabel)
            : null;
        UnitWordList summaryList = VocabApiMapper.toReviewSummaryWordList(vo, unitTitle);
        if (apiSessionId <= 0 && (summaryList.words == null || summaryList.words.isEmpty())) {
            ToastUtils.showShort(R.string.vocab_review_complete);
            finish();
            return;
        }
        int wordCount = summaryList.words != null ? summaryList.words.size() : 0;
        int masterCount = vo != null && vo.masterCount != null ? vo.masterCount : 0;
        // Missing counts fall back: no unmastered count is derived from the word list, for example
        // 12 words with 9 mastered gives 3, and the result never drops below zero.
        int unmasterCount = vo != null && vo.unmasteredCount != null ? vo.unmasteredCount : Math.max(0, wordCount - masterCount);
        int rewardPoints = vo != null && vo.rewardPoints != null ? vo.rewardPoints : 0;
        VocabNavigator.openReviewSummary(
            this,
            summaryList,
            apiSessionId,
            vo != null && Boolean.TRUE.equals(vo.hasNextGroup),
            unitTitle,
            wordCount,
            masterCount,
            unmasterCount,
            rewardPoints,
            true);
        // The activity finishes after the summary is opened on both paths, so returning never
        // lands back on a completed review.
        finish();
    }

    /**
     * Cancels both handler loops before tearing down views and audio, so no tick or playback
     * callback reaches a destroyed screen. The queue is cleared before stopping the animation so a
     * late segment callback finds nothing to animate.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        stopQuestionCountdown();
        stopAnswerResultPag(binding.panelRecognize.ivAnswerResult);
        stopAnswerResultPag(binding.panelWrite.ivAnswerResult);
        if (wordDetailDialog != null) {
            wordDetailDialog.dismiss();
        }
        if (wordVideoDialog != null) {
            wordVideoDialog.dismiss();
        }
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }
        playPagQueue.clear();
        stopActivePlayPagAnimation();
        audioPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        confirmExitReview();
    }

    /**
     * Leaves at once when there is no session or it is COMPLETED or EMPTY. Otherwise it asks for
     * confirmation through one lazily created dialog and ignores repeat requests while that dialog
     * is showing.
     */
    private void confirmExitReview() {
        VocabUiState<ReviewSession> state = viewModel.sessionState.getValue();
        ReviewSession session = state == null ? null : state.data;
        if (session == null
            || "COMPLETED".equals(session.status)
            || "EMPTY".equals(session.status)) {
            VocabNavigator.backToHome(this);
            return;
        }
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new VocabExitConfirmDialog(this);
        }
        if (exitConfirmDialog.isShowing()) {
            return;
        }
        exitConfirmDialog.show(R.string.vocab_exit_confirm_review_message, new VocabExitConfirmDialog.OnActionListener() {
            @Override
            public void onConfirmExit() {
                VocabNavigator.backToHome(VocabReviewActivity.this);
            }

            // Choosing to continue keeps the review as it is.
            @Override
            public void onContinue() {
            }
        });
    }

    /**
     * Options sit in a two-column grid. A tap records the selection and reveals the answer
     * immediately, while the next-question button is what sends it.
     */
    private void setupOptionList() {
        optionAdapter = new VocabPracticeOptionAdapter();
        optionAdapter.setOnOptionClickListener((selectedIndex, selectedId) -> {
            selectedOptionId = selectedId;
            selectedOptionIndex = selectedIndex;
            revealChoiceAnswer(selectedIndex);
        });
        binding.panelRecognize.rvOptions.setLayoutManager(
            new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        binding.panelRecognize.rvOptions.setAdapter(optionAdapter);
        binding.panelRecognize.btnNextQuestion.setOnClickListener(v -> submitChoiceAnswer());
    }

    private void setupStepLabels() {
        bindStepLabel(R.id.step_recognize, getString(R.string.vocab_review_step_recognize));
        bindStepLabel(R.id.step_write, getString(R.string.vocab_review_step_write));
    }

    /**
     * Each step indicator is an included layout found by id. When no view has that id, the label
     * is left alone.
     */
    private void bindStepLabel(int includeId, String label) {
        View root = binding.getRoot().findViewById(includeId);
        if (root == null) {
            return;
        }
        IncludeVocabReviewStepBinding stepBinding = IncludeVocabReviewStepBinding.bind(root);
        stepBinding.tvStepLabel.setText(label);
    }

    /**
     * Ignored until the choice is revealed. A null id is sent as an empty string, which is also
     * what a timeout leaves behind.
     */
    private void submitChoiceAnswer() {
        if (!choiceAnswered) {
            return;
        }
        showChoiceNextButton(false);
        String answer = selectedOptionId == null ? "" : selectedOptionId;
        submitReviewAnswer(answer, selectedOptionIndex);
    }

    /**
     * The countdown is stopped before the answer goes out, so a tick cannot fire a timeout for the
     * question being submitted.
     */
    private void submitReviewAnswer(String answer, int selectedOption) {
        stopQuestionCountdown();
        viewModel.submitAnswer(answer, selectedOption, currentElapsedCostMs());
    }

    /**
     * Converts the session clock, not a per-question time, to milliseconds and clamps to int
     * range, for example 125 s gives 125000. The clamp only matters beyond roughly 2,147,483 s.
     */
    private int currentElapsedCostMs() {
        long elapsedMs = Math.max(0, elapsedSeconds) * 1000L;
        return (int) Math.min(elapsedMs, Integer.MAX_VALUE);
    }

    /**
     * Stopping first removes any pending tick, so two tick chains never run at once and decrement
     * twice per second.
     */
    private void startQuestionCountdown() {
        stopQuestionCountdown();
        questionTimeoutHandled = false;
        questionCountdownLeft = QUESTION_COUNTDOWN_SECONDS;
        questionCountdownRunning = true;
        setQuestionCountdownVisible(true);
        bindQuestionCountdownText(questionCountdownLeft);
        // The first decrement happens one second after start, so the label shows 30 for a full
        // second.
        timerHandler.postDelayed(questionCountdownTick, 1000L);
    }

    private void stopQuestionCountdown() {
        questionCountdownRunning = false;
        timerHandler.removeCallbacks(questionCountdownTick);
        setQuestionCountdownVisible(false);
    }

    /**
     * Both panels carry their own countdown label, and they are always shown, hidden and updated
     * together.
     */
    private void setQuestionCountdownVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.panelRecognize.tvQuestionCountdown.setVisibility(visibility);
        binding.panelWrite.tvQuestionCountdown.setVisibility(visibility);
    }

    private void bindQuestionCountdownText(int seconds) {
        binding.panelRecognize.tvQuestionCountdown.setText(String.valueOf(seconds));
        binding.panelWrite.tvQuestionCountdown.setText(String.valueOf(seconds));
    }

    private CharSequence formatQuestionCountdown(int seconds) {
        String text = String.valueOf(seconds);
        SpannableString spannable = new SpannableString(text);
        int lastDigitIndex = text.length() - 1;
        if (lastDigitIndex > 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, lastDigitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannable.setSpan(
            new RelativeSizeSpan(0.55f),
            lastDigitIndex,
            text.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * Runs at most once per countdown because of questionTimeoutHandled, which only
     * startQuestionCountdown clears. The step comes from the current session, and a step that is
     * already answered is left as it is.
     */
    private void handleQuestionCountdownTimeout() {
        if (questionTimeoutHandled || isFinishing()) {
            return;
        }
        questionTimeoutHandled = true;
        questionCountdownRunning = false;
        timerHandler.removeCallbacks(questionCountdownTick);
        setQuestionCountdownVisible(false);
        VocabUiState<ReviewSession> state = viewModel.sessionState.getValue();
        String step = state != null && state.data != null ? state.data.currentStep : null;
        if ("写".equals(step)) {
            if (writeAnswered) {
                return;
            }
            revealWriteAnswerOnTimeout();
            return;
        }
        if (choiceAnswered) {
            return;
        }
        revealChoiceAnswerOnTimeout();
    }

    /**
     * Marks the question answered with no selection: -1 tells the adapter nothing was picked,
     * analytics records a wrong answer, and the selection is set to "" and -1 so the later submit
     * sends an empty answer.
     */
    private void revealChoiceAnswerOnTimeout() {
        if (currentChoiceQuestion == null || choiceAnswered) {
            return;
        }
        choiceAnswered = true;
        int correctIndex = currentChoiceQuestion.resolveCorrectOptionIndex();
        optionAdapter.revealAnswer(-1, correctIndex);
        VocabAnalytics.reviewAnswer(currentChoiceQuestion.wordId, false, 0);
        showChoiceResultImage(true, false);
        showChoiceNextButton(true);
        selectedOptionId = "";
        selectedOptionIndex = -1;
    }

    /**
     * Reveals the spelling step as wrong without checking the typed letters. The submit then sends
     * the composed letters only if every slot was filled, otherwise an empty string.
     */
    private void revealWriteAnswerOnTimeout() {
        if (writeAnswered) {
            return;
        }
        writeAnswered = true;
        hideSpellKeyboard();
        if (currentWriteQuestion != null) {
            VocabAnalytics.reviewAnswer(currentWriteQuestion.wordId, false, 0);
        }
        showWriteResultImage(true, false);
        showWriteNextButton(true);
        setWriteSubmitVisible(false);
        // Re-rendered after writeAnswered is set, so the slots switch to their answered look and
        // lose the tap-to-open-keyboard listener.
        renderSpellingSlots();
    }

    /**
     * Empty and error states stop the countdown and hide the main panel. A data state with
     * COMPLETED status also stops the countdown but keeps the last question on screen. Every other
     * data emission rebinds the current question, which resets the answered flags and restarts the
     * countdown.
     */
    private void renderSession(VocabUiState<ReviewSession> state) {
        trackVocabUiStateLoading("session", state);
        if (state == null) {
            return;
        }
        if (state.empty) {
            stopQuestionCountdown();
            showEmpty(true, getString(R.string.vocab_empty_no_review));
            return;
        }
        if (state.error != null) {
            stopQuestionCountdown();
            showEmpty(true, state.error);
            ToastUtils.showShort(state.error);
            return;
        }
        if (state.data == null) {
            return;
        }
        showEmpty(false, null);
        ReviewSession session = state.data;
        applyCatalogFromSession(session);
        // Seeding happens before the COMPLETED check, so even a finished session's stored time
        // reaches the clock once.
        seedElapsedFromSession(session);
        if ("COMPLETED".equals(session.status)) {
            stopQuestionCountdown();
            return;
        }

        String unitTitle = !TextUtils.isEmpty(session.bookName)
            ? session.bookName
            : (TextUtils.isEmpty(session.scopeLabel) ? "" : session.scopeLabel);
        binding.tvCurrentUnit.setText(
            getString(R.string.vocab_label_current_review_unit, unitTitle));
        // Prefers wordTotal and falls back to totalCount, floored at zero.
        int total = session.wordTotal > 0 ? session.wordTotal : Math.max(session.totalCount, 0);

        reviewWordDone = Math.max(0, session.wordDone);
        reviewWordTotal = total;
        refreshNextQuestionButtonLabels();

        // The shown index is words done plus one, capped at the total when a total exists. For
        // example, done 10 of total 10 shows 10/10, and done 3 with total 0 shows 4/0.
        int currentWordIndex = reviewWordDone + 1;
        if (total > 0) {
            currentWordIndex = Math.min(currentWordIndex, total);
        }
        binding.tvProgress.setText(
            getString(R.string.vocab_label_practice_progress, currentWordIndex, total));
        updateReviewSteps(session.currentStep);
        switchStepPanel(session.currentStep);
        bindQuestion(session.currentQuestion, session.currentStep);
        wordbookButtonHelper.onWordChanged(session.currentQuestion != null
            ? session.currentQuestion.wordId : null);
    }

    /**
     * The message replaces the empty text only when non-empty, so a null or empty message keeps
     * whatever text was already there.
     */
    private void showEmpty(boolean emptyVisible, String message) {
        int emptyVis = emptyVisible ? View.VISIBLE : View.GONE;
        int mainVis = emptyVisible ? View.GONE : View.VISIBLE;
        binding.ivEmpty.setVisibility(emptyVis);
        binding.tvEmpty.setVisibility(emptyVis);
        binding.panelMain.setVisibility(mainVis);
        binding.llReviewSteps.getRoot().setVisibility(mainVis);
        if (emptyVisible && !TextUtils.isEmpty(message)) {
            binding.tvEmpty.setText(message);
        }
    }

    /**
     * Both panels are hidden first so exactly one is visible. Any value other than "写", including
     * null, shows the choice panel and closes the spelling keyboard.
     */
    private void switchStepPanel(String currentStep) {
        binding.panelRecognize.getRoot().setVisibility(View.GONE);
        binding.panelWrite.getRoot().setVisibility(View.GONE);
        if ("写".equals(currentStep)) {
            binding.panelWrite.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.panelRecognize.getRoot().setVisibility(View.VISIBLE);
            hideSpellKeyboard();
        }
    }

    /**
     * Minutes are not wrapped into hours, for example 125 gives 02:05 and 6000 gives 100:00.
     */
    private String formatElapsed(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Runs only once per start, and resets to zero only if no session time has been seeded yet.
     */
    private void startTimer() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        if (!elapsedSeeded) {
            elapsedSeconds = 0;
        }
        updateTimerText();
        timerHandler.postDelayed(timerTick, 1000L);
    }

    /**
     * Prefers elapsedSeconds and falls back to durationMs in whole seconds, for example 90500 ms
     * gives 90. The value is written back into the session so the tick keeps adding to it.
     */
    private void seedElapsedFromSession(ReviewSession session) {
        if (elapsedSeeded) {
            return;
        }
        // 用会话时长接续计时，而非从 00:00 重新累计。
        int fromSession = session.elapsedSeconds > 0
            ? session.elapsedSeconds
            : (int) (Math.max(0, session.durationMs) / 1000L);
        if (fromSession > 0) {
            elapsedSeconds = fromSession;
            session.elapsedSeconds = fromSession;
            updateTimerText();
        }
        elapsedSeeded = true;
    }

    private void stopTimer() {
        timerHandler.removeCallbacks(timerTick);
        timerStarted = false;
    }

    private void updateTimerText() {
        String prefix = getString(R.string.vocab_label_practice_elapsed_prefix);
        String time = formatElapsed(elapsedSeconds);
        SpannableString span = new SpannableString(prefix + time);
        int blue = ContextCompat.getColor(this, R.color.vocab_blue);
        span.setSpan(new ForegroundColorSpan(blue), prefix.length(),
            prefix.length() + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvTimer.setText(span);
    }

    /**
     * Steps at or before the current index are drawn as active, so on the second step both pills
     * are highlighted.
     */
    private void updateReviewSteps(String currentStep) {
        int currentIndex = getReviewStepIndex(currentStep);
        highlightStep(R.id.step_recognize, 0, currentIndex);
        highlightStep(R.id.step_write, 1, currentIndex);
        updateStepTrackFill(currentIndex);
    }

    /**
     * Null and unknown step values map to index 0, the first step.
     */
    private int getReviewStepIndex(String currentStep) {
        if (currentStep == null) {
            return 0;
        }
        for (int i = 0; i < REVIEW_STEP_ORDER.length; i++) {
            if (REVIEW_STEP_ORDER[i].equals(currentStep)) {
                return i;
            }
        }
        return 0;
    }

    private void highlightStep(int includeId, int stepIndex, int currentStepIndex) {
        View root = binding.getRoot().findViewById(includeId);
        if (root == null) {
            return;
        }
        IncludeVocabReviewStepBinding stepBinding = IncludeVocabReviewStepBinding.bind(root);
        // A 14 dp corner radius converted to pixels for the current screen density.
        float radius = 14f * getResources().getDisplayMetrics().density;
        // Completed and current steps get a left-to-right gradient with white text. Later steps
        // get a plain white pill with secondary text.
        if (stepIndex <= currentStepIndex) {
            stepBinding.tvStepLabel.setBackground(createPillGradient(
                Color.parseColor("#4F9FFF"),
                Color.parseColor("#8020FF"),
                radius));
            stepBinding.tvStepLabel.setTextColor(ContextCompat.getColor(this, R.color.vocab_white));
        } else {
            stepBinding.tvStepLabel.setBackground(createPillSolid(
                ContextCompat.getColor(this, R.color.vocab_white),
                radius));
            stepBinding.tvStepLabel.setTextColor(ContextCompat.getColor(this, R.color.vocab_text_secondary));
        }
    }

    private GradientDrawable createPillSolid(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }

    private GradientDrawable createPillGradient(int startColor, int endColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * Posted so the track has been laid out and has a width. With no width yet it leaves the fill
     * untouched. With two steps, index 0 gives the 8 px minimum fill and index 1 gives the full
     * track width.
     */
    private void updateStepTrackFill(int currentStepIndex) {
        binding.llReviewSteps.viewStepTrack.post(() -> {
            int trackWidth = binding.llReviewSteps.viewStepTrack.getWidth();
            if (trackWidth <= 0) {
                return;
            }
            int maxIndex = REVIEW_STEP_ORDER.length - 1;
            int fillWidth = maxIndex > 0
                ? Math.max(8, Math.round(trackWidth * currentStepIndex / (float) maxIndex))
                : trackWidth;
            ViewGroup.LayoutParams params = binding.llReviewSteps.viewStepProgressFill.getLayoutParams();
            params.width = fillWidth;
            binding.llReviewSteps.viewStepProgressFill.setLayoutParams(params);
        });
    }

    /**
     * Clears any previous selection and stops word audio before binding, then starts the countdown
     * only when there is a question to answer.
     */
    private void bindQuestion(com.galtetix.launcher.ui.vocab.model.Question question, String currentStep) {
        selectedOptionId = null;
        selectedOptionIndex = -1;
        stopWordAudioPlayback();

        if ("写".equals(currentStep)) {
            bindWriteQuestion(question);
        } else {
            bindChoiceQuestion(question);
        }
        if (question != null) {
            startQuestionCountdown();
        } else {
            stopQuestionCountdown();
        }
    }

    /**
     * Resets the choice step before binding. A null question leaves the adapter with no options
     * and hides the wrong-count badge. Otherwise it shows the spelling, phonetic row, options and
     * video button for the word.
     */
    private void bindChoiceQuestion(com.galtetix.launcher.ui.vocab.model.Question question) {
        choiceAnswered = false;
        selectedOptionId = null;
        selectedOptionIndex = -1;
        currentChoiceQuestion = question;
        showChoiceNextButton(false);
        showChoiceResultImage(false, false);
        if (question == null) {
            optionAdapter.setOptions(null);
            VocabPracticeVideoHelper.bindVideoButton(binding.panelRecognize.btnVideo, question);
            bindWrongCount(binding.panelRecognize.tvWrongCount, 0);
            return;
        }

        binding.panelRecognize.tvStep.setText(R.string.vocab_practice_prompt_meaning);
        binding.panelRecognize.rowWord.setVisibility(View.VISIBLE);
        binding.panelRecognize.tvWord.setText(question.spelling);
        bindWrongCount(binding.panelRecognize.tvWrongCount, question.wrongCount);

        if (TextUtils.isEmpty(question.phonetic)) {
            binding.panelRecognize.rowPhonetic.setVisibility(View.GONE);
        } else {
            binding.panelRecognize.rowPhonetic.setVisibility(View.VISIBLE);
            binding.panelRecognize.tvPhonetic.setText(formatPhonetic(question.phonetic));
        }

        optionAdapter.setOptions(question.options);
        VocabPracticeVideoHelper.bindVideoButton(binding.panelRecognize.btnVideo, question);
    }

    /**
     * Guard order matters: when the question has no resolvable correct index the tap does nothing,
     * the question stays open and the countdown keeps running. Only the first valid tap counts.
     */
    private void revealChoiceAnswer(int selectedIndex) {
        if (currentChoiceQuestion == null) {
            return;
        }
        int correctIndex = currentChoiceQuestion.resolveCorrectOptionIndex();
        if (correctIndex < 0) {
            return;
        }
        if (choiceAnswered) {
            return;
        }
        choiceAnswered = true;
        stopQuestionCountdown();
        optionAdapter.revealAnswer(selectedIndex, correctIndex);
        boolean correct = selectedIndex == correctIndex;
        VocabAnalytics.reviewAnswer(currentChoiceQuestion.wordId, correct, 0);
        showChoiceResultImage(true, correct);
        showChoiceNextButton(true);
    }

    /**
     * The left actions and the next button appear together. Labels are refreshed on show because
     * the word count may have changed since the last render.
     */
    private void showChoiceNextButton(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        binding.panelRecognize.llLeftActions.setVisibility(vis);
        binding.panelRecognize.llNextQuestion.setVisibility(vis);
        if (visible) {
            refreshNextQuestionButtonLabels();
        }
    }

    /**
     * Sound plays only for a revealed answer. An unrevealed state stops and hides the result
     * animation.
     */
    private void showChoiceResultImage(boolean answered, boolean correct) {
        if (answered) {
            playAnswerResultSound(correct);
        }
        playAnswerResultPag(binding.panelRecognize.ivAnswerResult, answered, correct);
    }

    /**
     * Space is ignored, and confirm behaves like the submit button. The keyboard starts hidden
     * until a spelling question is bound.
     */
    private void setupSpellKeyboard() {
        binding.spellKeyboard.setListener(new VocabSpellKeyboardView.Listener() {
            @Override
            public void onLetter(char letter) {
                appendSpellChar(letter);
            }

            @Override
            public void onSpace() {
            }

            @Override
            public void onDelete() {
                deleteSpellChar();
            }

            @Override
            public void onConfirm() {
                revealWriteAnswer();
            }
        });
        hideSpellKeyboard();
    }

    /**
     * Letters beyond the number of writable slots are dropped, so with 5 writable slots a sixth
     * key press changes nothing.
     */
    private void appendSpellChar(char letter) {
        if (writeAnswered || !writeSpellingState.isBound()) {
            return;
        }
        int maxLen = writeSpellingState.countWritableSlots();
        if (writeSpellBuffer.length() >= maxLen) {
            return;
        }
        writeSpellBuffer.append(letter);
        applySpellBuffer();
    }

    private void deleteSpellChar() {
        if (writeAnswered || writeSpellBuffer.length() == 0) {
            return;
        }
        writeSpellBuffer.deleteCharAt(writeSpellBuffer.length() - 1);
        applySpellBuffer();
    }

    /**
     * The spelling state is rebuilt from the whole buffer, then the slots are redrawn from that
     * state.
     */
    private void applySpellBuffer() {
        writeSpellingState.applyInput(writeSpellBuffer.toString());
        renderSpellingSlots();
    }

    private void resetSpellBuffer() {
        writeSpellBuffer.setLength(0);
        binding.spellKeyboard.resetCaps();
    }

    /**
     * The submit button is hidden while the keyboard is up, and the slots are scrolled into view
     * above it.
     */
    private void showSpellKeyboard(boolean inputEnabled) {
        binding.spellKeyboard.setVisibility(View.VISIBLE);
        binding.spellKeyboard.setInputEnabled(inputEnabled);
        setWriteSubmitVisible(false);
        VocabSpellingSlotRenderer.scrollSlotsIntoView(
            binding.panelWrite.scrollWriteContent, binding.panelWrite.llSpellingSlots);
    }

    /**
     * Hiding the keyboard brings back the submit button, but only for a bound, unanswered
     * question.
     */
    private void hideSpellKeyboard() {
        binding.spellKeyboard.setVisibility(View.GONE);
        binding.spellKeyboard.setInputEnabled(false);
        if (!writeAnswered && writeSpellingState.isBound()) {
            setWriteSubmitVisible(true);
        }
    }

    /**
     * Resets answered state, result visuals and typed letters before binding. Without a write
     * target the slots are cleared and the keyboard is shown with input disabled, so typing has no
     * effect.
     */
    private void bindWriteQuestion(com.galtetix.launcher.ui.vocab.model.Question question) {
        writeAnswered = false;
        currentWriteQuestion = question;
        showWriteNextButton(false);
        showWriteResultImage(false, false);
        setWriteSubmitVisible(false);
        resetSpellBuffer();

        if (question == null || TextUtils.isEmpty(question.resolveWriteTarget())) {
            writeSpellingState.reset();
            binding.panelWrite.tvMeaning.setText("");
            bindWrongCount(binding.panelWrite.tvWrongCount, 0);
            binding.panelWrite.llSpellingSlots.removeAllViews();
            VocabPracticeVideoHelper.bindVideoButton(binding.panelWrite.btnVideo, question);
            showSpellKeyboard(false);
            return;
        }

        writeSpellingState.bind(question.resolveWriteTarget());
        binding.panelWrite.tvMeaning.setText(formatMeaningForWrite(question.meaning));
        bindWrongCount(binding.panelWrite.tvWrongCount, question.wrongCount);
        // Slots are rendered before the keyboard is shown, so scrolling targets the new slots.
        renderSpellingSlots();
        showSpellKeyboard(true);
        VocabPracticeVideoHelper.bindVideoButton(binding.panelWrite.btnVideo, question);
    }

    /**
     * Zero or negative counts hide the badge instead of showing zero.
     */
    private void bindWrongCount(android.widget.TextView view, int wrongCount) {
        if (wrongCount <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(getString(R.string.vocab_status_wrong_times, wrongCount));
    }

    /**
     * Until the answer is revealed, tapping a slot reopens the keyboard. After that the slots take
     * no clicks.
     */
    private void renderSpellingSlots() {
        VocabSpellingSlotRenderer.render(
            this,
            binding.panelWrite.llSpellingSlots,
            writeSpellingState,
            writeAnswered,
            writeAnswered ? null : v -> showSpellKeyboard(true));
    }

    /**
     * A press outside the keyboard while the spelling panel and keyboard are visible closes the
     * keyboard. The event is still dispatched normally, so the tapped view also receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN
            && binding.panelWrite.getRoot().getVisibility() == View.VISIBLE
            && binding.spellKeyboard.getVisibility() == View.VISIBLE) {
            if (!isTouchInsideView(binding.spellKeyboard, ev)) {
                hideSpellKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds. Edges count as inside.
     */
    private static boolean isTouchInsideView(@NonNull View view, @NonNull MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
            && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * An incomplete spelling only shows a toast and leaves the question open. A complete one is
     * judged by the spelling state, revealed and held until the next-question button submits it.
     */
    private void revealWriteAnswer() {
        if (!writeSpellingState.isBound() || writeAnswered) {
            return;
        }
        if (!writeSpellingState.isComplete()) {
            ToastUtils.showShort(R.string.vocab_practice_spelling_incomplete);
            return;
        }
        writeAnswered = true;
        hideSpellKeyboard();
        stopQuestionCountdown();
        String answer = writeSpellingState.composeAnswer();
        boolean correct = writeSpellingState.isAnswerCorrect(answer);
        if (currentWriteQuestion != null) {
            VocabAnalytics.reviewAnswer(currentWriteQuestion.wordId, correct, 0);
        }
        showWriteResultImage(true, correct);
        showWriteNextButton(true);
        setWriteSubmitVisible(false);
        renderSpellingSlots();
    }

    /**
     * Ignored until the spelling is revealed. The selected option index is always -1 for the
     * spelling step.
     */
    private void submitWriteAnswer() {
        if (!writeAnswered) {
            return;
        }
        String answer = writeSpellingState.isComplete() ? writeSpellingState.composeAnswer() : "";
        showWriteNextButton(false);
        showWriteResultImage(false, false);
        submitReviewAnswer(answer, -1);
    }

    private void playChoiceWordAudio() {
        if (currentChoiceQuestion == null || TextUtils.isEmpty(currentChoiceQuestion.audioUrl)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        playAudioWithPag(binding.panelRecognize.ivPlayWord, currentChoiceQuestion.audioUrl, false);
    }

    private void playWriteWordAudio() {
        if (currentWriteQuestion == null || TextUtils.isEmpty(currentWriteWordAudioUrl())) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        playAudioWithPag(binding.panelWrite.ivPlayWord, currentWriteWordAudioUrl(), false);
    }

    /**
     * Any running play animation is stopped and the queue reset before playback, and the given
     * button becomes segment 0, so the playback listener animates it once audio starts. Both
     * callers pass false for useStyle1.
     */
    private void playAudioWithPag(PAGView playButton, String audioUrl, boolean useStyle1) {
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        activePlayPagUseStyle1 = useStyle1;
        if (playButton != null) {
            playPagQueue.add(playButton);
        }
        audioPlayer.play(audioUrl);
    }

    /**
     * The queue is cleared before stopping, so a segment callback during the stop cannot restart
     * an animation.
     */
    private void stopWordAudioPlayback() {
        playPagQueue.clear();
        stopActivePlayPagAnimation();
        audioPlayer.stop();
    }

    /**
     * Only one play button animates at a time: a different active view is stopped first, using the
     * style flag it was started with.
     */
    private void startPlayPagAnimation(PAGView playButton) {
        if (activePlayPag != null && activePlayPag != playButton) {
            stopPlayPag(activePlayPag, activePlayPagUseStyle1);
        }
        activePlayPag = playButton;
        if (playButton != null) {
            if (activePlayPagUseStyle1) {
                VocabPlayAudioPagHelper.start1(playButton);
            } else {
                VocabPlayAudioPagHelper.start(playButton);
            }
        }
    }

    /**
     * The style flag is reset after stopping, since stopping must use the same style the animation
     * started with.
     */
    private void stopActivePlayPagAnimation() {
        if (activePlayPag != null) {
            stopPlayPag(activePlayPag, activePlayPagUseStyle1);
            activePlayPag = null;
        }
        activePlayPagUseStyle1 = false;
    }

    private static void stopPlayPag(PAGView view, boolean useStyle1) {
        if (useStyle1) {
            VocabPlayAudioPagHelper.stop1(view);
        } else {
            VocabPlayAudioPagHelper.stop(view);
        }
    }

    private String currentWriteWordAudioUrl() {
        return currentWriteQuestion == null ? null : currentWriteQuestion.audioUrl;
    }

    private void openChoiceVideo() {
        openReviewVideo(currentChoiceQuestion);
    }

    private void openWriteVideo() {
        openReviewVideo(currentWriteQuestion);
    }

    /**
     * Reuses the existing video dialog or creates one through the helper, then plays the word with
     * the current catalog ids.
     */
    private void openReviewVideo(@Nullable com.galtetix.launcher.ui.vocab.model.Question question) {
        wordVideoDialog = VocabPracticeVideoHelper.ensureDialog(
            this, wordVideoDialog, message -> viewModel.getLoginOutLiveData().setValue(message));
        VocabPracticeVideoHelper.play(this, wordVideoDialog, question, reviewBookId, reviewUnitId);
    }

    private void showChoiceWordDetail() {
        showWordDetailDialog(currentChoiceQuestion == null ? null : currentChoiceQuestion.wordId);
    }

    private void showWriteWordDetail() {
        showWordDetailDialog(currentWriteQuestion == null ? null : currentWriteQuestion.wordId);
    }

    /**
     * An empty or null word id shows a load-failed toast instead of opening the dialog.
     */
    private void showWordDetailDialog(@Nullable String wordId) {
        if (TextUtils.isEmpty(wordId)) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        wordDetailDialog.show(wordId);
    }

    private void showWriteNextButton(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        binding.panelWrite.llLeftActions.setVisibility(vis);
        binding.panelWrite.llNextQuestion.setVisibility(vis);
        if (visible) {
            refreshNextQuestionButtonLabels();
        }
    }

    /**
     * True on the last word, for example done 9 of total 10. A total of zero never triggers it.
     */
    private boolean shouldShowNextStepLabel() {
        return reviewWordTotal > 0 && reviewWordDone + 1 == reviewWordTotal;
    }

    /**
     * Both panels get the same label, and the button's content description matches the label text.
     */
    private void refreshNextQuestionButtonLabels() {
        int labelResId = shouldShowNextStepLabel()
            ? R.string.vocab_practice_next_step
            : R.string.vocab_practice_next_question;
        applyNextQuestionLabel(
            binding.panelRecognize.tvNextQuestion, binding.panelRecognize.btnNextQuestion, labelResId);
        applyNextQuestionLabel(
            binding.panelWrite.tvNextQuestion, binding.panelWrite.btnNextQuestion, labelResId);
    }

    private void applyNextQuestionLabel(android.widget.TextView labelView,
                                        android.widget.ImageView buttonView,
                                        int labelResId) {
        labelView.setText(labelResId);
        buttonView.setContentDescription(getString(labelResId));
    }

    private void showWriteResultImage(boolean answered, boolean correct) {
        if (answered) {
            playAnswerResultSound(correct);
        }
        playAnswerResultPag(binding.panelWrite.ivAnswerResult, answered, correct);
    }

    private void playAnswerResultSound(boolean correct) {
        MediaPlayerUtil.getInstance().audioClickPlayerPlayer(
            correct ? R.raw.answer_success_1 : R.raw.answer_error);
    }

    /**
     * Shows and plays the correct or wrong animation once from the start. If the file cannot be
     * set, the view is stopped and hidden instead.
     */
    private void playAnswerResultPag(@NonNull PAGView view, boolean answered, boolean correct) {
        if (!answered) {
            stopAnswerResultPag(view);
            return;
        }
        String pagPath = correct ? PAG_ANSWER_CORRECT : PAG_ANSWER_WRONG;
        view.setVisibility(View.VISIBLE);
        if (!view.setPath(pagPath)) {
            stopAnswerResultPag(view);
            return;
        }
        view.setRepeatCount(1);
        view.setProgress(0.0);
        view.play();
    }

    /**
     * Clears the composition as well as stopping, so a hidden view holds no loaded animation. A
     * null view is ignored.
     */
    private void stopAnswerResultPag(@Nullable PAGView view) {
        if (view == null) {
            return;
        }
        view.stop();
        view.setComposition(null);
        view.setVisibility(View.GONE);
    }

    private void setWriteSubmitVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        binding.panelWrite.btnSubmit.setVisibility(vis);
        binding.panelWrite.tvSubmitLabel.setVisibility(vis);
    }

    /** 去掉词性前缀，用英文分号 */
    private String formatMeaningForWrite(String meaning) {
        // Strips one leading Latin-letter prefix ending in a dot and the spaces after it, then
        // turns full-width semicolons into ASCII ones, for example "adj. big；large" becomes
        // "big;large".
        if (TextUtils.isEmpty(meaning)) {
            return "";
        }
        String meaningBody = meaning.replaceFirst("^[a-zA-Z]+\\.\\s*", "");
        meaningBody = meaningBody.replace('；', ';');
        return meaningBody.trim();
    }

    /**
     * Expects a non-null value, which the caller ensures by checking for empty first.
     * Already-bracketed text is kept, otherwise slashes are removed and brackets added, for
     * example "/ˈæpəl/" becomes "[ˈæpəl]".
     */
    private String formatPhonetic(String phonetic) {
        if (phonetic.startsWith("[") && phonetic.endsWith("]")) {
            return phonetic;
        }
        String ipaOnly = phonetic.replace("/", "");
        return "[" + ipaOnly + "]";
    }
}
