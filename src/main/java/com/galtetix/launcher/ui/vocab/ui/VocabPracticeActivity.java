/*
 * Runs one vocabulary practice session screen. It restores or starts a session through
 * VocabPracticeViewModel. Each PracticeSession it receives shows one of four panels (read,
 * recognize, apply, write) for the session's current step. The read panel records and scores
 * pronunciation through the shared VocabSingEngineManager, the choice panels check the picked
 * option against the correct one, and the write panel fills spelling slots from a custom keyboard.
 * Each panel first locks its answer on screen, then sends it with the elapsed time when its Next
 * button is pressed. One VocabAudioPlayer plays all audio, and playPagQueue with activePlayPag
 * keeps the PAG speaker animation in step with the playing segment.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabPracticeBinding;
import com.galtetix.launcher.databinding.IncludeVocabPracticeRecognizeBinding;
import com.galtetix.launcher.databinding.IncludeVocabPracticeStepBinding;
import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.PronunciationEvalResult;
import com.galtetix.launcher.ui.vocab.model.Question;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.Word;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordPracticeCompleteVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabPracticeOptionAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabApiMapper;
import com.galtetix.launcher.ui.vocab.util.VocabAudioPlayer;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;
import com.galtetix.launcher.ui.vocab.util.VocabPracticeFlowBuilder;
import com.galtetix.launcher.ui.vocab.util.VocabPracticeVideoHelper;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.util.VocabRecordPermissionHelper;
import com.galtetix.launcher.ui.vocab.util.VocabSingEngineManager;
import com.galtetix.launcher.ui.vocab.util.VocabSpellingInputState;
import com.galtetix.launcher.ui.vocab.util.VocabSpellingSlotRenderer;
import com.galtetix.launcher.ui.vocab.util.VocabWordImageHelper;
import com.galtetix.launcher.ui.vocab.util.VocabWordbookButtonHelper;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabPracticeViewModel;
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
 * P07 学习过程：读、认、用、写
 */
public class VocabPracticeActivity extends VocabBaseActivity {

    /**
     * Order of the step indicator. getPracticeStepIndex maps a step name to its position here, and
     * any name not in this array, such as "听选" or a null step, maps to 0.
     */
    private static final String[] PRACTICE_STEP_ORDER = {"读", "认", "用", "写"};
    private static final String SYLLABLE_SEPARATOR = "·";
    /**
     * Colors cycled per syllable in bindReadWordSyllable by index modulo the array length, so a
     * fourth syllable reuses the first color.
     */
    private static final int[] SYLLABLE_COLORS = {0xFF007FE9, 0xFF7721FF, 0xFFE97D00};

    private ActivityVocabPracticeBinding binding;

    private VocabPracticeViewModel viewModel;

    private String practiceUnitId;

    private String practiceBookId;
    private String practiceBookName;
    /**
     * Passed on to the summary screen. resolveListSourceFromIntent replaces this default in
     * onCreate.
     */
    private String practiceListSource = "UNIT";
    /**
     * Once true it stays true, because onCreate and renderSession only OR in the intent or session
     * flag. It hides the step indicator, and a completed session then ends with a toast instead of
     * the summary screen.
     */
    private boolean correctionMode;

    private VocabPracticeOptionAdapter optionAdapter;

    /**
     * -1 means no option has been picked. It is reset by bindQuestion and bindChoiceQuestion and
     * sent with the answer, so the view model gets the position as well as the option id.
     */
    private int selectedOptionIndex = -1;
    private String selectedOptionId;
    /** 选项题已作答，锁定选项并等待进入下一题/下一步操作 */
    private boolean choiceAnswered;
    /** 当前选项题 step（认/用/听选），用于答案上报时区分学习流程 */
    private String currentChoiceStep;
    /** 选项题当前题目 */
    private Question currentChoiceQuestion;

    /**
     * Seconds counted by timerTick. seedElapsedFromSession may replace it once, and it is turned
     * into milliseconds for every submit.
     */
    private int elapsedSeconds;

    /**
     * Bound to the main looper, so timerTick and its view updates run on the UI thread.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    /**
     * Step name of the current spelling question, "写" when the session gives none. "听写" switches
     * the speaker to the style1 PAG animation, hides the meaning and plays the word by itself.
     */
    private String currentWriteStep;

    /** 拼写提交后锁定输入并等待进入下一题 */
    private boolean writeAnswered;
    /** 拼写题当前题目 */
    private Question currentWriteQuestion;
    /** 拼写槽位状态 */
    private final VocabSpellingInputState writeSpellingState = new VocabSpellingInputState();
    /** 当前输入缓冲区（仅含可填字母） */
    private final StringBuilder writeSpellBuffer = new StringBuilder();

    /**
     * Guards startTimer so a second call cannot post a second chain of timerTick.
     */
    private boolean timerStarted;
    /** 计时已从会话数据预填过 */
    private boolean elapsedSeeded;

    /**
     * Created once by showRecordingAnimDialog and reused for every press. The image, text and
     * drawable fields below belong to its content view.
     */
    private android.app.Dialog recordingAnimDialog;
    private android.widget.ImageView recordingAnimImage;
    private android.widget.TextView recordingAnimStateTv;
    private android.graphics.drawable.AnimationDrawable recordingAnimDrawable;
    /**
     * True from a mic ACTION_DOWN that started recording until the matching up or cancel. A second
     * down while it is set is ignored.
     */
    private boolean readMicTouchActive;
    /** 上滑取消录音 */
    private boolean readRecordingCancel;

    private static final String PAG_READ_PERFECT = "assets://vocab/pag/read_perfect.pag";
    private static final String PAG_READ_VERY_GOOD = "assets://vocab/pag/read_verygood.pag";
    private static final String PAG_READ_TRY_AGAIN = "assets://vocab/pag/read_tryagain.pag";
    private static final String PAG_ANSWER_CORRECT = "assets://vocab/pag/answer_correct.pag";
    private static final String PAG_ANSWER_WRONG = "assets://vocab/pag/answer_wrong.pag";

    /**
     * Added to the read status PAG only while a status animation plays. stopReadStatusPag removes
     * it and sets it to null.
     */
    private PAGView.PAGViewListener readStatusPagListener;
    private VocabExitConfirmDialog exitConfirmDialog;
    /**
     * Set when a mic press first had to ask for record permission, so onRequestPermissionsResult
     * can start the evaluation once permission is granted.
     */
    private boolean pendingStartReadEval;
    /** 每题最多评测次数 */
    private static final int MAX_READ_EVAL_ATTEMPTS = 2;
    /**
     * Counts finished evaluations of the current read question, engine errors included. Discarded
     * evaluations are not counted. Reset in bindReadQuestion.
     */
    private int readEvalAttemptCount;
    /** 已评测通过或已达发音最大次数，可点「下一题」提交 */
    private boolean readCanSubmit;
    /**
     * Last scored evaluation. If the final attempt gives no score, the earlier scored result is
     * kept, so its audio and score can still be used for playback and submit.
     */
    private PronunciationEvalResult currentReadEvalResult;
    private final VocabSingEngineManager singEngineManager = VocabSingEngineManager.get();
    private final VocabAudioPlayer audioPlayer = new VocabAudioPlayer();
    /**
     * PAG views indexed by playback segment. onSegmentStart animates playPagQueue.get(index) and
     * stops the animation for any index outside the list.
     */
    private final List<PAGView> playPagQueue = new ArrayList<>();
    private PAGView activePlayPag;
    /** 当前 activePlayPag 是否使用 style1 动画 */
    private boolean activePlayPagUseStyle1;
    /** true 表示正在播放「我的发音」录音，此时不响应喇叭 onSegmentStart */
    private boolean myPronPlaybackActive;
    /** 读题当前题目 */
    private Question currentReadQuestion;
    /**
     * Shows and toggles the wordbook state of the current word. renderSession tells it the word id
     * of each new question.
     */
    private final VocabWordbookButtonHelper wordbookButtonHelper =
            new VocabWordbookButtonHelper(this, "practiceWordbook");
    private VocabWordDetailDialog wordDetailDialog;
    private VocabWordVideoDialog wordVideoDialog;
    /** 本场已完成题数 */
    private int practiceWordDone;
    /**
     * Used with practiceWordDone by shouldShowNextStepLabel when the session has no lastQuestion
     * flag.
     */
    private int practiceWordTotal;

    /**
     * Engine callbacks arrive as ready, record begin and evaluating, then one of result, error or
     * discarded. The error and discarded paths both clear the touch state and close the recording
     * dialog. Only onEvalError also uses up an attempt, through handleReadEvalResult(null, false).
     */
    private final VocabSingEngineManager.EvalListener readEvalListener =
            new VocabSingEngineManager.EvalListener() {
                @Override
                public void onEngineReady() {
                    // The mic stays disabled until the engine reports ready, and even then only
                    // while the current question is not locked.
                    updateReadMicEnabled();
                }

                @Override
                public void onEngineError(String message) {
                    readMicTouchActive = false;
                    dismissRecordingAnimDialog();
                    readRecordingCancel = false;
                    binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_eval_engine_error);
                    ToastUtils.showShort(message);
                }

