/*
 * Runs a word-learning screen with a word list and a detail panel for the selected word: spelling,
 * syllables, phonetic, meaning, status chips, examples, image, optional video and a wordbook star.
 * onCreate reads intent extras, wires listeners and observers on VocabLearnViewModel, then loads
 * either a caller-supplied word list or the whole unit, usually behind a quota check.
 * wordListState drives the list and title, and detailState drives the detail panel and auto-play;
 * currentWordId and currentWord hold the shared selection. All audio goes through one
 * VocabAudioPlayer, whose segment callbacks move a PAG icon animation along playPagQueue, so the
 * queue must be filled before playback starts. A settings dialog loads and saves auto-play
 * switches and mirrors them into VocabSettingsPrefs, and the skip button requests
 * skipPracticeState, which leads to practice or to word selection, whose result syncs the
 * wordbook.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabLearnBinding;
import com.galtetix.launcher.databinding.IncludeVocabLearnExampleItemBinding;
import com.galtetix.launcher.databinding.ItemVocabLearnStatusChipBinding;
import com.galtetix.launcher.databinding.LayoutVocabLearnDetailEmptyBinding;
import com.galtetix.launcher.ui.vocab.model.UnitWordList;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.Word;
import com.galtetix.launcher.ui.vocab.model.WordDetailData;
import com.galtetix.launcher.ui.vocab.model.WordLearningRecord;
import com.galtetix.launcher.ui.vocab.model.WordSummary;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLearnSettingsVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordSkipToPracticeVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabWordListAdapter;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabAudioPlayer;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.util.VocabSettingsPrefs;
import com.galtetix.launcher.ui.vocab.util.VocabSyllableTextHelper;
import com.galtetix.launcher.ui.vocab.util.VocabUnitWordListCodec;
import com.galtetix.launcher.ui.vocab.util.VocabWordImageHelper;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabLearnViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabOnOffSwitch;
import com.galtetix.launcher.ui.vocab.widget.VocabWordVideoDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.libpag.PAGView;

/**
 * 单词学习页（P02）。
 */
public class VocabLearnActivity extends VocabBaseActivity {

    /** 设置弹窗宽度：屏幕宽度的 36.4%，换算为像素 */
    private static final float SETTINGS_DIALOG_WIDTH_RATIO = 0.364f;

    /**
     * States of the detail area: CONTENT shows the scroll view, while LOADING, EMPTY and ERROR
     * reuse the empty layout and differ only in text, icon and retry-button visibility, as set in
     * showDetailPanel.
     */
    private enum DetailPanelState {
        CONTENT,
        LOADING,
        EMPTY,
        ERROR
    }

    private ActivityVocabLearnBinding binding;
    private VocabLearnViewModel viewModel;
    private VocabWordListAdapter adapter;
    /**
     * One player serves every sound on the page; it is stopped on pause, back, word switch, retry,
     * video and settings, and released in onDestroy.
     */
    private final VocabAudioPlayer audioPlayer = new VocabAudioPlayer();

    /**
     * Selected word id, set by list clicks and again by renderDetail; renderWordList prefers it
     * over the list's defaultWordId, so the selection survives a list reload. toggleWordbook and
     * retryDetailLoad also read it.
     */
    private String currentWordId;
    /**
     * Word from the last loaded detail; the word, syllable and video buttons read their URLs from
     * it, so while a new detail loads they still act on the previous word.
     */
    private Word currentWord;
    /**
     * Play icon of the first example row that has audio, rebuilt by bindExamples on every detail
     * render; example auto-play animates this icon.
     */
    private PAGView firstAutoExamplePlayPag;
    /**
     * Icon whose animation is running, or null; startPlayPagAnimation stops the old one before
     * switching, so at most one icon animates at a time.
     */
    @Nullable
    private PAGView activePlayPag;
    /**
     * Icons matched by index to the segments of the current playback; onSegmentStart uses entry
     * min(segment, size - 1), so a one-icon queue covers a whole sequence. Emptied whenever
     * playback stops or a new one starts.
     */
    private final List<PAGView> playPagQueue = new ArrayList<>();
    /**
     * Word id for which auto-play last ran; renderDetail compares with it so a re-emitted detail
     * for the same word does not replay audio. A list click sets it to null, so tapping the
     * current word again replays it.
     */
    private String lastAutoPlayWordId;
    /**
     * Comes from the intent; renderWordList fills it from the list data only while it is still
     * empty.
     */
    private String unitName;
    private String editionName;
    private String bookName;
    /**
     * Passed unchanged into every load, skip-to-practice call and navigation intent from this
     * page.
     */
    private boolean fromRetryPractice;
    private ActivityResultLauncher<Intent> wordSelectLauncher;
    /**
     * The dialog and its two switches exist only while the dialog is open; clearSettingsDialogRefs
     * nulls all three on dismiss, so late settings states find nulls and return early.
     */
    private Dialog settingsDialog;
    private VocabOnOffSwitch settingsSwitchWordAuto;
    private VocabOnOffSwitch settingsSwitchSentenceAuto;
    /**
     * Created on the first video tap and reused after that.
     */
    private VocabWordVideoDialog wordVideoDialog;

