/*
 * Shows a finished vocabulary level test for review, one question at a time, with the user's
 * answer and whether it was correct. The view model loads the detail data, and renderDetailState
 * stores it. The view model's currentIndex LiveData drives renderQuestion, which draws the
 * question at that absolute index. The index grid and the Next button never draw directly: they
 * call viewModel.selectIndex and wait for the observer. visibleIndices maps positions in the
 * optionally wrong-only list to absolute indexes and is rebuilt before each use. A missing
 * lecture-video code is fetched per word and cached, and the dialogs and audio player owned here
 * are released in onDestroy.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabLevelTestDetailBinding;
import com.galtetix.launcher.ui.vocab.model.LevelTestDetailData;
import com.galtetix.launcher.ui.vocab.model.Question;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.WordDetailData;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabLearnRepository;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabLevelTestIndexAdapter;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabPracticeOptionAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabAudioPlayer;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;
import com.galtetix.launcher.ui.vocab.util.VocabPracticeVideoHelper;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabLevelTestDetailViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabLevelTestReportDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabWordDetailDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabWordVideoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocabLevelTestDetailActivity extends VocabBaseActivity {
    /**
     * Codes compared with question.questionType. Any unlisted value gets the spelling layout and
     * the spelling prompt, the same as TYPE_SPELL_CN.
     */
    private static final int TYPE_SPELL_CN = 1;
    private static final int TYPE_LISTEN = 2;
    private static final int TYPE_PICK_MEANING = 3;
    private static final int TYPE_CN_TO_EN_CHOICE = 4;
    private static final int TYPE_LISTEN_CHOICE = 5;

    private ActivityVocabLevelTestDetailBinding binding;
    private VocabLevelTestDetailViewModel viewModel;
    private LevelTestDetailData detailData;
    /**
     * Absolute index into detailData.questions, copied from the view model's currentIndex.
     * renderQuestion may move it to the first visible question when the current one is filtered
     * out.
     */
    private int currentIndex;
    /**
     * Read once from the intent. Combined with reportDialogShown, the report opens automatically
     * at most once, even if the detail state is emitted again.
     */
    private boolean showReportOnEnter;
    /**
     * When true, only questions whose isCorrect is false are visible. It is reset to false each
     * time new detail data arrives.
     */
    private boolean showWrongOnly;
    private boolean reportDialogShown;
    private VocabLevelTestIndexAdapter indexAdapter;
    private VocabPracticeOptionAdapter optionAdapter;
    private VocabWordDetailDialog wordDetailDialog;
    private VocabWordVideoDialog wordVideoDialog;
    private VocabLevelTestReportDialog reportDialog;
    private final VocabAudioPlayer audioPlayer = new VocabAudioPlayer();
    private final VocabLearnRepository learnRepository = new VocabLearnRepository();
    /**
     * Video code per wordId fetched from word detail. An empty string records a lookup that found
     * no code or failed, so that word is not requested again while this activity lives.
     */
    private final Map<Long, String> videoCodeByWordId = new HashMap<>();
    // Absolute question indices shown under the current wrong-only filter.
    private final List<Integer> visibleIndices = new ArrayList<>();

    /**
     * The content view is set from the view binding in onCreate rather than from this value.
     */
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabLevelTestDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(VocabLevelTestDetailViewModel.class);
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P10");
        // Set when the caller wants the report dialog shown as soon as the detail data loads.
        showReportOnEnter = getIntent().getBooleanExtra("vocab_extra_show_level_test_report", false);
        audioPlayer.setCallback(message -> ToastUtils.showShort(message));
        // Starts and stops the play-button animation in step with the audio player, so the icon
        // only animates while audio is playing.
        audioPlayer.setPlaybackListener(new VocabAudioPlayer.PlaybackListener() {
            @Override
            public void onSegmentStart(int start, int count) {
                VocabPlayAudioPagHelper.start1(binding.ivPlayAudio);
            }

            @Override
            public void onPlaybackStop() {
                VocabPlayAudioPagHelper.stop1(binding.ivPlayAudio);
            }
        });
        VocabPlayAudioPagHelper.bindIdle1(binding.ivPlayAudio);
        wordDetailDialog = new VocabWordDetailDialog(this);
        wordDetailDialog.setOnLogoutListener(message -> viewModel.getLoginOutLiveData().setValue(message));
        indexAdapter = new VocabLevelTestIndexAdapter();
        // The question-number grid uses four columns.
        binding.rvIndex.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvIndex.setAdapter(indexAdapter);
        // The adapter reports a position in the filtered grid, which is converted to an absolute
        // index. For example, with visibleIndices [1, 4, 7], a click on position 2 selects
        // question 7; an out-of-range position is ignored.
        indexAdapter.setOnIndexClickListener(index -> {
            int target = absoluteIndexOfVisible(index);
            if (target >= 0) {
                viewModel.selectIndex(target);
            }
        });
        optionAdapter = new VocabPracticeOptionAdapter();
        binding.rvOptions.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvOptions.setAdapter(optionAdapter);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnNext.setOnClickListener(v -> goNextVisibleQuestion());
        binding.switchWrongOnly.setOnCheckedChangeListener((buttonView, isChecked) -> setShowWrongOnly(isChecked));
        binding.ivPlayAudio.setOnClickListener(v -> playCurrentAudio());
        binding.ivPlayAudio.setClickable(true);
        binding.ivPlayAudio.setFocusable(true);
        binding.btnAnalysis.setOnClickListener(v -> showCurrentWordDetail());
        binding.btnVideo.setOnClickListener(v -> openCurrentLectureVideo());
        binding.llCheckReport.setOnClickListener(v -> showReportDialog());
        binding.llCheckWrongBook.setOnClickListener(v -> VocabNavigator.openWordbook(this, "wrong"));

        // The detail-state observer stores the data; the index observer records the selection and
        // redraws, so each selectIndex call results in a renderQuestion pass.
        viewModel.detailState.observe(this, this::renderDetailState);
        viewModel.currentIndex.observe(this, index -> {
            if (index == null) return;
            currentIndex = index;
            renderQuestion();
        });
        // The test id is passed to the view model as read from the intent, including null if the
        // extra is absent.
        String testId = getIntent().getStringExtra("vocab_extra_level_test_id");
        viewModel.loadDetail(testId);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog created so far and releases the audio player before the base class
        // tears down.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        if (wordDetailDialog != null) {
            wordDetailDialog.dismiss();
        }
        if (wordVideoDialog != null) {
            wordVideoDialog.dismiss();
        }
        audioPlayer.release();
        super.onDestroy();
    }

    private void renderDetailState(VocabUiState<LevelTestDetailData> state) {
        trackVocabUiStateLoading("levelTestDetail", state);
        // Null and loading states change nothing. Error and empty states only toast and keep any
        // previously loaded detailData.
        if (state == null) {
            return;
        }
        if (state.loading) {
            return;
        }
        if (state.error != null) {
            ToastUtils.showShort(state.error);
            return;
        }
        if (state.data == null || state.data.questions == null || state.data.questions.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_level_test_detail_empty);
            return;
        }
        detailData = state.data;
        // Each load starts unfiltered. If the switch was on, unchecking it fires
        // setShowWrongOnly(false), which redraws once; that is harmless because showWrongOnly is
        // already false.
        showWrongOnly = false;
        binding.switchWrongOnly.setChecked(false);
        rebuildVisibleIndices();
        // The title uses the textbook name, falls back to scopeText, and shows "--" when both are
        // empty.
        String scope = !TextUtils.isEmpty(detailData.textbookName) ? detailData.textbookName : detailData.scopeText;
        binding.tvTitle.setText(getString(R.string.vocab_level_test_practice_title_fmt, TextUtils.isEmpty(scope) ? "--" : scope));
        // Prefers the server's totalCount when positive. renderQuestion overwrites this label with
        // the visible question count right after.
        binding.tvTotal.setText(getString(
                R.string.vocab_level_test_total_fmt,
                detailData.totalCount > 0 ? detailData.totalCount : detailData.questions.size()
        ));
        if (TextUtils.isEmpty(detailData.durationText)) {
            binding.tvTimer.setText(R.string.vocab_level_test_timer_default);
        } else {
            binding.tvTimer.setText(getString(R.string.vocab_level_test_timer_fmt, detailData.durationText));
        }
        renderQuestion();
        if (showReportOnEnter) {
            showReportDialogOnce(detailData);
        }
    }

    /**
     * Skips the dialog if it was already shown once or the activity is finishing.
     */
    private void showReportDialogOnce(LevelTestDetailData data) {
        if (reportDialogShown || isFinishing()) {
            return;
        }
        reportDialogShown = true;
        showReportDialog(data);
    }

    /**
     * Handler for the check-report row; without loaded data it only toasts.
     */
    private void showReportDialog() {
        if (detailData == null) {
            ToastUtils.showShort(R.string.vocab_level_test_detail_empty);
            return;
        }
        showReportDialog(detailData);
    }

    /**
     * One dialog instance is reused across calls. Choosing to continue learning opens the home
     * screen and closes this activity.
     */
    private void showReportDialog(LevelTestDetailData data) {
        if (isFinishing()) {
            return;
        }
        if (reportDialog == null) {
            reportDialog = new VocabLevelTestReportDialog(this);
        }
        reportDialog.show(data, new VocabLevelTestReportDialog.Listener() {
            @Override
            public void onViewQuestions() {
            }

            @Override
            public void onContinueLearn() {
                VocabNavigator.openHome(VocabLevelTestDetailActivity.this);
                finish();
            }
        });
    }

    private void renderQuestion() {
        if (detailData == null || detailData.questions == null || detailData.questions.isEmpty()) {
            return;
        }
        // Stops any audio from the previously shown question before switching.
        audioPlayer.stop();
        rebuildVisibleIndices();
        if (visibleIndices.isEmpty()) {
            return;
        }
        // If the current index is hidden by the filter, the first visible question is selected and
        // this pass returns. The observer then calls back in with the new index. For example, with
        // currentIndex 2 and wrong-only indexes [1, 4], question 1 is selected.
        int visiblePos = findVisiblePos(currentIndex);
        if (visiblePos < 0) {
            currentIndex = visibleIndices.get(0);
            viewModel.selectIndex(currentIndex);
            return;
        }
        currentIndex = visibleIndices.get(visiblePos);
        LevelTestDetailData.LevelTestDetailQuestion question = detailData.questions.get(currentIndex);
        bindCurrentVideoButton(question);
        // Progress counts within the filtered list. Visible position 1 of 3 passes 2 and 3 to the
        // format.
        binding.tvQuestionProgress.setText(getString(R.string.vocab_level_test_question_progress_fmt, visiblePos + 1, visibleIndices.size()));
        binding.tvTotal.setText(getString(R.string.vocab_level_test_total_fmt, visibleIndices.size()));
        binding.tvPrompt.setText(resolvePromptText(question));
        // Next is hidden on the last visible question, matching the bound check in
        // goNextVisibleQuestion.
        binding.btnNext.setVisibility(visiblePos < visibleIndices.size() - 1
                ? View.VISIBLE
                : View.GONE);

        // Listen and listen-choice show the play button instead of the stem; the two choice types
        // share one options layout.
        switch (question.questionType) {
            case TYPE_LISTEN:
                showListenQuestion(question);
                break;
            case TYPE_PICK_MEANING:
            case TYPE_CN_TO_EN_CHOICE:
                showPickMeaningQuestion(question, false);
                break;
            case TYPE_LISTEN_CHOICE:
                showPickMeaningQuestion(question, true);
                break;
            case TYPE_SPELL_CN:
            default:
                showSpellQuestion(question);
                break;
        }
        updateIndexState();
    }

    /**
     * Turning the filter on when no question is wrong toasts and unchecks the switch. The uncheck
     * calls back in with false, which proceeds normally.
     */
    private void setShowWrongOnly(boolean wrongOnly) {
        if (detailData == null || detailData.questions == null) {
            binding.switchWrongOnly.setChecked(false);
            return;
        }
        if (wrongOnly) {
            int wrongCount = 0;
            for (LevelTestDetailData.LevelTestDetailQuestion question : detailData.questions) {
                if (question != null && !question.isCorrect) {
                    wrongCount++;
                }
            }
            if (wrongCount <= 0) {
                ToastUtils.showShort(R.string.vocab_level_test_wrong_only_empty);
                binding.switchWrongOnly.setChecked(false);
                return;
            }
        }
        showWrongOnly = wrongOnly;
        rebuildVisibleIndices();
        // If the current question is now hidden, navigation goes through the view model and the
        // observer redraws. Otherwise this redraws directly.
        if (findVisiblePos(currentIndex) < 0 && !visibleIndices.isEmpty()) {
            viewModel.selectIndex(visibleIndices.get(0));
            return;
        }
        renderQuestion();
    }

    /**
     * Null questions are left out in both modes, so visible positions can differ from absolute
     * indexes even without the filter.
     */
    private void rebuildVisibleIndices() {
        visibleIndices.clear();
        if (detailData == null || detailData.questions == null) {
            return;
        }
        for (int index = 0; index < detailData.questions.size(); index++) {
            LevelTestDetailData.LevelTestDetailQuestion question = detailData.questions.get(index);
            if (question != null && (!showWrongOnly || !question.isCorrect)) {
                visibleIndices.add(index);
            }
        }
    }

    /**
     * Linear search from visible position 0. It returns -1 when the absolute index is filtered out
     * or out of range.
     */
    private int findVisiblePos(int absoluteIndex) {
        for (int index = 0; index < visibleIndices.size(); index++) {
            if (visibleIndices.get(index) == absoluteIndex) {
                return index;
            }
        }
        return -1;
    }

    private int absoluteIndexOfVisible(int visiblePos) {
        if (visiblePos < 0 || visiblePos >= visibleIndices.size()) {
            return -1;
        }
        return visibleIndices.get(visiblePos);
    }

    /**
     * Does nothing when the current question is not visible or is already the last visible one.
     */
    private void goNextVisibleQuestion() {
        int currentVisiblePos = findVisiblePos(currentIndex);
        if (currentVisiblePos < 0 || currentVisiblePos >= visibleIndices.size() - 1) {
            return;
        }
        viewModel.selectIndex(visibleIndices.get(currentVisiblePos + 1));
    }

    /**
     * Sets the video code in this order: the question's own code, then no video for a null
     * question or a non-positive wordId, then the cached code copied into the question. Otherwise
     * it disables the button and fetches word detail.
     */
    private void bindCurrentVideoButton(LevelTestDetailData.LevelTestDetailQuestion question) {
        if (question == null) {
            VocabPracticeVideoHelper.bindVideoButton(binding.btnVideo, (String) null);
            return;
        }
        if (!TextUtils.isEmpty(question.encryptedFileCode)) {
            VocabPracticeVideoHelper.bindVideoButton(binding.btnVideo, question.encryptedFileCode);
            return;
        }
        final long wordId = question.wordId;
        if (wordId <= 0L) {
            VocabPracticeVideoHelper.bindVideoButton(binding.btnVideo, (String) null);
            return;
        }
        if (videoCodeByWordId.containsKey(wordId)) {
            String code = videoCodeByWordId.get(wordId);
            question.encryptedFileCode = code;
            VocabPracticeVideoHelper.bindVideoButton(binding.btnVideo, code);
            return;
        }
        VocabPracticeVideoHelper.bindVideoButton(binding.btnVideo, (String) null);
        // The index is captured so that a late response updates the question it was requested for,
        // not whatever is current when it arrives.
        final int requestIndex = currentIndex;
        learnRepository.loadWordDetail(this, String.valueOf(wordId), null, new VocabLearnRepository.WordDetailCallback() {
            @Override
            public void onSuccess(WordDetailData data) {
                String code = data != null && data.word != null ? data.word.encryptedFileCode : null;
                if (TextUtils.isEmpty(code)) {
                    code = "";
                }
                // The code is cached before the activity-state checks, so it is reused even when
                // the response can no longer be applied.
                videoCodeByWordId.put(wordId, code);
                if (isFinishing() || detailData == null || detailData.questions == null) {
                    return;
                }
                if (requestIndex < 0 || requestIndex >= detailData.questions.size()) {
                    return;
                }
                LevelTestDetailData.LevelTestDetailQuestion targetQuestion = detailData.questions.get(requestIndex);
                // Applies the code only if the question at that index is still the same word,
                // since the detail data may have been replaced meanwhile.
                if (targetQuestion == null || targetQuestion.wordId != wordId) {
                    return;
                }
                targetQuestion.encryptedFileCode = code;
                // The button is rebound only if the user is still on the question that made the
                // request.
                if (requestIndex == currentIndex) {
                    VocabPracticeVideoHelper.bindVideoButton(binding.btnVideo, code);
                }
            }

            @Override
            public void onError(String message) {
                // A failed lookup is cached as empty, so it is not retried for that word.
                videoCodeByWordId.put(wordId, "");
            }

            @Override
            public void onLogout(String message) {
                viewModel.getLoginOutLiveData().setValue(message);
            }
        });
    }

    /**
     * Spelling layout: the stem is shown and the typed answer is filled in with the user's answer,
     * or empty when null, followed by the correct answer and the status icons.
     */
    private void showSpellQuestion(LevelTestDetailData.LevelTestDetailQuestion question) {
        binding.tvQuestion.setVisibility(View.VISIBLE);
        binding.tvQuestion.setText(question.stem);
        binding.ivPlayAudio.setVisibility(View.GONE);
        binding.flAnswer.setVisibility(View.VISIBLE);
        binding.rvOptions.setVisibility(View.GONE);
        binding.ivOptionsOwl.setVisibility(View.GONE);
        binding.etAnswer.setText(question.userAnswer == null ? "" : question.userAnswer);
        bindCorrectAnswer(question.answer);
        bindAnswerStatus(question.isCorrect);
    }

    /**
     * Same text-answer layout as spelling, but the stem is hidden and the play button is shown.
     */
    private void showListenQuestion(LevelTestDetailData.LevelTestDetailQuestion question) {
        binding.tvQuestion.setVisibility(View.GONE);
        binding.ivPlayAudio.setVisibility(View.VISIBLE);
        binding.flAnswer.setVisibility(View.VISIBLE);
        binding.rvOptions.setVisibility(View.GONE);
        binding.ivOptionsOwl.setVisibility(View.GONE);
        binding.etAnswer.setText(question.userAnswer == null ? "" : question.userAnswer);
        bindCorrectAnswer(question.answer);
        bindAnswerStatus(question.isCorrect);
    }

    /**
     * Choice layout: the text-answer views are hidden, and the options grid shows the user's pick.
     * The stem is hidden when listen is true, so audio replaces it.
     */
    private void showPickMeaningQuestion(LevelTestDetailData.LevelTestDetailQuestion question, boolean listen) {
        binding.tvQuestion.setVisibility(listen ? View.GONE : View.VISIBLE);
        if (!listen) {
            binding.tvQuestion.setText(question.stem);
        }
        binding.ivPlayAudio.setVisibility(listen ? View.VISIBLE : View.GONE);
        binding.flAnswer.setVisibility(View.GONE);
        binding.tvCorrectAnswer.setVisibility(View.GONE);
        binding.ivAnswerStatus.setVisibility(View.GONE);
        binding.ivAnswerOwl.setVisibility(View.GONE);
        binding.rvOptions.setVisibility(View.VISIBLE);
        bindOptionsOwl(question.isCorrect);
        int selectedIndex = findSelectedOptionIndex(question, question.userAnswer);
        optionAdapter.setOptions(question.options, selectedIndex);
        // When the server gives no correct option (negative index), selectedIndex is used, so
        // revealAnswer receives the same index for both arguments, which may be -1.
        int correctIndex = question.correctOptionIndex >= 0 ? question.correctOptionIndex : selectedIndex;
        optionAdapter.revealAnswer(selectedIndex, correctIndex);
    }

    /**
     * An empty answer hides the correct-answer label instead of showing an empty format.
     */
    private void bindCorrectAnswer(String answer) {
        if (TextUtils.isEmpty(answer)) {
            binding.tvCorrectAnswer.setVisibility(View.GONE);
            return;
        }
        binding.tvCorrectAnswer.setVisibility(View.VISIBLE);
        binding.tvCorrectAnswer.setText(getString(R.string.vocab_level_test_correct_answer_fmt, answer));
    }

    /**
     * The status icon and the owl image both follow isCorrect.
     */
    private void bindAnswerStatus(boolean correct) {
        binding.ivAnswerStatus.setVisibility(View.VISIBLE);
        binding.ivAnswerStatus.setImageResource(correct
                ? R.drawable.ic_vocab_practice_collect
                : R.drawable.ic_vocab_practice_error);
        binding.ivAnswerOwl.setVisibility(View.VISIBLE);
        binding.ivAnswerOwl.setImageResource(correct
                ? R.drawable.ic_vocab_practice_owl_collect
                : R.drawable.ic_vocab_practice_owl_error);
    }

    private void bindOptionsOwl(boolean correct) {
        binding.ivOptionsOwl.setVisibility(View.VISIBLE);
        binding.ivOptionsOwl.setImageResource(correct
                ? R.drawable.ic_vocab_practice_owl_collect
                : R.drawable.ic_vocab_practice_owl_error);
    }

    /**
     * Plays only when the current index is in range and the question has an audio URL; otherwise
     * it shows a short toast.
     */
    private void playCurrentAudio() {
        if (detailData == null || detailData.questions == null || detailData.questions.isEmpty()) {
            return;
        }
        if (currentIndex < 0 || currentIndex >= detailData.questions.size()) {
            return;
        }
        LevelTestDetailData.LevelTestDetailQuestion question = detailData.questions.get(currentIndex);
        if (question == null || TextUtils.isEmpty(question.audioUrl)) {
            ToastUtils.showShort("暂无音频");
            return;
        }
        audioPlayer.play(question.audioUrl);
    }

    /**
     * Opens the word detail dialog for the current word; with no valid word id it toasts a load
     * failure.
     */
    private void showCurrentWordDetail() {
        String wordId = currentWordId();
        if (TextUtils.isEmpty(wordId)) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        wordDetailDialog.show(wordId);
    }

    /**
     * Returns silently without a video code; bindCurrentVideoButton fills in that code once the
     * fetch succeeds.
     */
    private void openCurrentLectureVideo() {
        if (detailData == null || detailData.questions == null || detailData.questions.isEmpty()) {
            return;
        }
        if (currentIndex < 0 || currentIndex >= detailData.questions.size()) {
            return;
        }
        LevelTestDetailData.LevelTestDetailQuestion question = detailData.questions.get(currentIndex);
        if (question == null || TextUtils.isEmpty(question.encryptedFileCode)) {
            return;
        }
        // The returned dialog is kept in the field, so later calls pass it back in and onDestroy
        // can dismiss it.
        wordVideoDialog = VocabPracticeVideoHelper.ensureDialog(this, wordVideoDialog,
                message -> viewModel.getLoginOutLiveData().setValue(message));
        VocabPracticeVideoHelper.play(this, wordVideoDialog, question.encryptedFileCode, currentWordId(), null, null);
    }

    /**
     * Returns null for missing data, an out-of-range index, a null question or a non-positive
     * wordId; otherwise the id as a decimal string.
     */
    private String currentWordId() {
        if (detailData == null || detailData.questions == null || detailData.questions.isEmpty()) {
            return null;
        }
        if (currentIndex < 0 || currentIndex >= detailData.questions.size()) {
            return null;
        }
        LevelTestDetailData.LevelTestDetailQuestion question = detailData.questions.get(currentIndex);
        return question == null || question.wordId <= 0L ? null : String.valueOf(question.wordId);
    }

    /**
     * The server's question text wins. Otherwise a generic prompt is chosen by type, with unknown
     * types getting the spelling prompt.
     */
    private CharSequence resolvePromptText(LevelTestDetailData.LevelTestDetailQuestion question) {
        if (!TextUtils.isEmpty(question.question)) {
            return question.question;
        }
        switch (question.questionType) {
            case TYPE_LISTEN:
            case TYPE_LISTEN_CHOICE:
                return getString(R.string.vocab_level_test_prompt_listen);
            case TYPE_PICK_MEANING:
            case TYPE_CN_TO_EN_CHOICE:
                return getString(R.string.vocab_level_test_prompt_pick_meaning);
            case TYPE_SPELL_CN:
            default:
                return getString(R.string.vocab_level_test_prompt_cn_to_en);
        }
    }

    /**
     * Refreshes the number grid for the filtered list. Numbers are absolute index plus one, so
     * visible indexes [1, 4] show 2 and 5. The selection falls back to position 0 when the current
     * question is not visible.
     */
    private void updateIndexState() {
        if (detailData == null || detailData.questions == null) {
            return;
        }
        rebuildVisibleIndices();
        List<Boolean> correctFlags = new ArrayList<>();
        List<Integer> displayNumbers = new ArrayList<>();
        for (Integer rawIndex : visibleIndices) {
            // Skipping invalid entries keeps correctFlags and displayNumbers the same length,
            // which is passed as the count.
            if (rawIndex == null || rawIndex < 0 || rawIndex >= detailData.questions.size()) {
                continue;
            }
            LevelTestDetailData.LevelTestDetailQuestion question = detailData.questions.get(rawIndex);
            correctFlags.add(question != null && question.isCorrect);
            displayNumbers.add(rawIndex + 1);
        }
        int selectedAdapterIndex = Math.max(0, findVisiblePos(currentIndex));
        indexAdapter.setDetailData(correctFlags.size(), selectedAdapterIndex, correctFlags, displayNumbers);
    }

    /**
     * Matches the user's answer against each option's id, then its text, then its position as a
     * string; the first option that matches wins. An answer "2" therefore selects option 2 unless
     * an earlier option has id or text "2". Returns -1 when nothing matches or the answer is
     * empty.
     */
    private int findSelectedOptionIndex(LevelTestDetailData.LevelTestDetailQuestion question, String userAnswer) {
        if (TextUtils.isEmpty(userAnswer) || question.options == null) {
            return -1;
        }
        for (int index = 0; index < question.options.size(); index++) {
            Question.QuestionOption option = question.options.get(index);
            if (option == null) {
                continue;
            }
            if (userAnswer.equals(option.optionId) || userAnswer.equals(option.text) || userAnswer.equals(String.valueOf(index))) {
                return index;
            }
        }
        return -1;
    }
}