                @Override
                public void onRecordBegin() {
                    binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_eval_recording);
                }

                @Override
                public void onEvaluating() {
                    binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_eval_processing);
                }

                @Override
                public void onEvalResult(PronunciationEvalResult result) {
                    handleReadEvalResult(result, true);
                }

                @Override
                public void onEvalError(String message) {
                    readMicTouchActive = false;
                    dismissRecordingAnimDialog();
                    readRecordingCancel = false;
                    binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_eval_failed);
                    binding.panelRead.tvHoldSpeak.setTextColor(ContextCompat.getColor(VocabPracticeActivity.this,
                            R.color.vocab_tag_error_text));
                    ToastUtils.showShort(message);
                    // A failed evaluation uses up one of the MAX_READ_EVAL_ATTEMPTS. Two engine
                    // errors in a row therefore make the question submittable with no score at
                    // all.
                    handleReadEvalResult(null, false);
                }

                @Override
                public void onEvalDiscarded() {
                    readMicTouchActive = false;
                    dismissRecordingAnimDialog();
                    readRecordingCancel = false;
                    // Not counted as an attempt, so the user can simply press and hold again.
                    resetReadHoldSpeakHint();
                    ToastUtils.showShort(R.string.vocab_practice_eval_result_discarded);
                }
            };

    @Override
    protected int getLayoutId() {
        // The layout is inflated through view binding in onCreate, not through this id.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabPracticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(VocabPracticeViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P07");
        setupStepLabels();
        setupOptionList();
        wordDetailDialog = new VocabWordDetailDialog(this);
        wordDetailDialog.setOnLogoutListener(message -> viewModel.getLoginOutLiveData().setValue(message));
        wordDetailDialog.setOnWordbookChangedListener((word, added) ->
                wordbookButtonHelper.applyWordbookState(word, added));
        wordbookButtonHelper.setViews(binding.ivAddWordbook, binding.tvAddWordbook);
        wordbookButtonHelper.setLogoutListener(message -> viewModel.getLoginOutLiveData().setValue(message));
        binding.ivBack.setOnClickListener(v -> confirmExitPractice());
        binding.btnAddWordbook.setOnClickListener(v -> wordbookButtonHelper.toggle());
        binding.panelRecognize.ivPlayWord.setOnClickListener(v -> playChoiceWordAudio());
        binding.panelApply.ivPlayWord.setOnClickListener(v -> playChoiceWordAudio());
        binding.panelRecognize.btnAnalysis.setOnClickListener(v -> showChoiceWordDetail());
        binding.panelApply.btnAnalysis.setOnClickListener(v -> showChoiceWordDetail());
        binding.panelRecognize.btnVideo.setOnClickListener(v -> openChoiceVideo());
        binding.panelApply.btnVideo.setOnClickListener(v -> openChoiceVideo());
        binding.panelWrite.btnVideo.setOnClickListener(v -> openWriteVideo());
        binding.panelWrite.btnAnalysis.setOnClickListener(v -> showWriteWordDetail());
        binding.panelRead.ivPlayWord.setOnClickListener(v -> playReadWordAudio());
        binding.panelRead.ivPlayWordInline.setOnClickListener(v -> playReadWordAudio());
        binding.panelRead.ivPlayPhonetic.setOnClickListener(v -> playReadZrpdAudios());
        // A touch listener rather than a click listener is used, because recording needs
        // press-and-hold and slide-up cancel.
        binding.panelRead.btnRecordMic.setOnTouchListener((v, event) -> handleReadMicTouch(event));
        binding.panelRead.btnMyPron.setOnClickListener(v -> playMyReadAudio());
        binding.panelRead.btnNextQuestion.setOnClickListener(v -> submitReadAnswer());
        // The engine comes from VocabSingEngineManager.get(). The listener is set here and cleared
        // in onDestroy before the engine is released.
        singEngineManager.setListener(readEvalListener);
        singEngineManager.initEngine(this);
        audioPlayer.setCallback(msg -> ToastUtils.showShort(msg));
        audioPlayer.setPlaybackListener(new VocabAudioPlayer.PlaybackListener() {
            @Override
            public void onSegmentStart(int index, int total) {
                // While the user's own recording plays, segment starts must not animate the word
                // speakers. That playback has its own animation, started by startMyPronPag.
                if (myPronPlaybackActive) {
                    return;
                }
                if (index < 0 || index >= playPagQueue.size()) {
                    stopActivePlayPagAnimation();
                    return;
                }
                startPlayPagAnimation(playPagQueue.get(index));
            }

            @Override
            public void onPlaybackStop() {
                // Stop has two meanings. For the user's own recording it restores the idle icon.
                // Otherwise it stops the speaker animation and empties the queue, so the next
                // playback does not animate old views.
                if (myPronPlaybackActive) {
                    myPronPlaybackActive = false;
                    applyMyPronIdleUi();
                } else {
                    stopActivePlayPagAnimation();
                    playPagQueue.clear();
                }
            }
        });
        bindPlayAudioPagIdle();
        binding.panelWrite.ivPlayWord.setOnClickListener(v -> playWriteWordAudio());
        binding.panelWrite.btnSubmit.setOnClickListener(v -> revealWriteAnswer());
        binding.panelWrite.btnNextQuestion.setOnClickListener(v -> submitWriteAnswer());
        setupSpellKeyboard();
        // The timer starts at 0 before any session arrives. The first rendered session may then
        // replace the count once, through seedElapsedFromSession.
        startTimer();

        viewModel.sessionState.observe(this, this::renderSession);
        viewModel.actionLoading.observe(this, loading ->
                trackVocabBooleanLoading("submit", loading));

        String sessionJson = getIntent().getStringExtra("vocab_extra_practice_session_json");
        String unitId = getIntent().getStringExtra("vocab_extra_unit_id");
        String bookId = getIntent().getStringExtra("vocab_extra_book_id");
        // Intent values come first. A restored session fills the unit and book id only when the
        // intent left them empty, but its book name replaces the intent's whenever it is present.
        practiceUnitId = unitId;
        practiceBookId = bookId;
        practiceBookName = getIntent().getStringExtra("vocab_extra_book_name");
        correctionMode = getIntent().getBooleanExtra("vocab_extra_correction_mode", false);
        practiceListSource = resolveListSourceFromIntent();
        applyCorrectionChrome();
        wordbookButtonHelper.setCatalog(practiceBookId, practiceUnitId);
        wordDetailDialog.setCatalog(practiceBookId, practiceUnitId);
        bindPracticeScopeLabel();

        if (!TextUtils.isEmpty(sessionJson)) {
            PracticeSession session = GsonUtils.fromJson(sessionJson, PracticeSession.class);
            // Only a session with a positive apiSessionId is restored. Otherwise the JSON is
            // ignored and a new session starts from the intent extras below.
            if (session != null && session.apiSessionId > 0) {
                if (TextUtils.isEmpty(practiceUnitId) && !TextUtils.isEmpty(session.unitId)) {
                    practiceUnitId = session.unitId;
                }
                if (TextUtils.isEmpty(practiceBookId) && session.bookId > 0) {
                    practiceBookId = String.valueOf(session.bookId);
                }
                if (!TextUtils.isEmpty(session.bookName)) {
                    practiceBookName = session.bookName;
                }
                correctionMode = correctionMode || session.correctionMode;
                applyCorrectionChrome();
                wordbookButtonHelper.setCatalog(practiceBookId, practiceUnitId);
                wordDetailDialog.setCatalog(practiceBookId, practiceUnitId);
                // Returns here so no new session is started; the restored state reaches the screen
                // through the sessionState observer.
                viewModel.restoreSession(session);
                return;
            }
        }

        long learnSessionId = getIntent().getLongExtra("vocab_extra_learn_session_id", 0);
        String[] wordIds = getIntent().getStringArrayExtra("vocab_extra_word_ids");
        boolean allowMastered = getIntent().getBooleanExtra("vocab_extra_allow_mastered", false);
        // Correction mode starts from the given word ids alone. Otherwise the unit quota is
        // checked first, and startFromUnit runs only inside its callback. A learn session id of 0
        // or less is passed as null.
        if (correctionMode) {
            viewModel.startCorrection(wordIds);
        } else {
            VocabQuotaHelper.checkLearnUnit(this, unitId, () ->
                    viewModel.startFromUnit(bookId, unitId,
                            learnSessionId > 0 ? learnSessionId : null, wordIds, allowMastered));
        }
    }

    private void applyCorrectionChrome() {
        binding.llPracticeSteps.getRoot().setVisibility(correctionMode ? View.GONE : View.VISIBLE);
        binding.tvCorrectionTitle.setVisibility(correctionMode ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the recording UI, the timer, the result and status animations and the
        // dialogs, then releases the evaluation engine and the audio player. applyMyPronIdleUi
        // runs last so the my-pronunciation view is left in its idle state.
        dismissRecordingAnimDialog();
        stopTimer();
        stopAnswerResultPag(binding.panelRecognize.ivAnswerResult);
        stopAnswerResultPag(binding.panelApply.ivAnswerResult);
        stopAnswerResultPag(binding.panelWrite.ivAnswerResult);
        stopReadStatusPag();
        if (wordDetailDialog != null) {
            wordDetailDialog.dismiss();
        }
        if (wordVideoDialog != null) {
            wordVideoDialog.dismiss();
        }
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }
        singEngineManager.setListener(null);
        singEngineManager.release();
        myPronPlaybackActive = false;
        playPagQueue.clear();
        stopActivePlayPagAnimation();
        audioPlayer.release();
        VocabWordImageHelper.clearPag(binding.panelRead.pagWordImage);
        applyMyPronIdleUi();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the screen mid-press clears the touch state, stops playback and cancels any
        // running evaluation, so the next press starts clean.
        readMicTouchActive = false;
        dismissRecordingAnimDialog();
        readRecordingCancel = false;
        stopReadAudioPlayback();
        if (singEngineManager.isSessionActive()) {
            singEngineManager.cancelEvaluation();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs only when handlePermissionResult returns true and a press was waiting. The
        // evaluation then starts directly, with no recording dialog and without setting
        // readMicTouchActive.
        if (VocabRecordPermissionHelper.handlePermissionResult(requestCode, grantResults)
                && pendingStartReadEval) {
            pendingStartReadEval = false;
            startReadEvaluation();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExitPractice();
    }

    /**
     * Stops audio first. An unfinished session asks for confirmation, while a missing or COMPLETED
     * session goes home at once. A dialog that is already showing is not shown a second time.
     */
    private void confirmExitPractice() {
        stopReadAudioPlayback();
        PracticeSession session = viewModel.sessionState.getValue() == null
                ? null
                : viewModel.sessionState.getValue().data;
        if (session != null && !"COMPLETED".equals(session.status)) {
            if (exitConfirmDialog == null) {
                exitConfirmDialog = new VocabExitConfirmDialog(this);
            }
            if (exitConfirmDialog.isShowing()) {
                return;
            }
            exitConfirmDialog.show(R.string.vocab_exit_confirm_practice_message,
                    new VocabExitConfirmDialog.OnActionListener() {
                        @Override
                        public void onContinue() {
                        }

                        @Override
                        public void onConfirmExit() {
                            VocabNavigator.backToHome(VocabPracticeActivity.this);
                        }
                    });
        } else {
            VocabNavigator.backToHome(this);
        }
    }

    /**
     * Builds the summary word list from session.completeResult, opens the summary screen and
     * finishes. Missing counts fall back to the summary size for the total and to 0 for the rest.
     * An empty summary only shows a toast and finishes.
     */
    private void openPracticeSummaryThenFinish(PracticeSession session) {
        UnitWordList summary = VocabApiMapper.toPracticeSummaryWordList(session.completeResult,
                session.unitId, session.unitName);
        if (summary.words == null || summary.words.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_practice_summary_complete_toast);
            finish();
            return;
        }
        String bookIdStr = session.bookId > 0 ? String.valueOf(session.bookId) : null;
        String[] retryWordIds = VocabApiMapper.toRetryWordIds(session.completeResult);
        EnglishWordPracticeCompleteVo complete = session.completeResult;
        int wordTotal = complete != null && complete.wordTotal != null
                ? complete.wordTotal : summary.words.size();
        int masteredCount = complete != null && complete.masteredCount != null
                ? complete.masteredCount : 0;
        int unmasteredCount = complete != null && complete.unmasteredCount != null
                ? complete.unmasteredCount : 0;
        int rewardPoints = complete != null && complete.rewardPoints != null
                ? complete.rewardPoints : 0;
        VocabNavigator.openPracticeSummary(this, summary, retryWordIds,
                bookIdStr, session.unitId, session.unitName, session.learnSessionId,
                wordTotal, masteredCount, unmasteredCount, rewardPoints, practiceListSource);
        finish();
    }

    /**
     * Only the "wordbook" source page maps to "NOTEBOOK_NEW"; any other or missing value gives
     * "UNIT".
     */
    private String resolveListSourceFromIntent() {
        String sourcePage = getIntent().getStringExtra("vocab_extra_source_page");
        if ("wordbook".equals(sourcePage)) {
            return "NOTEBOOK_NEW";
        }
        return "UNIT";
    }

    /**
     * One adapter serves both choice panels. A click records the selection and reveals the result
     * at once, and the panel's Next button sends it. The adapter starts on the recognize list, and
     * attachOptionRecyclerView moves it when the apply panel is used.
     */
    private void setupOptionList() {
        optionAdapter = new VocabPracticeOptionAdapter();
        optionAdapter.setOnOptionClickListener((index, optionId) -> {
            selectedOptionId = optionId;
            selectedOptionIndex = index;
            revealChoiceAnswer(index);
        });
        binding.panelRecognize.rvOptions.setLayoutManager(new GridLayoutManager(this, 2,
                RecyclerView.VERTICAL, false));
        binding.panelApply.rvOptions.setLayoutManager(new GridLayoutManager(this, 2,
                RecyclerView.VERTICAL, false));
        binding.panelRecognize.rvOptions.setAdapter(optionAdapter);
        binding.panelRecognize.btnNextQuestion.setOnClickListener(v -> submitChoiceAnswer());
        binding.panelApply.btnNextQuestion.setOnClickListener(v -> submitChoiceAnswer());
    }

    private void setupStepLabels() {
        bindStepLabel(R.id.step_read, "读");
        bindStepLabel(R.id.step_recognize, "认");
        bindStepLabel(R.id.step_apply, "用");
        bindStepLabel(R.id.step_write, "写");
    }

    /**
     * Step items are included layouts found by id; if one is missing, its label is skipped.
     */
    private void bindStepLabel(int stepRootId, String label) {
        View root = binding.getRoot().findViewById(stepRootId);
        if (root == null) {
            return;
        }
        IncludeVocabPracticeStepBinding step = IncludeVocabPracticeStepBinding.bind(root);
        step.tvStepLabel.setText(label);
    }

    /**
     * Needs both a selection and a revealed answer. The Next buttons are hidden before sending, so
     * they cannot be tapped again for the same answer.
     */
    private void submitChoiceAnswer() {
        if (TextUtils.isEmpty(selectedOptionId)) {
            ToastUtils.showShort("请选择答案");
            return;
        }
        if (!choiceAnswered) {
            return;
        }
        showChoiceNextButton(false);
        submitPracticeAnswer(selectedOptionId, selectedOptionIndex);
    }

    /** 统一提交入口，带累计耗时 */
    private void submitPracticeAnswer(String userAnswer, int selectedOptionIndex) {
        viewModel.submitAnswer(userAnswer, selectedOptionIndex, currentElapsedCostMs());
    }

    /** 累计 elapsedSeconds 转为毫秒 */
    private int currentElapsedCostMs() {
        long ms = Math.max(elapsedSeconds, 0) * 1000L;
        return (int) Math.min(ms, Integer.MAX_VALUE);
    }

    /**
     * Order matters here. Correction chrome and timer seeding come first. The end states COMPLETED
     * and EXPIRED leave the screen before any panel is bound. Ids still missing are then taken
     * from the session and passed to the wordbook helper and the detail dialog.
     */
    private void renderSession(VocabUiState<PracticeSession> state) {
        trackVocabUiStateLoading("session", state);
        if (state == null) {
            return;
        }
        if (state.error != null) {
            ToastUtils.showShort(state.error);
            return;
        }
        if (state.data == null) {
            return;
        }

        PracticeSession session = state.data;
        correctionMode = correctionMode || session.correctionMode;
        applyCorrectionChrome();
        seedElapsedFromSession(session);
        if ("COMPLETED".equals(session.status)) {
            if (session.correctionMode || correctionMode) {
                ToastUtils.showShort(R.string.vocab_correction_complete_toast);
                finish();
            } else {
                openPracticeSummaryThenFinish(session);
            }
            return;
        }
        if ("EXPIRED".equals(session.status)) {
            ToastUtils.showShort(R.string.vocab_session_expired);
            finish();
            return;
        }

        if (TextUtils.isEmpty(practiceBookId) && session.bookId > 0) {
            practiceBookId = String.valueOf(session.bookId);
            wordbookButtonHelper.setCatalog(practiceBookId, practiceUnitId);
            wordDetailDialog.setCatalog(practiceBookId, practiceUnitId);
        }
        if (TextUtils.isEmpty(practiceUnitId) && !TextUtils.isEmpty(session.unitId)) {
            practiceUnitId = session.unitId;
            wordbookButtonHelper.setCatalog(practiceBookId, practiceUnitId);
            wordDetailDialog.setCatalog(practiceBookId, practiceUnitId);
        }
        if (!TextUtils.isEmpty(session.bookName)) {
            practiceBookName = session.bookName;
        }
        bindPracticeScopeLabel();

        // wordTotal is preferred, then totalCount, never below 0. The shown index is wordDone + 1,
        // capped at the total. With wordDone 4 of 10 it shows 5/10; with wordDone 10 of 10 it
        // still shows 10/10.
        int total = session.wordTotal > 0 ? session.wordTotal : Math.max(session.totalCount, 0);
        practiceWordDone = Math.max(0, session.wordDone);
        practiceWordTotal = total;
        refreshNextQuestionButtonLabels();
        int displayIndex = practiceWordDone + 1;
        if (total > 0) {
            displayIndex = Math.min(displayIndex, total);
        }
        binding.tvProgress.setText(getString(R.string.vocab_label_practice_progress,
                displayIndex, total));
        // switchStepPanel runs before bindQuestion, so panel visibility is already set when
        // getChoicePlayPag and getReadWordPlayPag read it.
        updatePracticeSteps(session.currentStep);
        switchStepPanel(session.currentStep);
        bindQuestion(session.currentQuestion, session.currentStep);
        wordbookButtonHelper.onWordChanged(session.currentQuestion == null
                ? null : session.currentQuestion.wordId);
    }

    private void bindPracticeScopeLabel() {
        String scope = TextUtils.isEmpty(practiceBookName) ? "" : practiceBookName;
        binding.tvCurrentUnit.setText(getString(R.string.vocab_label_current_unit, scope));
    }

    /**
     * All panels are hidden first so only one ends up visible. Any step that matches no branch,
     * null included, falls back to the recognize panel. The spelling keyboard is hidden on every
     * step that is not a spelling step.
     */
    private void switchStepPanel(String step) {
        binding.panelRead.getRoot().setVisibility(View.GONE);
        binding.panelRecognize.getRoot().setVisibility(View.GONE);
        binding.panelApply.getRoot().setVisibility(View.GONE);
        binding.panelWrite.getRoot().setVisibility(View.GONE);

        if ("读".equals(step)) {
            binding.panelRead.getRoot().setVisibility(View.VISIBLE);
        } else if ("用".equals(step)) {
            binding.panelApply.getRoot().setVisibility(View.VISIBLE);
        } else if (VocabPracticeFlowBuilder.isSpellStep(step)) {
            binding.panelWrite.getRoot().setVisibility(View.VISIBLE);
        } else if ("听选".equals(step) || "认".equals(step)) {
            binding.panelRecognize.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.panelRecognize.getRoot().setVisibility(View.VISIBLE);
        }
        if (!VocabPracticeFlowBuilder.isSpellStep(step)) {
            hideSpellKeyboard();
        }
    }

    /**
     * Example: 125 seconds gives "02:05". Minutes do not wrap into hours, so 3725 seconds gives
     * "62:05".
     */
    private String formatElapsed(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void startTimer() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        // A count already seeded from the session is kept rather than reset to 0.
        if (!elapsedSeeded) {
            elapsedSeconds = 0;
        }
        updateTimerText();
        // The first tick comes one second later. timerTick then posts itself again every second
        // until stopTimer removes it.
        timerHandler.postDelayed(timerTick, 1000L);
    }

    /**
     * 进行中会话用接口返回的耗时预填计时器，避免重进时归零。
     */
    private void seedElapsedFromSession(PracticeSession session) {
        // Acts only on the first rendered session. The API's elapsedSeconds is preferred, else
        // durationMs in whole seconds, so durationMs 95500 gives 95. elapsedSeeded is set even
        // when nothing was seeded, so later sessions never overwrite the local count.
        if (elapsedSeeded) {
            return;
        }
        int fromApi = session.elapsedSeconds > 0
                ? session.elapsedSeconds
                : (int) (Math.max(0L, session.durationMs) / 1000L);
        if (fromApi > 0) {
            elapsedSeconds = fromApi;
            session.elapsedSeconds = fromApi;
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
        String elapsed = formatElapsed(elapsedSeconds);
        // Only the time part gets the blue span, from the end of the prefix to the end of the
        // text.
        SpannableString text = new SpannableString(prefix + elapsed);
        int blue = ContextCompat.getColor(this, R.color.vocab_blue);
        text.setSpan(
                new ForegroundColorSpan(blue),
                prefix.length(),
                prefix.length() + elapsed.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvTimer.setText(text);
    }

    private void updatePracticeSteps(String currentStep) {
        int currentIndex = getPracticeStepIndex(currentStep);
        highlightStep(R.id.step_read, 0, currentIndex);
        highlightStep(R.id.step_recognize, 1, currentIndex);
        highlightStep(R.id.step_apply, 2, currentIndex);
        highlightStep(R.id.step_write, 3, currentIndex);
        updateStepTrackFill(currentIndex);
    }

    /**
     * Unknown or null steps map to index 0, so for them only the first step is highlighted and the
     * track stays at its minimum width.
     */
    private int getPracticeStepIndex(String currentStep) {
        if (currentStep == null) {
            return 0;
        }
        for (int i = 0; i < PRACTICE_STEP_ORDER.length; i++) {
            if (PRACTICE_STEP_ORDER[i].equals(currentStep)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Steps up to and including the current one get the gradient dot and the white label. Later
     * steps get a solid dot and secondary text.
     */
    private void highlightStep(int stepRootId, int stepIndex, int currentIndex) {
        View root = binding.getRoot().findViewById(stepRootId);
        if (root == null) {
            return;
        }
        IncludeVocabPracticeStepBinding step = IncludeVocabPracticeStepBinding.bind(root);
        if (stepIndex <= currentIndex) {
            step.viewStepDot.setBackground(createOvalGradient(0xFF4F9FFF, 0xFF8020FF));
            step.tvStepLabel.setTextColor(ContextCompat.getColor(this, R.color.vocab_white));
        } else {
            int inactiveBg = ContextCompat.getColor(this, R.color.vocab_white);
            step.viewStepDot.setBackground(createOvalSolid(inactiveBg));
            step.tvStepLabel.setTextColor(ContextCompat.getColor(this,
                    R.color.vocab_text_secondary));
        }
    }

    /**
     * A new drawable is built on each call, so step dots never share one mutable background.
     */
    private GradientDrawable createOvalSolid(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private GradientDrawable createOvalGradient(int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * Posted so the width is read after layout; a zero width skips the update. Example: a 300 px
     * track at index 2 of a maximum of 3 gets 200 px, and index 0 gets the 8 px minimum.
     */
    private void updateStepTrackFill(int currentIndex) {
        binding.llPracticeSteps.viewStepTrack.post(() -> {
            int trackWidth = binding.llPracticeSteps.viewStepTrack.getWidth();
            if (trackWidth <= 0) {
                return;
            }
            int maxIndex = PRACTICE_STEP_ORDER.length - 1;
            int fillWidth = Math.round((float) trackWidth * currentIndex / maxIndex);
            ViewGroup.LayoutParams params =
                    binding.llPracticeSteps.viewStepProgressFill.getLayoutParams();
            params.width = Math.max(8, fillWidth);
            binding.llPracticeSteps.viewStepProgressFill.setLayoutParams(params);
        });
    }

    /**
     * Clears the option selection for every step. A step that matches no branch binds nothing and
     * leaves the previous panel content in place.
     */
    private void bindQuestion(Question currentQuestion, String currentStep) {
        selectedOptionId = null;
        selectedOptionIndex = -1;
        if ("读".equals(currentStep)) {
            bindReadQuestion(currentQuestion);
        } else if ("用".equals(currentStep)) {
            bindChoiceQuestion(currentQuestion, binding.panelApply, "用");
        } else if ("听选".equals(currentStep)) {
            bindChoiceQuestion(currentQuestion, binding.panelRecognize, "听选");
        } else if ("认".equals(currentStep)) {
            bindChoiceQuestion(currentQuestion, binding.panelRecognize, "认");
        } else if (VocabPracticeFlowBuilder.isSpellStep(currentStep)) {
            bindWriteQuestion(currentQuestion, currentStep);
        }
    }

    /**
     * Resets all read state for the new question first, so attempts, the lock, the stored result,
     * the status animation and playback never carry over from the previous word.
     */
    private void bindReadQuestion(Question currentQuestion) {
        currentReadQuestion = currentQuestion;
        pendingStartReadEval = false;
        readEvalAttemptCount = 0;
        readCanSubmit = false;
        currentReadEvalResult = null;
        stopReadStatusPag();
        stopReadAudioPlayback();
        updateReadActionButtons(false, false);
        updateReadMicEnabled();
        binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_hold_to_speak);
        binding.panelRead.tvHoldSpeak.setTextColor(ContextCompat.getColor(this,
                R.color.vocab_text_secondary));
        if (currentQuestion == null) {
            binding.panelRead.tvWord.setText("");
            binding.panelRead.tvMeaning.setText("");
            VocabWordImageHelper.bind(this, binding.panelRead.ivWordImage, binding.panelRead.pagWordImage, null);
            binding.panelRead.ivPlayWordInline.setVisibility(View.GONE);
            bindWrongCount(binding.panelRead.tvWrongCount, 0);
            bindReadWordSyllable(null);
            return;
        }
        binding.panelRead.tvWord.setText(currentQuestion.spelling);
        bindWrongCount(binding.panelRead.tvWrongCount, currentQuestion.wrongCount);
        // With no phonetic, the inline speaker takes the place of the phonetic row.
        // getReadWordPlayPag then animates whichever of the two speakers is visible.
        if (TextUtils.isEmpty(currentQuestion.phonetic)) {
            binding.panelRead.rowPhonetic.setVisibility(View.GONE);
            binding.panelRead.ivPlayWordInline.setVisibility(View.VISIBLE);
        } else {
            binding.panelRead.rowPhonetic.setVisibility(View.VISIBLE);
            binding.panelRead.tvPhonetic.setText(formatPhonetic(currentQuestion.phonetic));
            binding.panelRead.ivPlayWordInline.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(currentQuestion.meaning)) {
            binding.panelRead.tvMeaning.setVisibility(View.GONE);
        } else {
            binding.panelRead.tvMeaning.setVisibility(View.VISIBLE);
            binding.panelRead.tvMeaning.setText(currentQuestion.meaning);
        }
        bindWordImage(currentQuestion.imageUrl);
        bindReadWordSyllable(currentQuestion);
    }

    /**
     * A count of zero or less hides the label.
     */
    private void bindWrongCount(android.widget.TextView wrongCountView, int wrongCount) {
        if (wrongCount <= 0) {
            wrongCountView.setVisibility(View.GONE);
            return;
        }
        wrongCountView.setVisibility(View.VISIBLE);
        wrongCountView.setText(getString(R.string.vocab_status_wrong_times, wrongCount));
    }

    /**
     * Every branch returns true so the button keeps receiving MOVE, UP and CANCEL for this
     * gesture. A question with no spelling ignores the gesture.
     */
    private boolean handleReadMicTouch(MotionEvent event) {
        if (currentReadQuestion == null || TextUtils.isEmpty(currentReadQuestion.spelling)) {
            return true;
        }
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (readMicTouchActive) {
                    return true;
                }
                stopReadAudioPlayback();
                // A question that has passed or used all its attempts shows why, instead of
                // recording.
                if (isReadEvalLocked()) {
                    ToastUtils.showShort(readEvalAttemptCount >= MAX_READ_EVAL_ATTEMPTS
                            ? R.string.vocab_practice_eval_max_attempts
                            : R.string.vocab_practice_eval_passed_next);
                    return true;
                }
                if (!VocabRecordPermissionHelper.hasRecordAudioPermission(this)) {
                    pendingStartReadEval = true;
                    VocabRecordPermissionHelper.requestRecordAudio(this);
                    return true;
                }
                if (!singEngineManager.isEngineReady()) {
                    ToastUtils.showShort(R.string.vocab_practice_eval_engine_preparing);
                    return true;
                }
                // Cancel is cleared before recording starts. If the engine refuses to start, the
                // active flag is dropped and no dialog is shown.
                readRecordingCancel = false;
                readMicTouchActive = true;
                if (startReadEvaluation()) {
                    showRecordingAnimDialog();
                } else {
                    readMicTouchActive = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recordingAnimDialog != null && recordingAnimDialog.isShowing()) {
                    // y is relative to the mic button, so a negative value means the finger is
                    // above its top edge. Moving back down returns to the recording state.
                    if (!readRecordingCancel && y < 0) {
                        enterReadRecordingCancelState();
                    } else if (readRecordingCancel && y >= 0) {
                        backToReadRecordingState();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishReadMicTouch();
                return true;
            default:
                return true;
        }
    }

    /**
     * Acts on the state at release. A slide-up cancel discards the recording. With no active
     * session, only the hint is reset. A session still recording is stopped for scoring. An active
     * session that is not recording is cancelled and reported as too short.
     */
    private void finishReadMicTouch() {
        readMicTouchActive = false;
        boolean cancel = readRecordingCancel;
        readRecordingCancel = false;
        dismissRecordingAnimDialog();
        if (cancel) {
            singEngineManager.cancelEvaluation();
            resetReadHoldSpeakHint();
        } else if (!singEngineManager.isSessionActive()) {
            resetReadHoldSpeakHint();
        } else if (singEngineManager.isRecording()) {
            singEngineManager.stopEvaluation();
            binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_eval_processing);
            binding.panelRead.tvHoldSpeak.setTextColor(ContextCompat.getColor(this,
                    R.color.vocab_text_secondary));
        } else {
            singEngineManager.cancelEvaluation();
            resetReadHoldSpeakHint();
            ToastUtils.showShort(R.string.vocab_practice_eval_record_too_short);
        }
    }

    private void resetReadHoldSpeakHint() {
        binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_hold_to_speak);
        binding.panelRead.tvHoldSpeak.setTextColor(ContextCompat.getColor(this,
                R.color.vocab_text_secondary));
    }

    private void enterReadRecordingCancelState() {
        readRecordingCancel = true;
        if (recordingAnimDrawable != null) {
            recordingAnimDrawable.stop();
        }
        if (recordingAnimStateTv != null) {
            recordingAnimStateTv.setText(R.string.vocab_practice_recording_cancel_hint);
        }
    }

    /**
     * Loading the drawable resource again gives a new AnimationDrawable to start, because the
     * cancel state stopped the old one.
     */
    private void backToReadRecordingState() {
        readRecordingCancel = false;
        if (recordingAnimImage != null) {
            recordingAnimImage.setImageResource(R.drawable.anim_mic);
            recordingAnimDrawable = (android.graphics.drawable.AnimationDrawable)
                    recordingAnimImage.getDrawable();
            if (recordingAnimDrawable != null) {
                recordingAnimDrawable.start();
            }
        }
        if (recordingAnimStateTv != null) {
            recordingAnimStateTv.setText(R.string.vocab_practice_recording_hint);
        }
    }

    /**
     * Hides any previous status animation and both read action buttons, then returns the engine's
     * start result. Returns false when the spelling is empty or the question is locked.
     */
    private boolean startReadEvaluation() {
        if (currentReadQuestion == null || TextUtils.isEmpty(currentReadQuestion.spelling)) {
            return false;
        }
        if (isReadEvalLocked()) {
            return false;
        }
        stopReadStatusPag();
        updateReadActionButtons(false, false);
        return singEngineManager.startWordEvaluation(currentReadQuestion.spelling);
    }

    /**
     * Locked once passed, or after MAX_READ_EVAL_ATTEMPTS evaluations. A locked question can only
     * be submitted.
     */
    private boolean isReadEvalLocked() {
        return readCanSubmit || readEvalAttemptCount >= MAX_READ_EVAL_ATTEMPTS;
    }

    private void setReadMicEnabled(boolean enabled) {
        binding.panelRead.btnRecordMic.setEnabled(enabled);
        binding.panelRead.btnRecordMic.setAlpha(enabled ? 1f : 0.4f);
    }

    private void updateReadMicEnabled() {
        setReadMicEnabled(!isReadEvalLocked() && singEngineManager.isEngineReady());
    }

    /**
     * The dialog is built once and reused. FLAG_NOT_TOUCH_MODAL with FLAG_NOT_FOCUSABLE lets
     * touches outside the dialog reach the activity, so the held mic button still gets its MOVE
     * and UP events.
     */
    private void showRecordingAnimDialog() {
        if (recordingAnimDialog == null) {
            recordingAnimDialog = new android.app.Dialog(this, R.style.like_toast_dialog_style);
            android.view.View view = android.view.View.inflate(this, R.layout.dialog_record, null);
            recordingAnimImage = view.findViewById(R.id.rc_audio_state_image);
            recordingAnimStateTv = view.findViewById(R.id.rc_audio_state_text);
            recordingAnimDialog.setContentView(view, new android.widget.LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            if (recordingAnimDialog.getWindow() != null) {
                android.view.WindowManager.LayoutParams params = recordingAnimDialog.getWindow().getAttributes();
                params.gravity = android.view.Gravity.CENTER;
                params.flags |= android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                recordingAnimDialog.getWindow().setAttributes(params);
            }
            recordingAnimDialog.setCancelable(false);
        }
        if (recordingAnimStateTv != null) {
            recordingAnimStateTv.setText(R.string.vocab_practice_recording_hint);
        }
        if (recordingAnimImage != null) {
            recordingAnimImage.setImageResource(R.drawable.anim_mic);
            recordingAnimDrawable = (android.graphics.drawable.AnimationDrawable)
                    recordingAnimImage.getDrawable();
            if (recordingAnimDrawable != null) {
                recordingAnimDrawable.start();
            }
        }
        if (!recordingAnimDialog.isShowing()) {
            recordingAnimDialog.show();
        }
    }

    /**
     * Stops and drops the animation before hiding the dialog. It can be called when nothing is
     * showing.
     */
    private void dismissRecordingAnimDialog() {
        if (recordingAnimDrawable != null) {
            recordingAnimDrawable.stop();
            recordingAnimDrawable = null;
        }
        if (recordingAnimDialog != null && recordingAnimDialog.isShowing()) {
            recordingAnimDialog.dismiss();
        }
    }

    /**
     * Each call uses one attempt. With two attempts, a first score of 45 shows the retry text,
     * keeps the mic on and leaves the question open. A second failed score, or an engine error,
     * then sets readCanSubmit. An error on the first attempt drops the stored result, but on the
     * last attempt the earlier result is kept.
     */
    private void handleReadEvalResult(PronunciationEvalResult result, boolean fromEngine) {
        readEvalAttemptCount++;
        boolean hasResult = fromEngine && result != null && result.overallScore >= 0;
        if (hasResult) {
            currentReadEvalResult = result;
        } else if (readEvalAttemptCount < MAX_READ_EVAL_ATTEMPTS) {
            currentReadEvalResult = null;
        }
        int score = hasResult ? result.overallScore : -1;
        // 60 is the pass mark here and in submitReadAnswer. playReadStatusPag further splits
        // passing scores at 70.
        boolean passed = hasResult && score >= 60;
        if (currentReadQuestion != null) {
            VocabAnalytics.practicePronEval(currentReadQuestion.wordId, fromEngine, score);
        }
        playAnswerResultSound(passed);
        int colorRes = R.color.vocab_tag_error_text;
        if (hasResult) {
            boolean showRetryScore = !passed && readEvalAttemptCount < MAX_READ_EVAL_ATTEMPTS;
            binding.panelRead.tvHoldSpeak.setText(showRetryScore
                    ? getString(R.string.vocab_practice_eval_score_retry, score)
                    : getString(R.string.vocab_practice_eval_score, score));
            colorRes = passed ? R.color.vocab_wordbook_status_familiar_text : R.color.vocab_tag_error_text;
            binding.panelRead.tvHoldSpeak.setTextColor(ContextCompat.getColor(this, colorRes));
            playReadStatusPag(score);
        } else if (readEvalAttemptCount < MAX_READ_EVAL_ATTEMPTS) {
            binding.panelRead.tvHoldSpeak.setText(R.string.vocab_practice_eval_retry_again);
            binding.panelRead.tvHoldSpeak.setTextColor(ContextCompat.getColor(this,
                    R.color.vocab_tag_error_text));
        }
        // Either passing or using the last attempt unlocks submit and disables the mic for this
        // question.
        readCanSubmit = passed || readEvalAttemptCount >= MAX_READ_EVAL_ATTEMPTS;
        if (readCanSubmit) {
            setReadMicEnabled(false);
        } else {
            updateReadMicEnabled();
        }
        // The my-pronunciation button shows only when the kept result has a recording URL.
        boolean hasAudio = currentReadEvalResult != null
                && !TextUtils.isEmpty(currentReadEvalResult.audioUrl);
        updateReadActionButtons(hasAudio, readCanSubmit);
    }

    /**
     * Reports pass or fail from the kept result, which may be null after two failed evaluations.
     * The view model receives that result and the elapsed milliseconds.
     */
    private void submitReadAnswer() {
        if (!readCanSubmit) {
            ToastUtils.showShort(readEvalAttemptCount > 0
                    ? R.string.vocab_practice_eval_retry_again
                    : R.string.vocab_practice_eval_retry_first);
            return;
        }
        if (currentReadQuestion != null) {
            boolean passed = currentReadEvalResult != null
                    && currentReadEvalResult.overallScore >= 60;
            VocabAnalytics.practiceAnswer(currentReadQuestion.wordId, "读", passed);
        }
        viewModel.submitReadAnswer(currentElapsedCostMs(), currentReadEvalResult);
    }

    /**
     * Stops any other playback first. stopReadAudioPlayback clears myPronPlaybackActive, so the
     * flag is set after that call to route the player callbacks to the my-pronunciation UI.
     */
    private void playMyReadAudio() {
        if (currentReadEvalResult == null || TextUtils.isEmpty(currentReadEvalResult.audioUrl)) {
            ToastUtils.showShort(R.string.vocab_practice_my_pron_empty);
            return;
        }
        stopReadAudioPlayback();
        myPronPlaybackActive = true;
        startMyPronPag();
        audioPlayer.play(currentReadEvalResult.audioUrl);
    }

    private void startMyPronPag() {
        binding.panelRead.ivMyPronIcon.setVisibility(View.GONE);
        binding.panelRead.pagMyPron.setVisibility(View.VISIBLE);
        VocabPlayAudioPagHelper.startMyVoice(binding.panelRead.pagMyPron);
    }

    /**
     * Resets playback state fully: the own-recording flag, the segment queue, the speaker
     * animation, the player itself and the my-pronunciation icon.
     */
    private void stopReadAudioPlayback() {
        myPronPlaybackActive = false;
        playPagQueue.clear();
        stopActivePlayPagAnimation();
        audioPlayer.stop();
        applyMyPronIdleUi();
    }

    private void bindPlayAudioPagIdle() {
        VocabPlayAudioPagHelper.bindIdle(binding.panelRead.ivPlayWord);
        VocabPlayAudioPagHelper.bindIdle(binding.panelRead.ivPlayWordInline);
        VocabPlayAudioPagHelper.bindIdle(binding.panelRead.ivPlayPhonetic);
        VocabPlayAudioPagHelper.bindIdle(binding.panelRecognize.ivPlayWord);
        VocabPlayAudioPagHelper.bindIdle(binding.panelApply.ivPlayWord);
        bindWritePlayAudioPagIdle();
    }

    /**
     * "听写" uses the style1 idle speaker; every other step uses the default one.
     */
    private void bindWritePlayAudioPagIdle() {
        if ("听写".equals(currentWriteStep)) {
            VocabPlayAudioPagHelper.bindIdle1(binding.panelWrite.ivPlayWord);
        } else {
            VocabPlayAudioPagHelper.bindIdle(binding.panelWrite.ivPlayWord);
        }
    }

    private void playAudioWithPag(PAGView pagView, String url) {
        playAudioWithPag(pagView, url, false);
    }

    /**
     * 播放音频；分段开始时播放对应 PAG，切换时停掉上一个，播放结束时停止。
     */
    private void playAudioWithPag(PAGView pagView, String url, boolean useStyle1) {
        // The old animation is stopped before activePlayPagUseStyle1 is replaced, so it stops in
        // the style it started with. A null pagView plays the audio with no animation.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        myPronPlaybackActive = false;
        applyMyPronIdleUi();
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        activePlayPagUseStyle1 = useStyle1;
        if (pagView != null) {
            playPagQueue.add(pagView);
        }
        audioPlayer.play(url);
    }

    /**
     * Follows the same reset as playAudioWithPag, always in the default style, and plays the URL
     * list as one sequence.
     */
    private void playAudioSequenceWithPag(PAGView pagView, ArrayList<String> urls) {
        if (urls.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        myPronPlaybackActive = false;
        applyMyPronIdleUi();
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        activePlayPagUseStyle1 = false;
        if (pagView != null) {
            playPagQueue.add(pagView);
        }
        audioPlayer.playSequence(urls);
    }

    /**
     * When the view changes, the old one is stopped using the current style flag before the new
     * one starts.
     */
    private void startPlayPagAnimation(PAGView pagView) {
        if (activePlayPag != null && activePlayPag != pagView) {
            stopPlayPag(activePlayPag, activePlayPagUseStyle1);
        }
        activePlayPag = pagView;
        if (activePlayPag == null) {
            return;
        }
        if (activePlayPagUseStyle1) {
            VocabPlayAudioPagHelper.start1(activePlayPag);
        } else {
            VocabPlayAudioPagHelper.start(activePlayPag);
        }
    }

    /**
     * Also resets the style flag to the default, so callers that need style1 set it after this
     * call.
     */
    private void stopActivePlayPagAnimation() {
        if (activePlayPag != null) {
            stopPlayPag(activePlayPag, activePlayPagUseStyle1);
            activePlayPag = null;
        }
        activePlayPagUseStyle1 = false;
    }

    private static void stopPlayPag(PAGView pagView, boolean useStyle1) {
        if (useStyle1) {
            VocabPlayAudioPagHelper.stop1(pagView);
        } else {
            VocabPlayAudioPagHelper.stop(pagView);
        }
    }

    /**
     * Matches the speaker that bindReadQuestion made visible.
     */
    private PAGView getReadWordPlayPag() {
        if (binding.panelRead.ivPlayWordInline.getVisibility() == View.VISIBLE) {
            return binding.panelRead.ivPlayWordInline;
        }
        return binding.panelRead.ivPlayWord;
    }

    /**
     * Relies on switchStepPanel having shown the apply panel for "用"; otherwise the recognize
     * speaker is used.
     */
    private PAGView getChoicePlayPag() {
        if (binding.panelApply.getRoot().getVisibility() == View.VISIBLE) {
            return binding.panelApply.ivPlayWord;
        }
        return binding.panelRecognize.ivPlayWord;
    }

    private void applyMyPronIdleUi() {
        VocabPlayAudioPagHelper.stopMyVoice(binding.panelRead.pagMyPron);
        binding.panelRead.pagMyPron.setVisibility(View.GONE);
        binding.panelRead.ivMyPronIcon.setVisibility(View.VISIBLE);
    }

    private void updateReadActionButtons(boolean showMyPron, boolean showNext) {
        binding.panelRead.llMyPron.setVisibility(showMyPron ? View.VISIBLE : View.GONE);
        binding.panelRead.llNextQuestion.setVisibility(showNext ? View.VISIBLE : View.GONE);
        if (showNext) {
            refreshNextQuestionButtonLabels();
        }
    }

    /**
     * Resets the answer lock, selection, result image and Next buttons, and moves the shared
     * adapter to this panel's list before options are bound. A null question clears the options
     * and the wrong count.
     */
    private void bindChoiceQuestion(Question question, IncludeVocabPracticeRecognizeBinding panel, String step) {
        choiceAnswered = false;
        selectedOptionId = null;
        selectedOptionIndex = -1;
        currentChoiceQuestion = question;
        currentChoiceStep = step;
        showChoiceNextButton(false);
        showChoiceResultImage(false, false);
        attachOptionRecyclerView(panel.rvOptions);
        if (question == null) {
            optionAdapter.setOptions(null);
            VocabPracticeVideoHelper.bindVideoButton(panel.btnVideo, question);
            bindWrongCount(panel.tvWrongCount, 0);
            return;
        }

        boolean listenStep = "听选".equals(step);
        boolean applyStep = "用".equals(step);
        // The listen step hides the word and phonetic text, and shows the word row only when a
        // wrong count is shown.
        if (listenStep) {
            panel.tvStep.setText(R.string.vocab_practice_prompt_listen_choice);
            panel.tvWord.setVisibility(View.GONE);
            panel.tvPhonetic.setVisibility(View.GONE);
            panel.rowPhonetic.setVisibility(View.VISIBLE);
            bindWrongCount(panel.tvWrongCount, question.wrongCount);
            panel.rowWord.setVisibility(panel.tvWrongCount.getVisibility() == View.VISIBLE
                    ? View.VISIBLE : View.GONE);
        } else {
            panel.rowWord.setVisibility(View.VISIBLE);
            panel.tvWord.setVisibility(View.VISIBLE);
            panel.tvStep.setText(applyStep ? R.string.vocab_practice_prompt_word
                    : R.string.vocab_practice_prompt_meaning);
            // "用" prompts with the meaning and hides the phonetic. "认" shows the spelling, with
            // its phonetic when one exists.
            panel.tvWord.setText(applyStep ? question.meaning : question.spelling);
            bindWrongCount(panel.tvWrongCount, question.wrongCount);
            if (applyStep) {
                panel.rowPhonetic.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(question.phonetic)) {
                panel.rowPhonetic.setVisibility(View.GONE);
            } else {
                panel.rowPhonetic.setVisibility(View.VISIBLE);
                panel.tvPhonetic.setVisibility(View.VISIBLE);
                panel.tvPhonetic.setText(formatPhonetic(question.phonetic));
            }
        }
        optionAdapter.setOptions(question.options);
        VocabPracticeVideoHelper.bindVideoButton(panel.btnVideo, question);
        if (listenStep && !TextUtils.isEmpty(question.audioUrl)) {
            // Autoplay is posted so it runs after this binding pass; playChoiceWordAudio then
            // picks the speaker of the visible panel.
            panel.getRoot().post(this::playChoiceWordAudio);
        }
    }

    /**
     * Reveals at most once per question. With no question, or no correct index that can be
     * resolved, nothing happens; a later click after reveal is ignored. The adapter marks both the
     * chosen and the correct option.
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
        optionAdapter.revealAnswer(selectedIndex, correctIndex);
        boolean correct = selectedIndex == correctIndex;
        VocabAnalytics.practiceAnswer(currentChoiceQuestion.wordId, currentChoiceStep, correct);
        showChoiceResultImage(true, correct);
        showChoiceNextButton(true);
    }

    /**
     * Acts on both choice panels together, since only one of them is visible at a time.
     */
    private void showChoiceNextButton(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.panelRecognize.llLeftActions.setVisibility(visibility);
        binding.panelApply.llLeftActions.setVisibility(visibility);
        binding.panelRecognize.llNextQuestion.setVisibility(visibility);
        binding.panelApply.llNextQuestion.setVisibility(visibility);
        if (show) {
            refreshNextQuestionButtonLabels();
        }
    }

    /**
     * The sound plays only on show. Both panels' result views are set to the same state.
     */
    private void showChoiceResultImage(boolean show, boolean correct) {
        if (show) {
            playAnswerResultSound(correct);
        }
        playAnswerResultPag(binding.panelRecognize.ivAnswerResult, show, correct);
        playAnswerResultPag(binding.panelApply.ivAnswerResult, show, correct);
    }

    /**
     * Keeps the single adapter on one list only. It is removed from whichever list holds it before
     * being set on the target, and nothing changes when it is already there.
     */
    private void attachOptionRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == optionAdapter) {
            return;
        }
        if (binding.panelRecognize.rvOptions.getAdapter() == optionAdapter) {
            binding.panelRecognize.rvOptions.setAdapter(null);
        }
        if (binding.panelApply.rvOptions.getAdapter() == optionAdapter) {
            binding.panelApply.rvOptions.setAdapter(null);
        }
        recyclerView.setAdapter(optionAdapter);
    }

    private void setupSpellKeyboard() {
        binding.spellKeyboard.setListener(new VocabSpellKeyboardView.Listener() {
            @Override
            public void onLetter(char letter) {
                appendSpellChar(letter);
            }

            @Override
            public void onDelete() {
                deleteSpellChar();
            }

            @Override
            public void onConfirm() {
                revealWriteAnswer();
            }

            @Override
            public void onSpace() {
            }
        });
        // The keyboard starts hidden; bindWriteQuestion shows it once a word is bound.
        hideSpellKeyboard();
    }

    /**
     * Input is ignored after reveal or when no word is bound, and is capped at the number of
     * writable slots: with 5 writable slots a sixth letter is dropped.
     */
    private void appendSpellChar(char letter) {
        if (writeAnswered || !writeSpellingState.isBound()) {
            return;
        }
        if (writeSpellBuffer.length() >= writeSpellingState.countWritableSlots()) {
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
     * The whole buffer is applied to the slot state again on every change, then the slots are
     * redrawn.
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
     * Keyboard and submit button take turns. Showing the keyboard hides submit, and
     * hideSpellKeyboard brings submit back only for a bound word that has not been answered.
     */
    private void showSpellKeyboard(boolean enabled) {
        binding.spellKeyboard.setVisibility(View.VISIBLE);
        binding.spellKeyboard.setInputEnabled(enabled);
        setWriteSubmitVisible(false);
    }

    private void hideSpellKeyboard() {
        binding.spellKeyboard.setVisibility(View.GONE);
        binding.spellKeyboard.setInputEnabled(false);
        if (!writeAnswered && writeSpellingState.isBound()) {
            setWriteSubmitVisible(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        // A press outside the visible keyboard on the write panel hides it. The event is still
        // dispatched, so the tap also reaches its target.
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN
                && binding.panelWrite.getRoot().getVisibility() == View.VISIBLE
                && binding.spellKeyboard.getVisibility() == View.VISIBLE
                && !isTouchInsideView(binding.spellKeyboard, event)) {
            hideSpellKeyboard();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included.
     */
    private static boolean isTouchInsideView(View view, android.view.MotionEvent event) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= loc[0] && x <= loc[0] + view.getWidth()
                && y >= loc[1] && y <= loc[1] + view.getHeight();
    }

    /**
     * The step name, "写" by default, chooses the prompt text. A null question or an empty write
     * target clears the slots and shows a disabled keyboard, so nothing can be typed.
     */
    private void bindWriteQuestion(Question question, String step) {
        writeAnswered = false;
        currentWriteQuestion = question;
        currentWriteStep = step == null ? "写" : step;
        showWriteNextButton(false);
        showWriteResultImage(false, false);
        setWriteSubmitVisible(false);
        resetSpellBuffer();
        boolean listenWritePlayStyle = "听写".equals(currentWriteStep);
        boolean dictationStyle = "默写".equals(currentWriteStep);
        bindWritePlayAudioPagIdle();
        if (listenWritePlayStyle) {
            binding.panelWrite.tvStep.setText(R.string.vocab_practice_prompt_listen_spell);
        } else if (dictationStyle) {
            binding.panelWrite.tvStep.setText(R.string.vocab_practice_prompt_dictation);
        } else {
            binding.panelWrite.tvStep.setText(R.string.vocab_practice_prompt_write);
        }
        String writeTarget = question == null ? null : question.resolveWriteTarget();
        if (question == null || TextUtils.isEmpty(writeTarget)) {
            writeSpellingState.reset();
            binding.panelWrite.tvMeaning.setText("");
            binding.panelWrite.tvMeaning.setVisibility(View.VISIBLE);
            bindWrongCount(binding.panelWrite.tvWrongCount, 0);
            binding.panelWrite.llSpellingSlots.removeAllViews();
            VocabPracticeVideoHelper.bindVideoButton(binding.panelWrite.btnVideo, question);
            showSpellKeyboard(false);
            return;
        }
        // bind runs before renderSpellingSlots, which draws the slots from this state.
        writeSpellingState.bind(writeTarget);
        if (listenWritePlayStyle) {
            binding.panelWrite.tvMeaning.setVisibility(View.GONE);
            binding.panelWrite.tvMeaning.setText("");
        } else {
            binding.panelWrite.tvMeaning.setVisibility(View.VISIBLE);
            binding.panelWrite.tvMeaning.setText(formatMeaningForWrite(question.meaning));
        }
        bindWrongCount(binding.panelWrite.tvWrongCount, question.wrongCount);
        binding.panelWrite.rowMeaning.setVisibility(View.VISIBLE);
        binding.panelWrite.ivPlayWord.setVisibility(View.VISIBLE);
        renderSpellingSlots();
        showSpellKeyboard(true);
        VocabPracticeVideoHelper.bindVideoButton(binding.panelWrite.btnVideo, question);
        // "听写" plays the word by itself once this binding pass ends, as the listen-choice step
        // does.
        if (listenWritePlayStyle && !TextUtils.isEmpty(question.audioUrl)) {
            binding.panelWrite.getRoot().post(this::playWriteWordAudio);
        }
    }

    private void renderSpellingSlots() {
        // Tapping a slot reopens the keyboard only while the answer is still open; after reveal
        // the slots get no click listener.
        VocabSpellingSlotRenderer.render(this, binding.panelWrite.llSpellingSlots,
                writeSpellingState, writeAnswered, writeAnswered ? null : v -> showSpellKeyboard(true));
    }

    private void revealWriteAnswer() {
        if (!writeSpellingState.isBound() || writeAnswered) {
            return;
        }
        if (!writeSpellingState.isComplete()) {
            ToastUtils.showShort(R.string.vocab_practice_spelling_incomplete);
            return;
        }
        // Set before hideSpellKeyboard so that call does not bring the submit button back. The
        // slots are then redrawn in answered mode.
        writeAnswered = true;
        hideSpellKeyboard();
        String answer = writeSpellingState.composeAnswer();
        boolean correct = writeSpellingState.isAnswerCorrect(answer);
        if (currentWriteQuestion != null) {
            VocabAnalytics.practiceAnswer(currentWriteQuestion.wordId,
                    currentWriteStep == null ? "写" : currentWriteStep, correct);
        }
        showWriteResultImage(true, correct);
        showWriteNextButton(true);
        setWriteSubmitVisible(false);
        renderSpellingSlots();
    }

    /**
     * Works only after reveal. The answer is composed again from the slot state and sent with
     * option index -1.
     */
    private void submitWriteAnswer() {
        if (!writeAnswered) {
            return;
        }
        String answer = writeSpellingState.composeAnswer();
        showWriteNextButton(false);
        showWriteResultImage(false, false);
        submitPracticeAnswer(answer, -1);
    }

    private void playReadWordAudio() {
        if (currentReadQuestion == null || TextUtils.isEmpty(currentReadQuestion.audioUrl)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        playAudioWithPag(getReadWordPlayPag(), currentReadQuestion.audioUrl);
    }

    /** 音节旁喇叭：按 zrpds 顺序播放 splitSoundUrl */
    private void playReadZrpdAudios() {
        if (currentReadQuestion == null || currentReadQuestion.zrpds == null
                || currentReadQuestion.zrpds.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        // Entries with no splitSoundUrl are skipped; hasReadZrpdAudio uses the same filter to
        // decide whether the speaker is shown.
        ArrayList<String> urls = new ArrayList<>();
        for (Word.ZrpdItem item : currentReadQuestion.zrpds) {
            if (item == null || TextUtils.isEmpty(item.splitSoundUrl)) {
                continue;
            }
            urls.add(item.splitSoundUrl);
        }
        if (urls.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        playAudioSequenceWithPag(binding.panelRead.ivPlayPhonetic, urls);
    }

    private void playChoiceWordAudio() {
        if (currentChoiceQuestion == null || TextUtils.isEmpty(currentChoiceQuestion.audioUrl)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        playAudioWithPag(getChoicePlayPag(), currentChoiceQuestion.audioUrl);
    }

    private void openChoiceVideo() {
        openPracticeVideo(currentChoiceQuestion);
    }

    private void openWriteVideo() {
        openPracticeVideo(currentWriteQuestion);
    }

    private void openPracticeVideo(Question question) {
        // The video dialog is created on first use and reused after that.
        wordVideoDialog = VocabPracticeVideoHelper.ensureDialog(this, wordVideoDialog,
                msg -> viewModel.getLoginOutLiveData().setValue(msg));
        VocabPracticeVideoHelper.play(this, wordVideoDialog, question,
                practiceBookId, practiceUnitId);
    }

    private void showChoiceWordDetail() {
        showWordDetailDialog(currentChoiceQuestion == null ? null : currentChoiceQuestion.wordId);
    }

    private void showWriteWordDetail() {
        showWordDetailDialog(currentWriteQuestion == null ? null : currentWriteQuestion.wordId);
    }

    private void showWordDetailDialog(String wordId) {
        // A missing word id shows the load-failed toast instead of the dialog.
        if (TextUtils.isEmpty(wordId)) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        wordDetailDialog.show(wordId);
    }

    private void playWriteWordAudio() {
        if (currentWriteQuestion == null || TextUtils.isEmpty(currentWriteQuestion.audioUrl)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        // "听写" animates the speaker in style1 to match its idle state from
        // bindWritePlayAudioPagIdle.
        boolean useStyle1 = "听写".equals(currentWriteStep);
        playAudioWithPag(binding.panelWrite.ivPlayWord, currentWriteQuestion.audioUrl, useStyle1);
    }

    private void showWriteNextButton(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.panelWrite.llLeftActions.setVisibility(visibility);
        binding.panelWrite.llNextQuestion.setVisibility(visibility);
        if (show) {
            refreshNextQuestionButtonLabels();
        }
    }

    private boolean shouldShowNextStepLabel() {
        // 优先用接口 lastQuestion，否则按本地进度判断
        PracticeSession session = viewModel.sessionState.getValue() == null
                ? null : viewModel.sessionState.getValue().data;
        if (session != null && session.lastQuestion) {
            return true;
        }
        // 兜底：本地进度已到末题
        return practiceWordTotal > 0 && practiceWordDone + 1 == practiceWordTotal;
    }

    /**
     * Applied to all four panels at once, and each button's content description gets the same
     * text.
     */
    private void refreshNextQuestionButtonLabels() {
        int labelRes = shouldShowNextStepLabel()
                ? R.string.vocab_practice_next_step : R.string.vocab_practice_next_question;
        applyNextQuestionLabel(binding.panelRead.tvNextQuestion, binding.panelRead.btnNextQuestion,
                labelRes);
        applyNextQuestionLabel(binding.panelRecognize.tvNextQuestion,
                binding.panelRecognize.btnNextQuestion, labelRes);
        applyNextQuestionLabel(binding.panelApply.tvNextQuestion, binding.panelApply.btnNextQuestion,
                labelRes);
        applyNextQuestionLabel(binding.panelWrite.tvNextQuestion, binding.panelWrite.btnNextQuestion,
                labelRes);
    }

    private void applyNextQuestionLabel(android.widget.TextView labelView,
            android.widget.ImageView button, int labelRes) {
        labelView.setText(labelRes);
        button.setContentDescription(getString(labelRes));
    }

    private void showWriteResultImage(boolean show, boolean correct) {
        if (show) {
            playAnswerResultSound(correct);
        }
        playAnswerResultPag(binding.panelWrite.ivAnswerResult, show, correct);
    }

    /**
     * The same sounds serve choice, spelling and read results.
     */
    private void playAnswerResultSound(boolean correct) {
        MediaPlayerUtil.getInstance().audioClickPlayerPlayer(
                correct ? R.raw.answer_success_1 : R.raw.answer_error);
    }

    /**
     * Plays the chosen PAG once from the start. If the path fails to load, the view is hidden
     * instead.
     */
    private void playAnswerResultPag(PAGView pagView, boolean show, boolean correct) {
        if (!show) {
            stopAnswerResultPag(pagView);
            return;
        }
        String path = correct ? PAG_ANSWER_CORRECT : PAG_ANSWER_WRONG;
        pagView.setVisibility(View.VISIBLE);
        if (!pagView.setPath(path)) {
            stopAnswerResultPag(pagView);
            return;
        }
        pagView.setRepeatCount(1);
        pagView.setProgress(0);
        pagView.play();
    }

    /**
     * Stopping also drops the composition and hides the view, so no frame stays on screen. A null
     * view is ignored.
     */
    private void stopAnswerResultPag(PAGView pagView) {
        if (pagView == null) {
            return;
        }
        pagView.stop();
        pagView.setComposition(null);
        pagView.setVisibility(View.GONE);
    }

    /**
     * Example: 75 uses the perfect animation, 65 the very-good one, and 45 the try-again one.
     */
    private void playReadStatusPag(int score) {
        PAGView pagView = binding.panelRead.ivReadStatus;
        ensureReadStatusPagListener(pagView);
        String path;
        if (score >= 70) {
            path = PAG_READ_PERFECT;
        } else if (score >= 60) {
            path = PAG_READ_VERY_GOOD;
        } else {
            path = PAG_READ_TRY_AGAIN;
        }
        pagView.setVisibility(View.VISIBLE);
        if (!pagView.setPath(path)) {
            stopReadStatusPag();
            return;
        }
        pagView.setRepeatCount(1);
        pagView.setProgress(0);
        pagView.play();
    }

    /**
     * read_*.pag 播完后停止并移除，避免停在最后一帧。
     */
    private void ensureReadStatusPagListener(PAGView pagView) {
        // Added only once per play. stopReadStatusPag removes the listener and sets it to null, so
        // the next play adds a new one.
        if (readStatusPagListener != null) {
            return;
        }
        readStatusPagListener = new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                stopReadStatusPag();
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {
            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
            }
        };
        pagView.addListener(readStatusPagListener);
    }

    private void stopReadStatusPag() {
        // Accepts a null binding. The listener is removed before the view is stopped and cleared.
        PAGView pagView = binding == null ? null : binding.panelRead.ivReadStatus;
        if (pagView == null) {
            return;
        }
        if (readStatusPagListener != null) {
            pagView.removeListener(readStatusPagListener);
            readStatusPagListener = null;
        }
        pagView.stop();
        pagView.setComposition(null);
        pagView.setVisibility(View.GONE);
    }

    private void setWriteSubmitVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        binding.panelWrite.btnSubmit.setVisibility(vis);
        binding.panelWrite.tvSubmitLabel.setVisibility(vis);
    }

    /**
     * Example: "n. cat；kitten" becomes "cat;kitten". A leading run of letters followed by a dot is
     * removed, and full-width semicolons become ASCII.
     */
    private String formatMeaningForWrite(String meaning) {
        if (TextUtils.isEmpty(meaning)) {
            return "";
        }
        String text = meaning.replaceFirst("^[a-zA-Z]+\\.\\s*", "");
        return text.replace('；', ';').trim();
    }

    private void bindWordImage(String imageUrl) {
        VocabWordImageHelper.bind(this, binding.panelRead.ivWordImage, binding.panelRead.pagWordImage, imageUrl);
    }

    /**
     * 音节分色显示；有 zrpd 拆分音频时显示喇叭。
     */
    private void bindReadWordSyllable(Question question) {
        String wordSyllable = question == null ? null : question.wordSyllable;
        boolean showPlayAudio = hasReadZrpdAudio(question);
        if (TextUtils.isEmpty(wordSyllable)) {
            binding.panelRead.rowWordSyllable.setVisibility(View.GONE);
            binding.panelRead.ivPlayPhonetic.setVisibility(View.GONE);
            return;
        }
        // Example: "ba, na ,na" gives the syllables ba, na and na and the display "ba·na·na".
        // Parts are trimmed, and empty parts are dropped.
        String[] parts = wordSyllable.split(",");
        List<String> syllables = new ArrayList<>();
        for (String part : parts) {
            if (part == null) {
                continue;
            }
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                syllables.add(trimmed);
            }
        }
        if (syllables.isEmpty()) {
            binding.panelRead.rowWordSyllable.setVisibility(View.GONE);
            binding.panelRead.ivPlayPhonetic.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < syllables.size(); i++) {
            if (i > 0) {
                sb.append(SYLLABLE_SEPARATOR);
            }
            sb.append(syllables.get(i));
        }
        String display = sb.toString();
        SpannableString spannable = new SpannableString(display);
        int prefixColor = ContextCompat.getColor(this, R.color.vocab_practice_word);
        int separatorColor = ContextCompat.getColor(this, R.color.vocab_learn_body_text);
        int cursor = 0;
        spannable.setSpan(new ForegroundColorSpan(prefixColor), cursor, cursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A cursor walks the display string. Each separator gets one character in separatorColor,
        // and each syllable gets a color by its position.
        for (int i = 0; i < syllables.size(); i++) {
            if (i > 0) {
                spannable.setSpan(new ForegroundColorSpan(separatorColor), cursor, cursor + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cursor++;
            }
            String syllable = syllables.get(i);
            int syllableColor = SYLLABLE_COLORS[i % SYLLABLE_COLORS.length];
            spannable.setSpan(new ForegroundColorSpan(syllableColor), cursor,
                    cursor + syllable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cursor += syllable.length();
        }
        binding.panelRead.tvWordSyllable.setText(spannable);
        binding.panelRead.rowWordSyllable.setVisibility(View.VISIBLE);
        // The speaker shows only when a split audio URL exists; with no syllables it was already
        // hidden above.
        binding.panelRead.ivPlayPhonetic.setVisibility(showPlayAudio ? View.VISIBLE : View.GONE);
        if (showPlayAudio) {
            VocabPlayAudioPagHelper.bindIdle(binding.panelRead.ivPlayPhonetic);
        }
    }

    /**
     * Uses the same filter as playReadZrpdAudios, so the speaker is shown only when at least one
     * URL would play.
     */
    private static boolean hasReadZrpdAudio(Question question) {
        if (question == null || question.zrpds == null || question.zrpds.isEmpty()) {
            return false;
        }
        for (Word.ZrpdItem item : question.zrpds) {
            if (item != null && !TextUtils.isEmpty(item.splitSoundUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called only with a non-empty value. Example: "/kæt/" becomes "[kæt]", and a value already in
     * brackets is returned as is.
     */
    private String formatPhonetic(String phonetic) {
        if (phonetic.startsWith("[") && phonetic.endsWith("]")) {
            return phonetic;
        }
        return "[" + phonetic.replace("/", "") + "]";
    }

    /**
     * Runs on the main looper every second. The count is also written into the current session
     * data, so the observed session object holds the latest value.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            VocabUiState<PracticeSession> sessionState = viewModel.sessionState.getValue();
            if (sessionState != null && sessionState.data != null) {
                sessionState.data.elapsedSeconds = elapsedSeconds;
            }
            updateTimerText();
            timerHandler.postDelayed(this, 1000L);
        }
    };
}