    /**
     * The layout is not chosen here; onCreate inflates the view binding and calls setContentView
     * itself.
     */
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVocabLearnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Scoped to this activity, so the LiveData observed below keeps its last value across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(VocabLearnViewModel.class);
        // Sends the logout LiveData to the shared helper; the video dialog feeds its logout
        // messages into the same LiveData.
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());
        VocabAnalytics.pageView("P02");

        // Registered in onCreate because activity result launchers must be registered before the
        // activity starts. Only a RESULT_OK result with data is used: the returned word-list JSON
        // is decoded and, if not null, passed to syncWordbookFromList so wordbook changes made
        // during word selection show here.
        wordSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() != android.app.Activity.RESULT_OK
                            || result.getData() == null) {
                        return;
                    }
                    String json = result.getData().getStringExtra(
                            "vocab_extra_unit_word_list_json");
                    UnitWordList list = VocabUnitWordListCodec.decode(json);
                    if (list != null) {
                        viewModel.syncWordbookFromList(list);
                    }
                });

        // Back arrow and title share this handler, which stops audio and its animation before
        // finishing.
        View.OnClickListener backListener = v -> {
            stopLearnAudio();
            finish();
        };
        binding.ivBack.setOnClickListener(backListener);
        binding.tvTitle.setOnClickListener(backListener);
        binding.tvSettings.setOnClickListener(v -> showSettingsDialog());

        adapter = new VocabWordListAdapter();
        // Stops audio and clears lastAutoPlayWordId so the loaded detail auto-plays even for the
        // same word, then marks the row selected before the view model fetches the detail.
        adapter.setOnWordClickListener(word -> {
            stopLearnAudio();
            lastAutoPlayWordId = null;
            currentWordId = word.wordId;
            adapter.setSelectedWordId(word.wordId);
            viewModel.selectWord(word.wordId);
        });
        binding.rvWordList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWordList.setAdapter(adapter);
        // Turns drawing back on for the list so the vertical fading edge enabled on the next line
        // can be painted.
        binding.rvWordList.setWillNotDraw(false);
        binding.rvWordList.setVerticalFadingEdgeEnabled(true);

        binding.btnAddWordbook.setOnClickListener(v -> toggleWordbook());
        binding.btnSkipPractice.setOnClickListener(v -> openWordSelect());
        // Player errors reach the user as short toasts.
        audioPlayer.setCallback(message -> ToastUtils.showShort(message));
        audioPlayer.setPlaybackListener(new VocabAudioPlayer.PlaybackListener() {
            @Override
            public void onSegmentStart(int segmentIndex, int totalSegments) {
                if (playPagQueue.isEmpty() || segmentIndex < 0) {
                    stopActivePlayPagAnimation();
                    return;
                }
                int targetIndex = Math.min(segmentIndex, playPagQueue.size() - 1);
                startPlayPagAnimation(playPagQueue.get(targetIndex));
            }

            @Override
            public void onPlaybackStop() {
                stopActivePlayPagAnimation();
                playPagQueue.clear();
            }
        });
        // Puts both speaker icons in their idle state before any playback.
        VocabPlayAudioPagHelper.bindIdle(binding.ivPlayWord);
        VocabPlayAudioPagHelper.bindIdle(binding.ivPlayPhonetic);
        binding.ivPlayWord.setOnClickListener(v -> playWordAudio());
        binding.ivPlayPhonetic.setOnClickListener(v -> playZrpdAudios());
        binding.flVideoCover.setOnClickListener(v -> playWordVideo());
        binding.layoutDetailEmpty.btnRetry.setOnClickListener(v -> retryDetailLoad());
        // The detail area shows loading until the first list or detail state arrives.
        showDetailPanel(DetailPanelState.LOADING, null);

        viewModel.wordListState.observe(this, this::renderWordList);
        viewModel.detailState.observe(this, this::renderDetail);
        // A null value means no toggle result yet; otherwise the toast reports whether the word
        // was added or removed.
        viewModel.wordbookToggleResult.observe(this, inWordbook -> {
            if (inWordbook == null) {
                return;
            }
            ToastUtils.showShort(inWordbook
                    ? R.string.vocab_wordbook_added
                    : R.string.vocab_wordbook_removed);
        });
        viewModel.wordbookError.observe(this, message -> {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShort(message);
            }
        });
        viewModel.addWordbookLoading.observe(this, loading ->
                trackVocabBooleanLoading("addWordbook", loading));
        // Acts only on a finished state: an error is toasted, and missing data is ignored. Unit
        // and book ids from the server win, with the view model values as fallback, and a missing
        // session id becomes 0.
        viewModel.skipPracticeState.observe(this, state -> {
            trackVocabUiStateLoading("skipPractice", state);
            if (state == null || state.loading) {
                return;
            }
            if (state.error != null) {
                ToastUtils.showShort(state.error);
                return;
            }
            if (state.data == null) {
                return;
            }
            EnglishWordSkipToPracticeVo vo = state.data;
            String resolvedUnitId = vo.unitId != null
                    ? String.valueOf(vo.unitId)
                    : viewModel.getUnitId();
            String resolvedBookId = vo.bookId != null
                    ? String.valueOf(vo.bookId)
                    : viewModel.getBookId();
            long learnSessionId = vo.learnSessionId != null ? vo.learnSessionId : 0L;
            // Notebook lists and retry-practice runs go straight to practice with the current
            // list, tagged "wordbook" or "learn"; other sources open word selection first.
            if (isNotebookListSource(viewModel.getListSource())) {
                openPracticeWithCurrentWordList(resolvedUnitId, resolvedBookId, learnSessionId,
                        "wordbook");
                return;
            }
            if (fromRetryPractice) {
                openPracticeWithCurrentWordList(resolvedUnitId, resolvedBookId, learnSessionId,
                        "learn");
                return;
            }
            // Word selection needs a non-empty list from the current list state; otherwise a
            // no-words toast is shown.
            UnitWordList currentWordList = getCurrentUnitWordList();
            if (currentWordList == null || currentWordList.words == null || currentWordList.words.isEmpty()) {
                ToastUtils.showShort(R.string.vocab_empty_no_words);
                return;
            }
            Intent intent = VocabNavigator.createWordSelectIntent(
                    this,
                    resolvedUnitId,
                    resolvedBookId,
                    unitName,
                    learnSessionId,
                    currentWordList,
                    fromRetryPractice,
                    editionName,
                    bookName);
            // The selection screen's answer comes back through wordSelectLauncher.
            wordSelectLauncher.launch(intent);
        });
        viewModel.learnSettingsState.observe(this, this::renderLearnSettings);
        viewModel.saveLearnSettingsState.observe(this, this::renderSaveLearnSettings);

        String unitId = getIntent().getStringExtra("vocab_extra_unit_id");
        String bookId = getIntent().getStringExtra("vocab_extra_book_id");
        unitName = getIntent().getStringExtra("vocab_extra_unit_name");
        editionName = getIntent().getStringExtra("vocab_extra_edition_name");
        bookName = getIntent().getStringExtra("vocab_extra_book_name");
        fromRetryPractice = getIntent().getBooleanExtra(
                "vocab_extra_from_retry_practice",
                false);
        String listSource = getIntent().getStringExtra("vocab_extra_list_source");
        // A missing list source counts as "UNIT".
        if (TextUtils.isEmpty(listSource)) {
            listSource = "UNIT";
        }
        String unitWordListJson = getIntent().getStringExtra("vocab_extra_unit_word_list_json");
        UnitWordList initialWordList = VocabUnitWordListCodec.decode(unitWordListJson);
        // The book id is set before any load so later getBookId calls see it.
        viewModel.setBookId(bookId);
        // When the caller passed a non-empty list, its ids go to loadWordList as the forced ids;
        // otherwise the whole unit is loaded.
        if (initialWordList != null && initialWordList.words != null && !initialWordList.words.isEmpty()) {
            List<String> wordIds = collectWordIds(initialWordList);
            // listSource is reassigned above and so cannot be captured by the lambda; this copy
            // can.
            String resolvedListSource = listSource;
            Runnable loadWordList = () -> viewModel.loadWordList(
                    unitId,
                    bookId,
                    resolvedListSource,
                    fromRetryPractice,
                    wordIds);
            // Only UNIT lists with a unit id pass the quota check; other sources load at once.
            if ("UNIT".equals(listSource) && !TextUtils.isEmpty(unitId)) {
                VocabQuotaHelper.checkLearnUnit(this, unitId, loadWordList);
            } else {
                loadWordList.run();
            }
        } else {
            // Without an initial list the unit load always goes through the quota check, with
            // unitId passed as it is, even when empty.
            VocabQuotaHelper.checkLearnUnit(this, unitId,
                    () -> viewModel.loadUnit(unitId, false));
        }
        // Loads the settings at start so renderLearnSettings can copy server values into
        // VocabSettingsPrefs even if the dialog is never opened.
        viewModel.loadLearnSettings();
    }

    @Override
    protected void onPause() {
        // Audio is stopped before the activity leaves the foreground.
        stopLearnAudio();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialogs and clears their references before the activity goes, then clears the
        // image animation and releases the player last.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
        clearSettingsDialogRefs();
        if (wordVideoDialog != null && wordVideoDialog.isShowing()) {
            wordVideoDialog.dismiss();
        }
        VocabWordImageHelper.clearPag(binding.pagWordImage);
        audioPlayer.release();
        super.onDestroy();
    }

    /**
     * Clears the queue first so no segment callback can restart an icon, then stops the animation
     * and the player.
     */
    private void stopLearnAudio() {
        playPagQueue.clear();
        stopActivePlayPagAnimation();
        audioPlayer.stop();
    }

    /**
     * Plays one URL with at most one icon; an empty URL shows the play-audio toast and leaves the
     * current playback running.
     */
    private void playAudioWithPag(@Nullable PAGView playPag, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        if (playPag != null) {
            playPagQueue.add(playPag);
        }
        audioPlayer.play(url);
    }

    /**
     * Plays several URLs in order; null icons are dropped from the queue, and an empty URL list
     * only shows a toast.
     */
    private void playAudioSequenceWithPag(@Nullable List<PAGView> playPags, List<String> urls) {
        if (urls.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        if (playPags != null) {
            for (PAGView pag : playPags) {
                if (pag != null) {
                    playPagQueue.add(pag);
                }
            }
        }
        audioPlayer.playSequence(urls);
    }

    /**
     * Called from onSegmentStart; the previous icon is stopped only when it differs, so
     * consecutive segments on the same icon keep one animation running.
     */
    private void startPlayPagAnimation(@Nullable PAGView playPag) {
        if (activePlayPag != null && activePlayPag != playPag) {
            VocabPlayAudioPagHelper.stop(activePlayPag);
        }
        activePlayPag = playPag;
        if (activePlayPag != null) {
            VocabPlayAudioPagHelper.start(activePlayPag);
        }
    }

    private void stopActivePlayPagAnimation() {
        if (activePlayPag != null) {
            VocabPlayAudioPagHelper.stop(activePlayPag);
            activePlayPag = null;
        }
    }

    /**
     * Requests skip-to-practice; the result is handled by the skipPracticeState observer. Notebook
     * lists need a non-empty current list and call the quota check and skipToPractice with null
     * ids.
     */
    private void openWordSelect() {
        stopLearnAudio();
        if (isNotebookListSource(viewModel.getListSource())) {
            UnitWordList currentWordList = getCurrentUnitWordList();
            if (currentWordList == null || currentWordList.words == null
                    || currentWordList.words.isEmpty()) {
                ToastUtils.showShort(R.string.vocab_empty_no_words);
                return;
            }
            VocabQuotaHelper.checkLearnUnit(this, null,
                    () -> viewModel.skipToPractice(null, null, fromRetryPractice));
            return;
        }
        // The unit id comes from the intent first and the view model second, while the book id
        // uses the opposite order; without a unit id the tap does nothing.
        String unitId = getIntent().getStringExtra("vocab_extra_unit_id");
        if (TextUtils.isEmpty(unitId)) {
            unitId = viewModel.getUnitId();
        }
        String bookId = viewModel.getBookId();
        if (TextUtils.isEmpty(bookId)) {
            bookId = getIntent().getStringExtra("vocab_extra_book_id");
        }
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        String finalBookId = bookId;
        String finalUnitId = unitId;
        VocabQuotaHelper.checkLearnUnit(this, unitId,
                () -> viewModel.skipToPractice(finalBookId, finalUnitId, fromRetryPractice));
    }

    /**
     * Plays the word audio with the word icon, or shows a toast when no detail or audio is loaded.
     */
    private void playWordAudio() {
        if (currentWord != null && !TextUtils.isEmpty(currentWord.audioUrl)) {
            playAudioWithPag(binding.ivPlayWord, currentWord.audioUrl);
        } else {
            ToastUtils.showShort(R.string.vocab_play_audio);
        }
    }

    /**
     * Plays the syllable sequence with only the phonetic icon in the queue, so it animates for the
     * whole sequence.
     */
    private void playZrpdAudios() {
        if (currentWord == null || currentWord.zrpds == null || currentWord.zrpds.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        ArrayList<String> urls = buildZrpdPlaybackUrls(currentWord);
        if (urls.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        playAudioSequenceWithPag(Collections.singletonList(binding.ivPlayPhonetic), urls);
    }

    /** 自然拼读整词跟读：整词 → 各音节 → 整词 */
    private ArrayList<String> buildZrpdPlaybackUrls(Word word) {
        // Example: word audio A with syllable URLs s1 and s2 gives [A, s1, s2, A]; without A it
        // gives [s1, s2]; with A and no syllable URLs it gives [A, A].
        ArrayList<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(word.audioUrl)) {
            urls.add(word.audioUrl);
        }
        urls.addAll(collectZrpdSplitSoundUrls(word));
        if (!TextUtils.isEmpty(word.audioUrl)) {
            urls.add(word.audioUrl);
        }
        return urls;
    }

    /** 按顺序收集自然拼读中的分音素音频。 */
    private ArrayList<String> collectZrpdSplitSoundUrls(Word word) {
        // Keeps syllable order and skips null items and blank URLs; returns an empty list when
        // zrpds is null.
        ArrayList<String> urls = new ArrayList<>();
        if (word.zrpds == null) {
            return urls;
        }
        for (Word.ZrpdItem item : word.zrpds) {
            if (item == null || TextUtils.isEmpty(item.splitSoundUrl)) {
                continue;
            }
            urls.add(item.splitSoundUrl);
        }
        return urls;
    }

    /**
     * Does nothing when the word has no encrypted file code, which is also when renderDetail hides
     * the video views.
     */
    private void playWordVideo() {
        if (currentWord == null || TextUtils.isEmpty(currentWord.encryptedFileCode)) {
            return;
        }
        stopLearnAudio();
        if (wordVideoDialog == null) {
            wordVideoDialog = new VocabWordVideoDialog(this);
            // A logout reported by the video dialog is posted to the view model's logout LiveData,
            // which observeLogout watches.
            wordVideoDialog.setOnLogoutListener(message ->
                    viewModel.getLoginOutLiveData().setValue(message));
        }
        // The view model's unit id is used first and the intent's second.
        String unitId = viewModel.getUnitId();
        if (TextUtils.isEmpty(unitId)) {
            unitId = getIntent().getStringExtra("vocab_extra_unit_id");
        }
        wordVideoDialog.show(currentWord.encryptedFileCode, currentWord.wordId,
                viewModel.getBookId(), unitId);
    }

    /**
     * Reopening while the dialog is showing does nothing. The switches stay disabled until
     * renderLearnSettings fills them, so confirm cannot save untouched defaults. Confirm only
     * requests the save; renderSaveLearnSettings closes the dialog on success.
     */
    private void showSettingsDialog() {
        stopLearnAudio();
        if (settingsDialog != null && settingsDialog.isShowing()) {
            return;
        }
        settingsDialog = new Dialog(this, R.style.MyCustomDialog);
        settingsDialog.setContentView(R.layout.dialog_vocab_learn_settings);
        settingsDialog.setCancelable(true);
        settingsSwitchWordAuto = settingsDialog.findViewById(R.id.switch_word_auto);
        settingsSwitchSentenceAuto = settingsDialog.findViewById(R.id.switch_sentence_auto);
        if (settingsSwitchWordAuto != null) {
            settingsSwitchWordAuto.setEnabled(false);
        }
        if (settingsSwitchSentenceAuto != null) {
            settingsSwitchSentenceAuto.setEnabled(false);
        }
        View.OnClickListener closeListener = v -> dismissSettingsDialog();
        settingsDialog.findViewById(R.id.iv_close).setOnClickListener(closeListener);
        settingsDialog.findViewById(R.id.tv_cancel).setOnClickListener(closeListener);
        settingsDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (settingsSwitchWordAuto == null || settingsSwitchSentenceAuto == null) {
                return;
            }
            viewModel.saveLearnSettings(
                    settingsSwitchWordAuto.isChecked(),
                    settingsSwitchSentenceAuto.isChecked());
        });
        settingsDialog.setOnDismissListener(dialog -> clearSettingsDialogRefs());
        settingsDialog.show();
        // The window is sized after show. Example: a 1920 px wide screen gives round(1920 * 0.364)
        // = 699 px.
        Window window = settingsDialog.getWindow();
        if (window != null) {
            int dialogWidthPx = Math.round(getResources().getDisplayMetrics().widthPixels
                    * SETTINGS_DIALOG_WIDTH_RATIO);
            window.setLayout(dialogWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Settings are fetched again on every open so the switches show the latest server values.
        viewModel.loadLearnSettings();
    }

    /**
     * Loading is tracked even for null states. An error is toasted and closes the dialog only when
     * the dialog is open. Data is always written to VocabSettingsPrefs, and the switches are
     * filled and enabled only while the dialog and both switches exist.
     */
    private void renderLearnSettings(VocabUiState<EnglishWordLearnSettingsVo> state) {
        trackVocabUiStateLoading("learnSettings", state);
        if (state == null) {
            return;
        }
        boolean dialogShowing = settingsDialog != null && settingsDialog.isShowing();
        if (state.loading) {
            return;
        }
        if (state.error != null) {
            if (dialogShowing) {
                ToastUtils.showShort(state.error);
                dismissSettingsDialog();
            }
            return;
        }
        if (state.data != null) {
            syncSettingsPrefs(state.data);
        }
        if (!dialogShowing || state.data == null
                || settingsSwitchWordAuto == null || settingsSwitchSentenceAuto == null) {
            return;
        }
        EnglishWordLearnSettingsVo settings = state.data;
        settingsSwitchWordAuto.setChecked(settings.isAutoPlayWordEnabled());
        settingsSwitchSentenceAuto.setChecked(settings.isAutoPlayExampleEnabled());
        settingsSwitchWordAuto.setEnabled(true);
        settingsSwitchSentenceAuto.setEnabled(true);
    }

    /**
     * Ignores save states, including their loading tracking, when no dialog is open. On error the
     * dialog stays open; on success the switch values go to VocabSettingsPrefs and the dialog
     * closes.
     */
    private void renderSaveLearnSettings(VocabUiState<Void> state) {
        if (settingsDialog == null || !settingsDialog.isShowing()) {
            return;
        }
        trackVocabUiStateLoading("saveLearnSettings", state);
        if (state == null || state.loading) {
            return;
        }
        if (state.error != null) {
            ToastUtils.showShort(state.error);
            return;
        }
        if (settingsSwitchWordAuto != null && settingsSwitchSentenceAuto != null) {
            VocabSettingsPrefs.setWordAutoPronunEnabled(settingsSwitchWordAuto.isChecked());
            VocabSettingsPrefs.setSentenceAutoPronunEnabled(settingsSwitchSentenceAuto.isChecked());
        }
        dismissSettingsDialog();
    }

    private void syncSettingsPrefs(EnglishWordLearnSettingsVo settings) {
        VocabSettingsPrefs.setWordAutoPronunEnabled(settings.isAutoPlayWordEnabled());
        VocabSettingsPrefs.setSentenceAutoPronunEnabled(settings.isAutoPlayExampleEnabled());
    }

    /**
     * When showing, dismiss triggers the dismiss listener, which clears the references; otherwise
     * they are cleared here directly.
     */
    private void dismissSettingsDialog() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
            return;
        }
        clearSettingsDialogRefs();
    }

    private void clearSettingsDialogRefs() {
        settingsDialog = null;
        settingsSwitchWordAuto = null;
        settingsSwitchSentenceAuto = null;
    }

    /**
     * Needs a selected word. Analytics fire only when adding, and the current in-wordbook flag
     * comes from the loaded detail.
     */
    private void toggleWordbook() {
        if (TextUtils.isEmpty(currentWordId)) {
            return;
        }
        boolean currentlyInWordbook = isCurrentWordInWordbook();
        if (!currentlyInWordbook) {
            VocabAnalytics.addWordbook(currentWordId, "P02");
        }
        viewModel.toggleWordbook(this, currentWordId, currentlyInWordbook);
    }

    /**
     * Treated as false until a detail with a learning record has loaded.
     */
    private boolean isCurrentWordInWordbook() {
        VocabUiState<WordDetailData> detailState = viewModel.detailState.getValue();
        return detailState != null
                && detailState.data != null
                && detailState.data.record != null
                && detailState.data.record.inWordbook;
    }

    /**
     * Null until the list state has a value or while it holds no data.
     */
    private UnitWordList getCurrentUnitWordList() {
        VocabUiState<UnitWordList> listState = viewModel.wordListState.getValue();
        return listState == null ? null : listState.data;
    }

    /**
     * List loading, error and empty states also drive the detail panel, since no word can be shown
     * without a list. The title uses the intent's unit name, else the list's. The selected row is
     * currentWordId when set, else the list's defaultWordId.
     */
    private void renderWordList(VocabUiState<UnitWordList> state) {
        trackVocabUiStateLoading("wordList", state);
        if (state == null) {
            return;
        }
        if (state.loading) {
            showDetailPanel(DetailPanelState.LOADING, null);
            return;
        }
        if (state.error != null) {
            showDetailPanel(DetailPanelState.ERROR, state.error);
            return;
        }
        if (state.data == null || state.data.words == null || state.data.words.isEmpty()) {
            showDetailPanel(DetailPanelState.EMPTY, getString(R.string.vocab_empty_no_words));
            return;
        }
        UnitWordList unitWordList = state.data;
        if (TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(unitWordList.unitName)) {
            unitName = unitWordList.unitName;
        }
        if (!TextUtils.isEmpty(unitName)) {
            binding.tvTitle.setText(getString(R.string.vocab_learn_title_with_unit, unitName));
        } else {
            binding.tvTitle.setText(R.string.vocab_learn_title);
        }
        String selectedId = !TextUtils.isEmpty(currentWordId)
                ? currentWordId
                : unitWordList.defaultWordId;
        adapter.setItems(unitWordList.words, selectedId);
    }

    /**
     * currentWord is set before the views are bound. bindExamples runs before auto-play so
     * firstAutoExamplePlayPag points at a row of this word, not the previous one.
     */
    private void renderDetail(VocabUiState<WordDetailData> state) {
        trackVocabUiStateLoading("detail", state);
        if (state == null) {
            return;
        }
        if (state.loading) {
            showDetailPanel(DetailPanelState.LOADING, null);
            return;
        }
        if (state.error != null) {
            showDetailPanel(DetailPanelState.ERROR, state.error);
            return;
        }
        if (state.data == null || state.data.word == null) {
            showDetailPanel(DetailPanelState.EMPTY, getString(R.string.vocab_learn_detail_empty));
            return;
        }
        Word word = state.data.word;
        currentWord = word;
        showDetailPanel(DetailPanelState.CONTENT, null);
        binding.tvWord.setText(word.spelling);
        bindWordSyllable(word);
        binding.tvPhonetic.setText(word.phonetic);
        binding.tvMeaning.setText(word.meaning);
        bindStatusChips(state.data.record);
        bindExamples(word);
        bindWordImage(word);
        bindWordbookStar(state.data.record);
        // The video label, title icon and cover show only when the word has an encrypted file
        // code.
        boolean hasVideo = !TextUtils.isEmpty(word.encryptedFileCode);
        binding.tvVideoLabel.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        binding.ivVideoTitle.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        binding.flVideoCover.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // currentWordId is always updated, but auto-play runs only when the word differs from the
        // last auto-played one.
        boolean wordChanged = !TextUtils.equals(lastAutoPlayWordId, word.wordId);
        currentWordId = word.wordId;
        if (wordChanged) {
            lastAutoPlayWordId = word.wordId;
            maybeAutoPlayOnDetailLoaded(word);
        }
    }

    /** 详情加载完成后按设置自动播放（单词 → 自然拼读 → 例句） */
    private void maybeAutoPlayOnDetailLoaded(Word word) {
        // Example with both switches on: word audio A, syllables s1 and s2 and first example audio
        // E give URLs [A, s1, s2, A, E] and icons [word, phonetic, phonetic, word, example].
        boolean autoWord = VocabSettingsPrefs.isWordAutoPronunEnabled();
        boolean autoSentence = VocabSettingsPrefs.isSentenceAutoPronunEnabled();
        if (!autoWord && !autoSentence) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<PAGView> playPags = new ArrayList<>();
        if (autoWord) {
            appendWordAutoPlayback(word, urls, playPags);
        }
        if (autoSentence) {
            String firstExampleAudio = resolveFirstExampleAudioUrl(word);
            // Example audio is added only with an example icon, keeping URLs and icons the same
            // length, and is skipped if the same URL is already queued.
            if (!TextUtils.isEmpty(firstExampleAudio) && !urls.contains(firstExampleAudio)
                    && firstAutoExamplePlayPag != null) {
                urls.add(firstExampleAudio);
                playPags.add(firstAutoExamplePlayPag);
            }
        }
        if (urls.isEmpty()) {
            return;
        }
        playAudioSequenceWithPag(playPags, urls);
    }

    /**
     * Every URL is added with its icon so both lists stay index-aligned for onSegmentStart.
     * Without syllable URLs the word audio plays once; with them it plays before and after the
     * syllables.
     */
    private void appendWordAutoPlayback(Word word, List<String> urls, List<PAGView> playPags) {
        List<String> zrpdUrls = collectZrpdSplitSoundUrls(word);
        if (zrpdUrls.isEmpty()) {
            if (!TextUtils.isEmpty(word.audioUrl)) {
                urls.add(word.audioUrl);
                playPags.add(binding.ivPlayWord);
            }
            return;
        }
        if (!TextUtils.isEmpty(word.audioUrl)) {
            urls.add(word.audioUrl);
            playPags.add(binding.ivPlayWord);
        }
        for (String splitSoundUrl : zrpdUrls) {
            urls.add(splitSoundUrl);
            playPags.add(binding.ivPlayPhonetic);
        }
        if (!TextUtils.isEmpty(word.audioUrl)) {
            urls.add(word.audioUrl);
            playPags.add(binding.ivPlayWord);
        }
    }

    /**
     * Takes the first example with a sentence or translation, the same filter bindExamples uses,
     * and returns its audio or null. A later example's audio is not used.
     */
    private String resolveFirstExampleAudioUrl(Word word) {
        if (word.examples == null || word.examples.isEmpty()) {
            return null;
        }
        for (Word.WordExample example : word.examples) {
            if (example == null) {
                continue;
            }
            if (TextUtils.isEmpty(example.sentence) && TextUtils.isEmpty(example.translation)) {
                continue;
            }
            return TextUtils.isEmpty(example.audioUrl) ? null : example.audioUrl;
        }
        return null;
    }

    /**
     * An empty message falls back to loading, empty or load-failed text by state. Loading hides
     * the icon, and only ERROR shows the retry button.
     */
    private void showDetailPanel(DetailPanelState state, @Nullable String message) {
        boolean showContent = state == DetailPanelState.CONTENT;
        binding.scrollDetail.setVisibility(showContent ? View.VISIBLE : View.GONE);
        binding.layoutDetailEmpty.getRoot().setVisibility(showContent ? View.GONE : View.VISIBLE);
        if (showContent) {
            return;
        }
        LayoutVocabLearnDetailEmptyBinding empty = binding.layoutDetailEmpty;
        String displayMessage = !TextUtils.isEmpty(message)
                ? message
                : (state == DetailPanelState.LOADING
                ? getString(R.string.vocab_learn_detail_loading)
                : state == DetailPanelState.EMPTY
                ? getString(R.string.vocab_learn_detail_empty)
                : getString(R.string.vocab_error_load_failed));
        empty.tvEmpty.setText(displayMessage);
        empty.ivEmpty.setVisibility(state == DetailPanelState.LOADING ? View.GONE : View.VISIBLE);
        empty.btnRetry.setVisibility(state == DetailPanelState.ERROR ? View.VISIBLE : View.GONE);
    }

    /**
     * With a selected word only its detail is reloaded. Otherwise the list reloads, with ids from
     * the view model, then intent, then "UNIT" for the source, and the current list's ids as
     * forced ids. Nothing loads without a unit id or forced ids.
     */
    private void retryDetailLoad() {
        stopLearnAudio();
        if (!TextUtils.isEmpty(currentWordId)) {
            viewModel.selectWord(currentWordId);
            return;
        }
        String unitId = viewModel.getUnitId();
        if (TextUtils.isEmpty(unitId)) {
            unitId = getIntent().getStringExtra("vocab_extra_unit_id");
        }
        String bookId = viewModel.getBookId();
        if (TextUtils.isEmpty(bookId)) {
            bookId = getIntent().getStringExtra("vocab_extra_book_id");
        }
        String listSource = viewModel.getListSource();
        if (TextUtils.isEmpty(listSource)) {
            listSource = getIntent().getStringExtra("vocab_extra_list_source");
        }
        if (TextUtils.isEmpty(listSource)) {
            listSource = "UNIT";
        }
        UnitWordList currentWordList = getCurrentUnitWordList();
        List<String> forcedWordIds = currentWordList != null
                ? collectWordIds(currentWordList)
                : null;
        if (!TextUtils.isEmpty(unitId) || (forcedWordIds != null && !forcedWordIds.isEmpty())) {
            viewModel.loadWordList(unitId, bookId, listSource, fromRetryPractice, forcedWordIds);
        }
    }

    /**
     * Keeps list order and skips null entries and empty ids; returns an empty list when words is
     * null.
     */
    private static List<String> collectWordIds(UnitWordList unitWordList) {
        ArrayList<String> wordIds = new ArrayList<>();
        if (unitWordList.words == null) {
            return wordIds;
        }
        for (WordSummary word : unitWordList.words) {
            if (word != null && !TextUtils.isEmpty(word.wordId)) {
                wordIds.add(word.wordId);
            }
        }
        return wordIds;
    }

    /** P02 熟悉度 / 错误 XX 次状态条（已熟不展示次数，无记录不展示） */
    private void bindStatusChips(WordLearningRecord record) {
        // Old chips are removed first. The wrong-count chip comes before the mastery chip.
        // Example: wrongCount 3 with a non-mastered status gives two chips; a mastered status
        // gives only the mastery chip.
        binding.llStatusChips.removeAllViews();
        if (record == null) {
            binding.llStatusChips.setVisibility(View.GONE);
            return;
        }
        if (record.wrongCount > 0 && !isMasteredStatus(record.masteryStatus)) {
            addStatusChip(getString(R.string.vocab_status_wrong_times, record.wrongCount), false);
        }
        if (!TextUtils.isEmpty(record.masteryStatus)) {
            addStatusChip(record.masteryStatus, true);
        }
        binding.llStatusChips.setVisibility(
                binding.llStatusChips.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each chip is inflated unattached and added with an 8 dp end margin; at density 2.0 that is
     * 16 px.
     */
    private void addStatusChip(String text, boolean isMasteryChip) {
        BLTextView chip = ItemVocabLearnStatusChipBinding
                .inflate(LayoutInflater.from(this), binding.llStatusChips, false)
                .getRoot();
        chip.setText(text);
        if (isMasteryChip) {
            applyMasteryChipStyle(chip, text);
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginPx = (int) (8 * getResources().getDisplayMetrics().density);
        params.setMarginEnd(marginPx);
        chip.setLayoutParams(params);
        binding.llStatusChips.addView(chip);
    }

    /**
     * Only the two known mastery values, as literal or string resource, get colors; any other
     * status keeps the chip's layout style.
     */
    private void applyMasteryChipStyle(BLTextView chip, String masteryStatus) {
        int textColor;
        int bgColor;
        if ("已熟".equals(masteryStatus)
                || getString(R.string.vocab_mastery_familiar).equals(masteryStatus)) {
            textColor = ContextCompat.getColor(this, R.color.vocab_wordbook_status_familiar_text);
            bgColor = ContextCompat.getColor(this, R.color.vocab_wordbook_status_familiar_bg);
        } else if ("未熟".equals(masteryStatus)
                || getString(R.string.vocab_mastery_unfamiliar).equals(masteryStatus)) {
            textColor = ContextCompat.getColor(this, R.color.vocab_wordbook_status_unfamiliar_text);
            bgColor = ContextCompat.getColor(this, R.color.vocab_wordbook_status_unfamiliar_bg);
        } else {
            return;
        }
        chip.setTextColor(textColor);
        chip.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(2f)
                .setSolidColor(bgColor)
                .build());
    }

    /**
     * True for the literal mastered text or the localized familiar string; null gives false.
     */
    private boolean isMasteredStatus(@Nullable String masteryStatus) {
        return "已熟".equals(masteryStatus)
                || getString(R.string.vocab_mastery_familiar).equals(masteryStatus)
                || "已熟".equals(masteryStatus);
    }

    /**
     * Starts each render with no example icon, so auto-play never targets a row from a previous
     * word. Rows with neither sentence nor translation are skipped, and rows after index 0 get a
     * 16 dp top margin.
     */
    private void bindExamples(Word word) {
        binding.llExamples.removeAllViews();
        firstAutoExamplePlayPag = null;
        if (word.examples == null || word.examples.isEmpty()) {
            binding.tvExampleLabel.setVisibility(View.GONE);
            binding.llExamples.setVisibility(View.GONE);
            return;
        }
        binding.tvExampleLabel.setVisibility(View.VISIBLE);
        binding.llExamples.setVisibility(View.VISIBLE);
        int marginPx = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < word.examples.size(); i++) {
            Word.WordExample example = word.examples.get(i);
            if (example == null || (TextUtils.isEmpty(example.sentence)
                    && TextUtils.isEmpty(example.translation))) {
                continue;
            }
            IncludeVocabLearnExampleItemBinding itemBinding =
                    IncludeVocabLearnExampleItemBinding.inflate(
                            getLayoutInflater(), binding.llExamples, false);
            if (!TextUtils.isEmpty(example.sentence)) {
                itemBinding.tvExampleSentence.setText(
                        highlightExampleSentence(example.sentence, word.spelling));
            } else {
                itemBinding.tvExampleSentence.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(example.translation)) {
                itemBinding.tvExampleTranslation.setText(
                        highlightExampleTranslation(example.translation, word.meaning));
            } else {
                itemBinding.tvExampleTranslation.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(example.audioUrl)) {
                itemBinding.ivPlayExample.setVisibility(View.GONE);
            } else {
                itemBinding.ivPlayExample.setVisibility(View.VISIBLE);
                VocabPlayAudioPagHelper.bindIdle(itemBinding.ivPlayExample);
                // Only the first row with audio becomes the auto-play target.
                if (firstAutoExamplePlayPag == null) {
                    firstAutoExamplePlayPag = itemBinding.ivPlayExample;
                }
                // A tapped example plays alone with its own icon, replacing any running sequence.
                itemBinding.ivPlayExample.setOnClickListener(v ->
                        playAudioWithPag(itemBinding.ivPlayExample, example.audioUrl));
            }
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.topMargin = marginPx;
            }
            binding.llExamples.addView(itemBinding.getRoot(), params);
        }
        // Every example was skipped, so the label and container are hidden as if there were none.
        if (binding.llExamples.getChildCount() == 0) {
            binding.tvExampleLabel.setVisibility(View.GONE);
            binding.llExamples.setVisibility(View.GONE);
        }
    }

    /**
     * The pattern starts at a word boundary, matches the quoted spelling case-insensitively, then
     * any trailing word characters. Example: "play" marks "Play", "played" and "playing" but not
     * "replay". Quoting keeps regex characters in the spelling literal.
     */
    private CharSequence highlightExampleSentence(String sentence, @Nullable String spelling) {
        if (TextUtils.isEmpty(spelling)) {
            return sentence;
        }
        String pattern = "\\b(?i)" + Pattern.quote(spelling) + "\\w*\\b";
        Matcher matcher = Pattern.compile(pattern).matcher(sentence);
        // With no match the plain string is returned; otherwise reset rewinds the matcher so the
        // loop colors every match from the start.
        if (!matcher.find()) {
            return sentence;
        }
        SpannableString spannable = new SpannableString(sentence);
        int color = ContextCompat.getColor(this, R.color.vocab_blue);
        matcher.reset();
        while (matcher.find()) {
            spannable.setSpan(
                    new ForegroundColorSpan(color),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Colors only the first occurrence of the meaning keyword; a missing keyword or no occurrence
     * returns the translation unchanged.
     */
    private CharSequence highlightExampleTranslation(String translation, @Nullable String meaning) {
        String keyword = extractMeaningKeyword(meaning);
        if (TextUtils.isEmpty(keyword) || !translation.contains(keyword)) {
            return translation;
        }
        SpannableString spannable = new SpannableString(translation);
        int color = ContextCompat.getColor(this, R.color.vocab_blue);
        int start = translation.indexOf(keyword);
        spannable.setSpan(
                new ForegroundColorSpan(color),
                start,
                start + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Removes a leading run of ASCII letters, dots and spaces, then cuts at the first full-width
     * semicolon, else semicolon, else full-width comma, else comma. Example: "n. X；Y" gives "X". A
     * separator at index 0 returns the whole text, and a meaning made only of such characters
     * gives null.
     */
    private String extractMeaningKeyword(@Nullable String meaning) {
        if (TextUtils.isEmpty(meaning)) {
            return null;
        }
        String text = meaning.replaceFirst("^[a-zA-Z\\.\\s]+", "").trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int sep = text.indexOf('；');
        if (sep < 0) {
            sep = text.indexOf(';');
        }
        if (sep < 0) {
            sep = text.indexOf('，');
        }
        if (sep < 0) {
            sep = text.indexOf(',');
        }
        return sep > 0 ? text.substring(0, sep).trim() : text.trim();
    }

    /** 自然拼读样式：单词下方音节文本 + 音节喇叭（有 zrpd 音频时可点） */
    private void bindWordSyllable(@Nullable Word word) {
        boolean hasPlayableSyllable = word != null
                && !collectZrpdSplitSoundUrls(word).isEmpty();
        VocabSyllableTextHelper.bind(
                binding.tvWordSyllable,
                binding.ivPlayPhonetic,
                word == null ? null : word.wordSyllable,
                hasPlayableSyllable);
    }

    /**
     * Full star only when the record says the word is in the wordbook; no record shows the empty
     * star.
     */
    private void bindWordbookStar(@Nullable WordLearningRecord record) {
        boolean inWordbook = record != null && record.inWordbook;
        binding.btnAddWordbook.setImageResource(inWordbook
                ? R.drawable.ic_vocab_learn_collect_full
                : R.drawable.ic_vocab_learn_collect_empty);
    }

    /**
     * The image helper gets both the image view and the PAG view; the PAG view is cleared in
     * onDestroy.
     */
    private void bindWordImage(Word word) {
        VocabWordImageHelper.bind(this, binding.ivWordImage, binding.pagWordImage, word.imageUrl);
    }

    private void openPracticeWithCurrentWordList(
            String unitId,
            String bookId,
            long learnSessionId,
            String wordSource) {
        // Sends the current list's ids in order, skipping null entries and empty ids.
        // hasMasteredWord is true if any summary is mastered. An empty list, or no usable ids,
        // shows a toast instead.
        UnitWordList currentWordList = getCurrentUnitWordList();
        if (currentWordList == null
                || currentWordList.words == null
                || currentWordList.words.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_empty_no_words);
            return;
        }
        ArrayList<String> wordIds = new ArrayList<>();
        boolean hasMasteredWord = false;
        for (WordSummary word : currentWordList.words) {
            if (word == null || TextUtils.isEmpty(word.wordId)) {
                continue;
            }
            wordIds.add(word.wordId);
            if (isMasteredSummary(word)) {
                hasMasteredWord = true;
            }
        }
        if (wordIds.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_empty_no_words);
            return;
        }
        VocabNavigator.openPracticeFromWords(
                this,
                wordIds.toArray(new String[0]),
                wordSource,
                bookId,
                unitId,
                unitName,
                learnSessionId,
                hasMasteredWord,
                fromRetryPractice,
                editionName,
                bookName);
    }

    /**
     * Mastered means the literal mastered text or "MASTERED" in any case.
     */
    private static boolean isMasteredSummary(WordSummary word) {
        return "已熟".equals(word.masteryStatus)
                || "MASTERED".equalsIgnoreCase(word.masteryStatus)
                || "已熟".equals(word.masteryStatus);
    }

    /**
     * Only the two notebook sources count; "UNIT", null and any other value do not.
     */
    private static boolean isNotebookListSource(@Nullable String listSource) {
        return "NOTEBOOK_NEW".equals(listSource)
                || "NOTEBOOK_WRONG".equals(listSource);
    }
}
