/*
 * Runs a timed vocabulary level test in which the learner steps through a list of questions.
 * Spelling and listening questions are answered by typing on an in-app letter keyboard, and choice
 * questions by tapping an option. The session either comes from JSON in the launch intent or is
 * started through the view model, and it arrives via levelTestSessionState, which seeds the
 * answers list and the current position. The answers list runs in step with session.questions: the
 * text watcher, option clicks and saveCurrentAnswer write it, while the index grid, the unfinished
 * count and the submit payload read it. Submitting stops a one-second main-thread timer and sends
 * the answers with the elapsed time; success opens the report and finishes, and failure resumes
 * the timer.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.databinding.ActivityVocabLevelTestPracticeBinding;
import com.galtetix.launcher.ui.vocab.model.LevelTestSession;
import com.galtetix.launcher.ui.vocab.model.LevelTestSubmitAnswer;
import com.galtetix.launcher.ui.vocab.model.Question;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestSubmitVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabLevelTestIndexAdapter;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabPracticeOptionAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabAudioPlayer;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.util.VocabSpellingSlotRenderer;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabLevelReportViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabSpellKeyboardView;
import com.galtetix.launcher.widget.dialog.ContentDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VocabLevelTestPracticeActivity extends VocabBaseActivity {

    /**
     * Question type codes compared against each question's questionType. Type 1 and any unknown
     * code render as spelling, and types 3, 4 and 5 are the choice types recognised by
     * isChoiceQuestion.
     */
    private static final int TYPE_SPELL_CN = 1;
    private static final int TYPE_LISTEN = 2;
    private static final int TYPE_PICK_MEANING = 3;
    private static final int TYPE_CN_TO_EN_CHOICE = 4;
    private static final int TYPE_LISTEN_CHOICE = 5;

    private ActivityVocabLevelTestPracticeBinding binding;
    private VocabLevelReportViewModel viewModel;
    private VocabLevelTestIndexAdapter indexAdapter;
    private VocabPracticeOptionAdapter optionAdapter;
    private final VocabAudioPlayer audioPlayer = new VocabAudioPlayer();

    /**
     * Null until the first error-free session data arrives, and most handlers return early while
     * it is null.
     */
    private LevelTestSession session;
    /**
     * Position in both session.questions and answers; renderSessionState clamps it into range when
     * a session loads.
     */
    private int currentIndex;
    /**
     * Set by submitPaper and cleared only when a non-loading submit state arrives, so repeated
     * taps cannot send a second request.
     */
    private boolean submitting;
    /**
     * True while the custom spell keyboard is shown, which keeps the empty-answer placeholder
     * hidden.
     */
    private boolean answerImeOpen;
    /**
     * One entry per question: trimmed typed text for spelling and listening questions, or the
     * clicked option string for choice questions. An empty string means unanswered.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Incremented by timerTick, overwritten from session.durationMs on load, and sent as
     * milliseconds (times 1000) on submit.
     */
    private int elapsedSeconds;
    private boolean timerStarted;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms, so it keeps ticking until stopTimer removes it. It runs on the
     * main looper and can therefore update the timer view directly.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            updateTimerText();
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        // No layout id is returned here; onCreate sets the content view from the view binding
        // instead.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabLevelTestPracticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(VocabLevelReportViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P05_TEST");

        indexAdapter = new VocabLevelTestIndexAdapter();
        // Question-number grid with four numbers per row.
        binding.rvIndex.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvIndex.setAdapter(indexAdapter);
        // Clicks are ignored until a session is loaded and for out-of-range indexes. The current
        // typed answer is saved first, because renderQuestion replaces the answer field's text.
        indexAdapter.setOnIndexClickListener(index -> {
            if (session == null || session.questions == null || index >= session.questions.size()) {
                return;
            }
            saveCurrentAnswer();
            currentIndex = index;
            renderQuestion();
            VocabAnalytics.levelTestQuestionSwitch(index + 1);
        });

        optionAdapter = new VocabPracticeOptionAdapter();
        binding.rvOptions.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvOptions.setAdapter(optionAdapter);
        optionAdapter.setOnOptionClickListener((position, option) -> {
            // For choice questions the option string itself is stored as the answer; a null option
            // is stored as "" so the question still counts as unanswered.
            if (currentIndex >= 0 && currentIndex < answers.size()) {
                answers.set(currentIndex, option != null ? option : "");
            }
            updateIndexAnsweredState();
        });

        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnNext.setOnClickListener(v -> goToNextQuestion());
        binding.btnSubmit.setOnClickListener(v -> onSubmitClicked());
        audioPlayer.setPlaybackListener(new VocabAudioPlayer.PlaybackListener() {
            @Override
            public void onSegmentStart(int segmentIndex, int segmentCount) {
                VocabPlayAudioPagHelper.start1(binding.ivPlayAudio);
            }

            @Override
            public void onPlaybackStop() {
                VocabPlayAudioPagHelper.stop1(binding.ivPlayAudio);
            }
        });
        VocabPlayAudioPagHelper.bindIdle1(binding.ivPlayAudio);
        binding.ivPlayAudio.setOnClickListener(v -> playCurrentAudio());
        binding.flAnswer.setOnClickListener(v -> focusAnswerInput());
        binding.ivAnswerPlaceholder.setOnClickListener(v -> focusAnswerInput());
        // The system soft keyboard is suppressed on focus because letters come from spellKeyboard,
        // but the field stays focusable so the cursor and selection still work.
        binding.etAnswer.setShowSoftInputOnFocus(false);
        binding.etAnswer.setFocusableInTouchMode(true);
        binding.etAnswer.setOnClickListener(v -> focusAnswerInput());
        binding.etAnswer.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && binding.flAnswer.getVisibility() == View.VISIBLE) {
                focusAnswerInput();
            }
        });
        setupSpellKeyboard();
        // Every edit, including the setText calls in the show methods, copies the trimmed text
        // into answers and refreshes the grid.
        binding.etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                syncAnswerFromEdit();
            }
        });

        updateAnswerPlaceholderVisibility();
        // The timer starts before any session arrives; renderSessionState may later replace
        // elapsedSeconds with the stored duration.
        startTimer();

        // The observers are registered before the session is applied or started, so the resulting
        // states reach renderSessionState.
        viewModel.levelTestSessionState.observe(this, this::renderSessionState);
        viewModel.levelTestSubmitState.observe(this, this::renderSubmitState);

        // JSON in the intent resumes that session directly. Otherwise a new test is requested with
        // a book id defaulting to 0 and 20 questions, and the start call is handed to
        // VocabQuotaHelper.checkLevelTest as its callback.
        String sessionJson = getIntent().getStringExtra("vocab_extra_level_test_session_json");
        if (!TextUtils.isEmpty(sessionJson)) {
            LevelTestSession existing = GsonUtils.fromJson(sessionJson, LevelTestSession.class);
            viewModel.applyExistingLevelTestSession(existing);
        } else {
            long bookId = getIntent().getLongExtra("vocab_extra_level_test_book_id", 0L);
            long[] unitIds = getIntent().getLongArrayExtra("vocab_extra_level_test_unit_ids");
            int count = getIntent().getIntExtra("vocab_extra_level_test_question_count", 20);
            String textbookName = getIntent().getStringExtra("vocab_extra_textbook_name");
            VocabQuotaHelper.checkLevelTest(this, bookId,
                    () -> viewModel.startLevelTest(bookId, unitIds, count, textbookName));
        }
    }

    @Override
    protected void onDestroy() {
        // Timer callbacks are removed and the audio player released before super.onDestroy, so
        // timerTick stops updating views once the activity is destroyed.
        hideSpellKeyboard();
        stopTimer();
        audioPlayer.release();
        super.onDestroy();
    }

    private void setupSpellKeyboard() {
        // The confirm key behaves like the Next button. The space key inserts a literal space,
        // which is kept unless it sits at either end, since answers are trimmed.
        binding.spellKeyboard.setListener(new VocabSpellKeyboardView.Listener() {
            @Override
            public void onLetter(char letter) {
                appendAnswerChar(letter);
            }

            @Override
            public void onDelete() {
                deleteAnswerChar();
            }

            @Override
            public void onConfirm() {
                goToNextQuestion();
            }

            @Override
            public void onSpace() {
                appendAnswerChar(' ');
            }
        });
        // The keyboard starts hidden with input disabled until the answer area is tapped or
        // focused.
        hideSpellKeyboard();
    }

    /**
     * Replaces the current selection with the letter and puts the caret after it; for example,
     * "abc" with selection 1..2 and the letter x becomes "axc" with the caret at 2.
     */
    private void appendAnswerChar(char letter) {
        Editable editable = binding.etAnswer.getText();
        if (editable == null) {
            return;
        }
        int start = binding.etAnswer.getSelectionStart();
        int end = binding.etAnswer.getSelectionEnd();
        // A negative selection start means there is no cursor, so the text is treated as having a
        // caret at its end.
        if (start < 0) {
            start = editable.length();
            end = start;
        }
        if (end < 0) {
            end = start;
        }
        int replaceStart = Math.min(start, end);
        int replaceEnd = Math.max(start, end);
        editable.replace(replaceStart, replaceEnd, String.valueOf(letter));
        binding.etAnswer.setSelection(replaceStart + 1);
    }

    /**
     * Acts as backspace: it removes a selected range, or else the single character before the
     * caret, and does nothing when the caret is at 0.
     */
    private void deleteAnswerChar() {
        Editable editable = binding.etAnswer.getText();
        if (editable == null || editable.length() == 0) {
            return;
        }
        int start = binding.etAnswer.getSelectionStart();
        int end = binding.etAnswer.getSelectionEnd();
        if (start < 0) {
            start = editable.length();
            end = start;
        }
        if (end < 0) {
            end = start;
        }
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
            binding.etAnswer.setSelection(Math.min(start, end));
            return;
        }
        if (start > 0) {
            editable.delete(start - 1, start);
            binding.etAnswer.setSelection(start - 1);
        }
    }

    /**
     * The flag is set before the placeholder refresh so the placeholder hides while the keyboard
     * is open.
     */
    private void showSpellKeyboard(boolean inputEnabled) {
        binding.spellKeyboard.setVisibility(View.VISIBLE);
        binding.spellKeyboard.setInputEnabled(inputEnabled);
        answerImeOpen = true;
        updateAnswerPlaceholderVisibility();
    }

    private void hideSpellKeyboard() {
        binding.spellKeyboard.setVisibility(View.GONE);
        binding.spellKeyboard.setInputEnabled(false);
        answerImeOpen = false;
        updateAnswerPlaceholderVisibility();
    }

    /**
     * Saves the answer and hides the keyboard, then moves forward without wrapping, so on the last
     * question it only saves. For a spelling or listening question, showing it reopens the
     * keyboard through the posted focusAnswerInput.
     */
    private void goToNextQuestion() {
        if (session == null || session.questions == null) {
            return;
        }
        saveCurrentAnswer();
        updateIndexAnsweredState();
        hideSpellKeyboard();
        if (currentIndex < session.questions.size() - 1) {
            currentIndex++;
            renderQuestion();
            VocabAnalytics.levelTestQuestionSwitch(currentIndex + 1);
        }
    }

    /**
     * Called after every text change. Out-of-range indexes, such as before a session loads, skip
     * the store but still update the placeholder.
     */
    private void syncAnswerFromEdit() {
        if (currentIndex >= 0 && currentIndex < answers.size()) {
            answers.set(currentIndex, binding.etAnswer.getText().toString().trim());
            updateIndexAnsweredState();
        }
        updateAnswerPlaceholderVisibility();
    }

    /**
     * A load error closes the screen through a dialog, and a state without data (for example while
     * loading) is ignored.
     */
    private void renderSessionState(VocabUiState<LevelTestSession> state) {
        trackVocabUiStateLoading("levelTestSession", state);
        if (state == null) {
            return;
        }
        if (state.error != null) {
            showStartErrorAndFinish(state.error);
            return;
        }
        if (state.data == null) {
            return;
        }
        session = state.data;
        String textbookName = TextUtils.isEmpty(session.textbookName) ? "--" : session.textbookName;
        binding.tvTitle.setText(getString(com.galtetix.launcher.R.string.vocab_level_test_practice_title_fmt, textbookName));
        binding.tvTotal.setText(getString(com.galtetix.launcher.R.string.vocab_level_test_total_fmt,
                session.questions == null ? 0 : session.questions.size()));
        // Answers are rebuilt from each question's userAnswer, so a resumed session shows its
        // earlier answers; null questions get "".
        answers.clear();
        int size = session.questions == null ? 0 : session.questions.size();
        for (int i = 0; i < size; i++) {
            LevelTestSession.LevelTestQuestion question = session.questions.get(i);
            String userAnswer = question != null && !TextUtils.isEmpty(question.userAnswer)
                    ? question.userAnswer
                    : "";
            answers.add(userAnswer);
        }
        // Clamps the stored position into 0..size-1. For example, with 20 questions a stored 25
        // becomes 19, -3 becomes 0, and an empty list gives 0.
        currentIndex = Math.max(0, Math.min(session.currentIndex, Math.max(size - 1, 0)));
        // Only a positive duration replaces the timer value; for example, 95500 ms becomes 95
        // seconds and shows "01:35".
        if (session.durationMs > 0) {
            elapsedSeconds = (int) (session.durationMs / 1000L);
            updateTimerText();
        }
        updateIndexAnsweredState();
        renderQuestion();
    }

    /**
     * Rejects a missing session, a non-positive test id or a submit already in flight, and shows a
     * toast only in the invalid-id case.
     */
    private void onSubmitClicked() {
        if (submitting || session == null || session.testId <= 0) {
            if (session != null && session.testId <= 0) {
                ToastUtils.showShort("测试会话无效");
            }
            return;
        }
        saveCurrentAnswer();
        int unfinished = countUnfinishedQuestions();
        // With any empty answers, a confirmation dialog is shown; only the positive button
        // submits, and any other choice leaves the test open.
        if (unfinished > 0) {
            new ContentDialog(this,
                    getString(com.galtetix.launcher.R.string.vocab_level_test_submit_unfinished_message),
                    getString(com.galtetix.launcher.R.string.vocab_level_test_submit_unfinished_confirm),
                    getString(com.galtetix.launcher.R.string.vocab_level_test_submit_unfinished_cancel),
                    which -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            submitPaper();
                        }
                    }).show();
            return;
        }
        submitPaper();
    }

    /**
     * Counts empty entries in answers, which covers both typed and chosen answers because both are
     * stored there as strings.
     */
    private int countUnfinishedQuestions() {
        int count = 0;
        for (String answer : answers) {
            if (TextUtils.isEmpty(answer)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Falls back to the generic load-failed text when the message is empty.
     */
    private void showStartErrorAndFinish(String message) {
        String msg = TextUtils.isEmpty(message)
                ? getString(com.galtetix.launcher.R.string.vocab_error_load_failed)
                : message;
        ContentDialog dialog = new ContentDialog(this,
                msg,
                getString(com.galtetix.launcher.R.string.vocab_level_test_start_error_confirm),
                getString(com.galtetix.launcher.R.string.vocab_settings_cancel),
                which -> finish());
        // Dismissing the dialog in any way also finishes the screen; the isFinishing check skips a
        // second finish after a button has already closed it.
        dialog.setOnDismissListener(d -> {
            if (!isFinishing()) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Repeats the guards because the confirmation dialog callback can run after the state has
     * changed. The button is disabled and the timer stopped before the request, so the elapsed
     * time sent is frozen.
     */
    private void submitPaper() {
        if (submitting || session == null || session.testId <= 0) {
            if (session != null && session.testId <= 0) {
                ToastUtils.showShort("测试会话无效");
            }
            return;
        }
        saveCurrentAnswer();
        submitting = true;
        binding.btnSubmit.setEnabled(false);
        stopTimer();
        VocabAnalytics.levelTestSubmit(session.sessionId, answers.size());
        viewModel.submitLevelTest(session.testId, buildSubmitAnswers(), elapsedSeconds * 1000L);
    }

    /**
     * Pairs each question with its answer up to the shorter of the two lists, and skips null
     * questions and questions whose word id cannot be resolved.
     */
    private List<LevelTestSubmitAnswer> buildSubmitAnswers() {
        List<LevelTestSubmitAnswer> submitAnswers = new ArrayList<>();
        if (session == null || session.questions == null) {
            return submitAnswers;
        }
        int size = Math.min(session.questions.size(), answers.size());
        for (int i = 0; i < size; i++) {
            LevelTestSession.LevelTestQuestion question = session.questions.get(i);
            if (question == null) {
                continue;
            }
            // Falls back to a numeric questionId; for example, "1024" gives 1024, while a
            // non-numeric id gives 0 and the question is skipped.
            long wordId = question.wordId > 0 ? question.wordId : parseWordId(question.questionId);
            if (wordId <= 0) {
                continue;
            }
            LevelTestSubmitAnswer submitAnswer = new LevelTestSubmitAnswer();
            submitAnswer.wordId = wordId;
            String answer = answers.get(i);
            // Choice questions send only a matched option index, and other questions send only
            // non-empty text. Unanswered questions are still added, carrying just the word id.
            if (isChoiceQuestion(question.questionType)) {
                int selectedIndex = findSelectedOptionIndex(question, answer);
                if (selectedIndex >= 0) {
                    submitAnswer.selectedOptionIndex = selectedIndex;
                }
            } else if (!TextUtils.isEmpty(answer)) {
                submitAnswer.userAnswer = answer;
            }
            submitAnswers.add(submitAnswer);
        }
        return submitAnswers;
    }

    /**
     * Returns 0 for an empty or non-numeric id, which buildSubmitAnswers treats as unresolved.
     */
    private long parseWordId(String questionId) {
        if (TextUtils.isEmpty(questionId)) {
            return 0L;
        }
        try {
            return Long.parseLong(questionId);
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    /**
     * Loading states are ignored so the button stays disabled. Any final state re-enables it, and
     * errors or empty data resume the timer from where it stopped.
     */
    private void renderSubmitState(VocabUiState<EnglishWordLevelTestSubmitVo> state) {
        trackVocabUiStateLoading("levelTestSubmit", state);
        if (state == null) {
            return;
        }
        if (state.loading) {
            return;
        }
        submitting = false;
        binding.btnSubmit.setEnabled(true);
        if (state.error != null) {
            ToastUtils.showShort(state.error);
            resumeTimer();
            return;
        }
        if (state.data == null) {
            resumeTimer();
            return;
        }
        EnglishWordLevelTestSubmitVo result = state.data;
        showSubmitSuccess(result);
        setResult(RESULT_OK);
        // Takes the test id from the result, or else from the nested report; without either, the
        // screen finishes without opening the detail page.
        Long reportTestId = result.testId != null ? result.testId : (result.report != null ? result.report.testId : null);
        if (reportTestId != null) {
            VocabNavigator.openLevelTestDetail(this, String.valueOf(reportTestId), true);
        }
        finish();
    }

    /**
     * Rank and score fall back to the nested report, and the score defaults to 0; the toast
     * includes the rank only when one is present.
     */
    private void showSubmitSuccess(EnglishWordLevelTestSubmitVo result) {
        String rankTitle = result.rankTitle != null ? result.rankTitle
                : (result.report != null ? result.report.rankTitle : null);
        int score = result.score != null ? result.score
                : (result.report != null && result.report.score != null ? result.report.score : 0);
        if (!TextUtils.isEmpty(rankTitle)) {
            ToastUtils.showShort(getString(com.galtetix.launcher.R.string.vocab_level_test_submit_success_rank_fmt,
                    score, rankTitle));
        } else {
            ToastUtils.showShort(getString(com.galtetix.launcher.R.string.vocab_level_test_submit_success_fmt, score));
        }
    }

    /**
     * Choice questions are skipped because the answer field still holds text from the last typed
     * question, and saving it would overwrite the chosen option.
     */
    private void saveCurrentAnswer() {
        if (session == null || session.questions == null || answers.isEmpty()) {
            return;
        }
        if (currentIndex < 0 || currentIndex >= answers.size()) {
            return;
        }
        int questionType = session.questions.get(currentIndex).questionType;
        if (isChoiceQuestion(questionType)) {
            return;
        }
        answers.set(currentIndex, binding.etAnswer.getText().toString().trim());
    }

    /**
     * Stops any playing audio first so the previous question's clip does not carry over, then lays
     * out the view for the question type.
     */
    private void renderQuestion() {
        if (session == null || session.questions == null || session.questions.isEmpty()) {
            return;
        }
        audioPlayer.stop();
        LevelTestSession.LevelTestQuestion question = session.questions.get(currentIndex);
        binding.tvQuestionProgress.setText(getString(com.galtetix.launcher.R.string.vocab_level_test_question_progress_fmt,
                currentIndex + 1, session.questions.size()));
        binding.tvPrompt.setText(resolvePromptText(question));
        switch (question.questionType) {
            case TYPE_LISTEN:
                showListenQuestion(question);
                break;
            case TYPE_PICK_MEANING:
            case TYPE_CN_TO_EN_CHOICE:
                showChoiceQuestion(question, false);
                break;
            case TYPE_LISTEN_CHOICE:
                showChoiceQuestion(question, true);
                break;
            case TYPE_SPELL_CN:
            default:
                showSpellQuestion(question);
                break;
        }
        updateIndexAnsweredState();
        maybeAutoPlayQuestionAudio(question);
    }

    /**
     * Only the two listening types with a non-empty audio URL play automatically.
     */
    private void maybeAutoPlayQuestionAudio(LevelTestSession.LevelTestQuestion question) {
        if (question == null) {
            return;
        }
        if (question.questionType != TYPE_LISTEN && question.questionType != TYPE_LISTEN_CHOICE) {
            return;
        }
        if (TextUtils.isEmpty(question.audioUrl)) {
            return;
        }
        audioPlayer.play(question.audioUrl);
    }

    /**
     * Restores the stored answer into the field. Focus is posted so it runs after layout, once the
     * answer slots have positions to scroll to.
     */
    private void showSpellQuestion(LevelTestSession.LevelTestQuestion question) {
        binding.tvQuestion.setVisibility(View.VISIBLE);
        binding.tvQuestion.setText(question.stem);
        binding.ivPlayAudio.setVisibility(View.GONE);
        binding.flAnswer.setVisibility(View.VISIBLE);
        binding.rvOptions.setVisibility(View.GONE);
        binding.etAnswer.setText(answers.get(currentIndex));
        updateAnswerPlaceholderVisibility();
        binding.cardQuestion.post(this::focusAnswerInput);
    }

    /**
     * Hides the written stem so the word is known only from audio; typing works as for spelling
     * questions.
     */
    private void showListenQuestion(LevelTestSession.LevelTestQuestion question) {
        binding.tvQuestion.setVisibility(View.GONE);
        binding.ivPlayAudio.setVisibility(View.VISIBLE);
        binding.flAnswer.setVisibility(View.VISIBLE);
        binding.rvOptions.setVisibility(View.GONE);
        binding.etAnswer.setText(answers.get(currentIndex));
        updateAnswerPlaceholderVisibility();
        binding.cardQuestion.post(this::focusAnswerInput);
    }

    /**
     * Hides the keyboard and the answer area, then marks the option matching the stored answer, or
     * none when there is no match.
     */
    private void showChoiceQuestion(LevelTestSession.LevelTestQuestion question, boolean listenPrompt) {
        hideSpellKeyboard();
        binding.tvQuestion.setVisibility(listenPrompt ? View.GONE : View.VISIBLE);
        if (!listenPrompt) {
            binding.tvQuestion.setText(question.stem);
        }
        binding.ivPlayAudio.setVisibility(listenPrompt ? View.VISIBLE : View.GONE);
        binding.flAnswer.setVisibility(View.GONE);
        binding.rvOptions.setVisibility(View.VISIBLE);
        int selected = findSelectedOptionIndex(question, answers.get(currentIndex));
        optionAdapter.setOptions(question.options, selected);
    }

    /**
     * Does nothing for choice questions, where the answer area is hidden.
     */
    private void focusAnswerInput() {
        if (binding.flAnswer.getVisibility() != View.VISIBLE) {
            return;
        }
        showSpellKeyboard(true);
        updateAnswerPlaceholderVisibility();
        VocabSpellingSlotRenderer.scrollSlotsIntoView(binding.scrollAnswerContent, binding.flAnswer);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touching outside the keyboard and answer area closes the spell keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && binding.flAnswer.getVisibility() == View.VISIBLE
                && binding.spellKeyboard.getVisibility() == View.VISIBLE) {
            boolean inKeyboard = isTouchInsideView(binding.spellKeyboard, ev);
            boolean inAnswer = isTouchInsideView(binding.flAnswer, ev) || isTouchInsideView(binding.etAnswer, ev);
            if (!inKeyboard && !inAnswer) {
                hideSpellKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, with the edges counted as
     * inside; a null view or one that is not visible counts as outside.
     */
    private static boolean isTouchInsideView(View view, MotionEvent ev) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        return rawX >= location[0]
                && rawX <= location[0] + view.getWidth()
                && rawY >= location[1]
                && rawY <= location[1] + view.getHeight();
    }

    /**
     * Manual replay for the current question; a toast is shown when it has no audio URL.
     */
    private void playCurrentAudio() {
        if (session == null || session.questions == null || session.questions.isEmpty()) {
            return;
        }
        LevelTestSession.LevelTestQuestion question = session.questions.get(currentIndex);
        if (TextUtils.isEmpty(question.audioUrl)) {
            ToastUtils.showShort("暂无音频");
            return;
        }
        audioPlayer.play(question.audioUrl);
    }

    /**
     * The question text from the session takes priority; otherwise a default prompt is chosen by
     * type, with unknown types using the spelling prompt.
     */
    private CharSequence resolvePromptText(LevelTestSession.LevelTestQuestion question) {
        if (!TextUtils.isEmpty(question.question)) {
            return question.question;
        }
        switch (question.questionType) {
            case TYPE_LISTEN:
            case TYPE_LISTEN_CHOICE:
                return getString(com.galtetix.launcher.R.string.vocab_level_test_prompt_listen);
            case TYPE_PICK_MEANING:
            case TYPE_CN_TO_EN_CHOICE:
                return getString(com.galtetix.launcher.R.string.vocab_level_test_prompt_pick_meaning);
            case TYPE_SPELL_CN:
            default:
                return getString(com.galtetix.launcher.R.string.vocab_level_test_prompt_cn_to_en);
        }
    }

    /**
     * Rebuilds the answered flags from answers on every call and passes them to the grid with the
     * current index.
     */
    private void updateIndexAnsweredState() {
        List<Boolean> answered = new ArrayList<>();
        for (String answer : answers) {
            answered.add(!TextUtils.isEmpty(answer));
        }
        indexAdapter.setData(session.questions.size(), currentIndex, answered);
    }

    /**
     * Returns the first option whose id, text or position string equals the answer; for example,
     * "2" selects index 2 unless an earlier option has id or text "2". Empty answers return -1.
     */
    private int findSelectedOptionIndex(LevelTestSession.LevelTestQuestion question, String answer) {
        if (TextUtils.isEmpty(answer) || question.options == null) {
            return -1;
        }
        for (int i = 0; i < question.options.size(); i++) {
            Question.QuestionOption option = question.options.get(i);
            if (option != null && (answer.equals(option.optionId)
                    || answer.equals(option.text)
                    || answer.equals(String.valueOf(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The placeholder shows only for an empty, unfocused, visible answer area while the keyboard
     * is closed.
     */
    private void updateAnswerPlaceholderVisibility() {
        boolean empty = TextUtils.isEmpty(binding.etAnswer.getText());
        boolean showPlaceholder = empty
                && !answerImeOpen
                && !binding.etAnswer.hasFocus()
                && binding.flAnswer.getVisibility() == View.VISIBLE;
        binding.ivAnswerPlaceholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing while already running. Otherwise it resets to zero, so the first tick arrives
     * after one second and shows 00:01.
     */
    private void startTimer() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        elapsedSeconds = 0;
        updateTimerText();
        timerHandler.postDelayed(timerTick, 1000);
    }

    private void stopTimer() {
        timerHandler.removeCallbacks(timerTick);
        timerStarted = false;
    }

    /**
     * Keeps the count across the reset in startTimer; for example, 95 seconds is zeroed by
     * startTimer, restored to 95, and the next tick shows 01:36.
     */
    private void resumeTimer() {
        int spentSeconds = elapsedSeconds;
        startTimer();
        elapsedSeconds = spentSeconds;
        updateTimerText();
    }

    private void updateTimerText() {
        binding.tvTimer.setText(getString(com.galtetix.launcher.R.string.vocab_level_test_timer_fmt,
                formatElapsed(elapsedSeconds)));
    }

    /**
     * Minutes are not capped at 59; for example, 125 gives "02:05" and 3600 gives "60:00".
     */
    private String formatElapsed(int totalSeconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * The three choice types hold their answer as the option string and submit it as an option
     * index.
     */
    private static boolean isChoiceQuestion(int questionType) {
        return questionType == TYPE_PICK_MEANING
                || questionType == TYPE_CN_TO_EN_CHOICE
                || questionType == TYPE_LISTEN_CHOICE;
    }

}
