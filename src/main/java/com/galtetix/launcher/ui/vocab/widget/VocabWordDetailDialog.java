/*
 * Shows one word's detail in a modal dialog sized to a fixed fraction of the screen. show requests
 * the word from the repository, and bindDetail then fills in the spelling, syllables, phonetic,
 * meaning, status chips, examples, image and wordbook star. Audio buttons go through
 * playAudioWithPag or playAudioSequenceWithPag, which queue the PAGView to animate. The player's
 * segment callbacks then start or stop that view through activePlayPag. The star adds or removes
 * the word through the repository and reports the change to the wordbook listener. Dismissal
 * releases audio and animation and clears the current word, so buttons do nothing until the next
 * show.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabWordDetailBinding;
import com.galtetix.launcher.databinding.IncludeVocabLearnExampleItemBinding;
import com.galtetix.launcher.databinding.ItemVocabLearnStatusChipBinding;
import com.galtetix.launcher.ui.vocab.model.Word;
import com.galtetix.launcher.ui.vocab.model.WordDetailData;
import com.galtetix.launcher.ui.vocab.model.WordLearningRecord;
import com.galtetix.launcher.ui.vocab.repo.VocabLearnRepository;
import com.galtetix.launcher.ui.vocab.ui.VocabActivityHelper;
import com.galtetix.launcher.ui.vocab.ui.VocabBaseActivity;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabAudioPlayer;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;
import com.galtetix.launcher.ui.vocab.util.VocabQuotaHelper;
import com.galtetix.launcher.ui.vocab.util.VocabSyllableTextHelper;
import com.galtetix.launcher.ui.vocab.util.VocabWordImageHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.libpag.PAGView;

/**
 * P04 单词详情弹窗。
 */
public class VocabWordDetailDialog {

    /**
     * Fractions of the screen's pixel width and height that applyWindowSize gives the dialog
     * window.
     */
    private static final float WIDTH_RATIO = 0.672f;
    private static final float HEIGHT_RATIO = 0.64f;

    private final VocabBaseActivity hostActivity;
    private final Dialog dialog;
    private final DialogVocabWordDetailBinding binding;
    private final VocabLearnRepository repository = new VocabLearnRepository();
    private final VocabAudioPlayer audioPlayer = new VocabAudioPlayer();
    /**
     * PAGViews indexed by audio segment number; onSegmentStart animates the view at the segment's
     * index, and a new play or a stop empties the list.
     */
    private final ArrayList<PAGView> playPagQueue = new ArrayList<>();
    /**
     * The single view now animating, remembered so a later start or stop can halt it.
     */
    private PAGView activePlayPag;

    private VocabWordVideoDialog wordVideoDialog;
    private OnLogoutListener logoutListener;
    private OnWordbookChangedListener wordbookChangedListener;
    private String bookId;
    private String unitId;
    private String loadingWordId;
    /**
     * Id of the most recent show request; load callbacks carrying any other id are dropped, so a
     * slow earlier response cannot replace a newer word.
     */
    private String masteryStatusOverride;
    /**
     * Status passed to show; when non-empty it replaces the record's masteryStatus in the chips.
     */
    private boolean inWordbook;
    /**
     * True while an add or remove request is pending; toggleWordbook ignores taps until a callback
     * or the quota refusal path clears it.
     */
    private boolean wordbookActionLoading;
    private Word currentWord;
    private WordDetailData currentDetail;

    /**
     * Inflates the layout into a Dialog with the custom style and wires every button once; the
     * same instance is reused across show calls.
     */
    public VocabWordDetailDialog(VocabBaseActivity activity) {
        this.hostActivity = activity;
        this.dialog = new Dialog(activity, R.style.MyCustomDialog);
        binding = DialogVocabWordDetailBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        // Cleanup on any dismissal, whether by close button, back press or outside touch, since
        // the dialog is cancelable.
        dialog.setOnDismissListener(dialogInterface -> {
            VocabWordImageHelper.clearPag(binding.pagWordImage);
            stopActivePlayPagAnimation();
            playPagQueue.clear();
            audioPlayer.release();
            // With these cleared, late load callbacks fail the id check and play, video and star
            // taps return early until a new word is bound.
            loadingWordId = null;
            currentWord = null;
            if (wordVideoDialog != null && wordVideoDialog.isShowing()) {
                wordVideoDialog.dismiss();
            }
        });

        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.ivPlayWord.setOnClickListener(v -> playWordAudio());
        binding.ivPlayPhonetic.setOnClickListener(v -> playZrpdAudios());
        binding.flVideoCover.setOnClickListener(v -> playWordVideo());
        binding.btnAddWordbook.setOnClickListener(v -> toggleWordbook());
        audioPlayer.setCallback(message -> ToastUtils.showShort(message));
        audioPlayer.setPlaybackListener(new VocabAudioPlayer.PlaybackListener() {
            @Override
            public void onSegmentStart(int segmentIndex, int totalSegments) {
                // A negative index or one past the queued views stops any running animation rather
                // than leaving the previous one going.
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
        VocabPlayAudioPagHelper.bindIdle(binding.ivPlayWord);
    }

    public void setCatalog(String bookId, String unitId) {
        this.bookId = bookId;
        this.unitId = unitId;
    }

    public void setOnWordbookChangedListener(OnWordbookChangedListener listener) {
        this.wordbookChangedListener = listener;
    }

    public void setOnLogoutListener(OnLogoutListener listener) {
        this.logoutListener = listener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Example: a 1920x1200 display gives round(1290.24) = 1290 by round(768.0) = 768 pixels; a
     * missing window is skipped silently.
     */
    private void applyWindowSize() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = hostActivity.getResources().getDisplayMetrics();
        int width = Math.round(metrics.widthPixels * WIDTH_RATIO);
        int height = Math.round(metrics.heightPixels * HEIGHT_RATIO);
        window.setLayout(width, height);
    }

    public void show(final String wordId) {
        show(wordId, null);
    }

    /**
     * An empty id only shows a toast and changes nothing. Otherwise playback and the previous word
     * are reset before the request, so buttons are inert during loading. The window is shown and
     * sized only when the dialog was not already open, so a reused open dialog keeps its size.
     */
    public void show(final String wordId, String masteryStatus) {
        if (TextUtils.isEmpty(wordId)) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        audioPlayer.stop();
        loadingWordId = wordId;
        masteryStatusOverride = masteryStatus;
        currentWord = null;
        currentDetail = null;
        showLoading();
        if (!dialog.isShowing()) {
            dialog.show();
            applyWindowSize();
        }
        VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailDialog", true);
        repository.loadWordDetail(hostActivity, wordId, unitId,
                new VocabLearnRepository.WordDetailCallback() {
                    @Override
                    public void onSuccess(WordDetailData data) {
                        VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailDialog", false);
                        // Drops the result if a newer show changed loadingWordId or the dialog was
                        // closed meanwhile.
                        if (!wordId.equals(loadingWordId) || !dialog.isShowing()) {
                            return;
                        }
                        // A response without data or without a word shows the empty-detail text in
                        // the error view instead of the detail.
                        if (data == null || data.word == null) {
                            showError(hostActivity.getString(R.string.vocab_learn_detail_empty));
                            return;
                        }
                        bindDetail(data);
                    }

                    @Override
                    public void onError(String message) {
                        VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailDialog", false);
                        if (!wordId.equals(loadingWordId) || !dialog.isShowing()) {
                            return;
                        }
                        showError(TextUtils.isEmpty(message)
                                ? hostActivity.getString(R.string.vocab_error_load_failed) : message);
                    }

                    @Override
                    public void onLogout(String message) {
                        VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailDialog", false);
                        dismiss();
                        if (logoutListener != null) {
                            logoutListener.onLogout(message);
                        }
                    }
                });
    }

    private void showLoading() {
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.tvError.setVisibility(View.GONE);
        binding.scrollDetail.setVisibility(View.GONE);
    }

    private void showError(String message) {
        binding.pbLoading.setVisibility(View.GONE);
        binding.scrollDetail.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.VISIBLE);
        binding.tvError.setText(message);
    }

    /**
     * The only place currentWord and currentDetail are set, which is what enables the play, video
     * and star buttons.
     */
    private void bindDetail(WordDetailData data) {
        Word word = data.word;
        currentWord = word;
        currentDetail = data;
        binding.pbLoading.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.GONE);
        binding.scrollDetail.setVisibility(View.VISIBLE);
        // Resets the scroll position so a word shown in an already open dialog starts at the top.
        binding.scrollDetail.scrollTo(0, 0);
        VocabPlayAudioPagHelper.bindIdle(binding.ivPlayWord);
        binding.tvWord.setText(word.spelling);
        bindWordSyllable(word);
        binding.tvPhonetic.setText(word.phonetic);
        binding.tvMeaning.setText(word.meaning);
        bindStatusChips(data.record);

        bindExamples(word);
        bindWordImage(word);
        bindWordbookStar(data.record);

        // The video label, title and cover are hidden on every bind.
        binding.tvVideoLabel.setVisibility(View.GONE);
        binding.ivVideoTitle.setVisibility(View.GONE);
        binding.flVideoCover.setVisibility(View.GONE);
    }

    /**
     * An empty URL only shows a toast. Otherwise the running animation stops and the queue is
     * replaced by this one view, so segment 0 animates it.
     */
    private void playAudioWithPag(PAGView pagView, String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        if (pagView != null) {
            playPagQueue.add(pagView);
        }
        audioPlayer.play(audioUrl);
    }

    /**
     * Same as playAudioWithPag for a list of URLs; the single view lands at index 0 of the queue.
     */
    private void playAudioSequenceWithPag(PAGView pagView, ArrayList<String> audioUrls) {
        if (audioUrls.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        stopActivePlayPagAnimation();
        playPagQueue.clear();
        if (pagView != null) {
            playPagQueue.add(pagView);
        }
        audioPlayer.playSequence(audioUrls);
    }

    /**
     * The previous view is stopped only when it differs, so restarting the same view does not stop
     * it first.
     */
    private void startPlayPagAnimation(PAGView pagView) {
        if (activePlayPag != null && activePlayPag != pagView) {
            VocabPlayAudioPagHelper.stop(activePlayPag);
        }
        activePlayPag = pagView;
        if (pagView != null) {
            VocabPlayAudioPagHelper.start(pagView);
        }
    }

    private void stopActivePlayPagAnimation() {
        if (activePlayPag != null) {
            VocabPlayAudioPagHelper.stop(activePlayPag);
            activePlayPag = null;
        }
    }

    private void playWordAudio() {
        if (currentWord != null && !TextUtils.isEmpty(currentWord.audioUrl)) {
            playAudioWithPag(binding.ivPlayWord, currentWord.audioUrl);
            return;
        }
        ToastUtils.showShort(R.string.vocab_play_audio);
    }

    /**
     * Plays every non-empty split sound URL of the current word in list order, animating the
     * phonetic button.
     */
    private void playZrpdAudios() {
        if (currentWord == null) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        ArrayList<String> audioUrls = collectZrpdSplitSoundUrls(currentWord);
        if (audioUrls.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_play_audio);
            return;
        }
        playAudioSequenceWithPag(binding.ivPlayPhonetic, audioUrls);
    }

    /**
     * Never returns null; a null or empty list gives an empty result, and null items or empty URLs
     * are skipped. Example: three items whose middle URL is empty yield two URLs.
     */
    private static ArrayList<String> collectZrpdSplitSoundUrls(Word word) {
        ArrayList<String> urls = new ArrayList<>();
        if (word.zrpds == null || word.zrpds.isEmpty()) {
            return urls;
        }
        for (Word.ZrpdItem item : word.zrpds) {
            if (item != null && !TextUtils.isEmpty(item.splitSoundUrl)) {
                urls.add(item.splitSoundUrl);
            }
        }
        return urls;
    }

    /**
     * Needs an encryptedFileCode. The video dialog is created on first use and then reused, and
     * its logout also closes this dialog before forwarding the message.
     */
    private void playWordVideo() {
        if (currentWord == null || TextUtils.isEmpty(currentWord.encryptedFileCode)) {
            return;
        }
        if (wordVideoDialog == null) {
            wordVideoDialog = new VocabWordVideoDialog(hostActivity);
            wordVideoDialog.setOnLogoutListener(message -> {
                dismiss();
                if (logoutListener != null) {
                    logoutListener.onLogout(message);
                }
            });
        }
        wordVideoDialog.show(currentWord.encryptedFileCode, currentWord.wordId, null, null);
    }

    /**
     * Chips are rebuilt from scratch on each call. Example: a record with wrongCount 3 and status
     * unfamiliar gives a wrong-times chip then a styled mastery chip; a null record and no
     * override hide the row.
     */
    private void bindStatusChips(WordLearningRecord record) {
        binding.llStatusChips.removeAllViews();
        String masteryStatus = !TextUtils.isEmpty(masteryStatusOverride)
                ? masteryStatusOverride
                : (record != null ? record.masteryStatus : null);
        int wrongCount = record != null ? record.wrongCount : 0;
        boolean hasChips = record != null || !TextUtils.isEmpty(masteryStatus);
        if (!hasChips) {
            binding.llStatusChips.setVisibility(View.GONE);
            return;
        }
        // The wrong-count chip is left out once the status counts as mastered.
        if (wrongCount > 0 && !isMasteredStatus(masteryStatus)) {
            addStatusChip(hostActivity.getString(R.string.vocab_status_wrong_times, wrongCount), false);
        }
        if (!TextUtils.isEmpty(masteryStatus)) {
            addStatusChip(masteryStatus, true);
        }
        // Rows can still end empty, e.g. a record with wrongCount 0 and no status, so visibility
        // follows the actual child count.
        binding.llStatusChips.setVisibility(binding.llStatusChips.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The 8dp end margin is truncated to whole pixels; at density 2.75 that is 22.
     */
    private void addStatusChip(String text, boolean masteryChip) {
        ItemVocabLearnStatusChipBinding chipBinding = ItemVocabLearnStatusChipBinding.inflate(
                LayoutInflater.from(hostActivity), binding.llStatusChips, false);
        BLTextView chip = chipBinding.getRoot();
        chip.setText(text);
        if (masteryChip) {
            applyMasteryChipStyle(chip, text);
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd((int) (8 * hostActivity.getResources().getDisplayMetrics().density));
        chip.setLayoutParams(params);
        binding.llStatusChips.addView(chip);
    }

    /**
     * Matches either the literal string or the localized resource string; any other status keeps
     * the chip's inflated default look.
     */
    private void applyMasteryChipStyle(BLTextView chip, String status) {
        if ("已熟".equals(status) || hostActivity.getString(R.string.vocab_mastery_familiar).equals(status)) {
            chip.setTextColor(ContextCompat.getColor(hostActivity, R.color.vocab_wordbook_status_familiar_text));
            chip.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(2)
                    .setSolidColor(ContextCompat.getColor(hostActivity, R.color.vocab_wordbook_status_familiar_bg))
                    .build());
        } else if ("未熟".equals(status) || hostActivity.getString(R.string.vocab_mastery_unfamiliar).equals(status)) {
            chip.setTextColor(ContextCompat.getColor(hostActivity, R.color.vocab_wordbook_status_unfamiliar_text));
            chip.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(2)
                    .setSolidColor(ContextCompat.getColor(hostActivity, R.color.vocab_wordbook_status_unfamiliar_bg))
                    .build());
        }
    }

    /**
     * True when the status equals the literal string or the localized familiar string; null is
     * never mastered.
     */
    private boolean isMasteredStatus(String status) {
        return "已熟".equals(status)
                || hostActivity.getString(R.string.vocab_mastery_familiar).equals(status)
                || "已熟".equals(status);
    }

    /**
     * Examples that are null or have neither sentence nor translation are skipped, and a shown
     * item hides whichever half is missing.
     */
    private void bindExamples(Word word) {
        binding.llExamples.removeAllViews();
        if (word.examples == null || word.examples.isEmpty()) {
            binding.tvExampleLabel.setVisibility(View.GONE);
            binding.ivExampleTitle.setVisibility(View.GONE);
            binding.llExamples.setVisibility(View.GONE);
            return;
        }
        binding.tvExampleLabel.setVisibility(View.VISIBLE);
        binding.ivExampleTitle.setVisibility(View.VISIBLE);
        binding.llExamples.setVisibility(View.VISIBLE);

        // 16dp converted to pixels, e.g. 32 at density 2.0; it is applied as top margin to items
        // after index 0.
        int spacing = Math.round(16 * hostActivity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < word.examples.size(); i++) {
            Word.WordExample example = word.examples.get(i);
            if (example == null || (TextUtils.isEmpty(example.sentence) && TextUtils.isEmpty(example.translation))) {
                continue;
            }
            IncludeVocabLearnExampleItemBinding itemBinding = IncludeVocabLearnExampleItemBinding.inflate(
                    hostActivity.getLayoutInflater(), binding.llExamples, false);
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
                // The lambda captures this item's own view and URL, so each example button plays
                // and animates itself.
                itemBinding.ivPlayExample.setOnClickListener(v -> playAudioWithPag(itemBinding.ivPlayExample, example.audioUrl));
            }
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.topMargin = spacing;
            }
            binding.llExamples.addView(itemBinding.getRoot(), params);
        }
        // If every example was skipped, the whole section is hidden again.
        if (binding.llExamples.getChildCount() == 0) {
            binding.tvExampleLabel.setVisibility(View.GONE);
            binding.ivExampleTitle.setVisibility(View.GONE);
            binding.llExamples.setVisibility(View.GONE);
        }
    }

    /**
     * 例句中以高亮色标出匹配当前单词 spelling 的词，其余正文保持默认色。
     */
    private CharSequence highlightExampleSentence(String sentence, String spelling) {
        if (TextUtils.isEmpty(spelling)) {
            return sentence;
        }
        // Matches whole words that begin with the spelling, ignoring case; quote escapes any regex
        // characters in the spelling. Example: "run" in "Running and runs" highlights "Running"
        // and "runs" but not "rerun".
        Pattern pattern = Pattern.compile("\\b(?i)" + Pattern.quote(spelling) + "\\w*\\b");
        Matcher matcher = pattern.matcher(sentence);
        if (!matcher.find()) {
            return sentence;
        }
        SpannableString result = new SpannableString(sentence);
        int highlightColor = ContextCompat.getColor(hostActivity, R.color.vocab_blue);
        // The earlier find served only as an early exit, so the matcher is reset to scan from the
        // start.
        matcher.reset();
        while (matcher.find()) {
            result.setSpan(new ForegroundColorSpan(highlightColor),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * 译句中以高亮色标出单词释义主义项的首次出现，其余正文保持默认色。
     */
    private CharSequence highlightExampleTranslation(String translation, String meaning) {
        String keyword = extractMeaningKeyword(meaning);
        // Only the first occurrence is coloured, and nothing is when no keyword is found.
        if (TextUtils.isEmpty(keyword) || !translation.contains(keyword)) {
            return translation;
        }
        SpannableString result = new SpannableString(translation);
        int highlightColor = ContextCompat.getColor(hostActivity, R.color.vocab_blue);
        int start = translation.indexOf(keyword);
        result.setSpan(new ForegroundColorSpan(highlightColor),
                start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * 例如「v. 疾跑；全速前进」→「疾跑」。
     */
    private String extractMeaningKeyword(String meaning) {
        if (TextUtils.isEmpty(meaning)) {
            return null;
        }
        // Removes a leading run of Latin letters, dots and whitespace, such as a part-of-speech
        // tag like "v. ".
        String cleaned = meaning.replaceFirst("^[a-zA-Z\\.\\s]+", "").trim();
        if (TextUtils.isEmpty(cleaned)) {
            return null;
        }
        // Separators are tried in order full-width semicolon, ';', full-width comma, ','. The
        // first kind found wins even when another kind appears earlier: "n. 跑步，奔跑；竞赛" gives
        // "跑步，奔跑". A separator at index 0 returns the whole cleaned string.
        int separator = cleaned.indexOf('；');
        if (separator < 0) {
            separator = cleaned.indexOf(';');
        }
        if (separator < 0) {
            separator = cleaned.indexOf('，');
        }
        if (separator < 0) {
            separator = cleaned.indexOf(',');
        }
        if (separator > 0) {
            return cleaned.substring(0, separator).trim();
        }
        return cleaned;
    }

    /**
     * The phonetic play button counts as playable only when at least one split sound URL exists.
     */
    private void bindWordSyllable(Word word) {
        boolean hasPlayableZrpds = word != null && !collectZrpdSplitSoundUrls(word).isEmpty();
        VocabSyllableTextHelper.bind(binding.tvWordSyllable, binding.ivPlayPhonetic,
                word == null ? null : word.wordSyllable, hasPlayableZrpds);
    }

    private void bindWordbookStar(WordLearningRecord record) {
        // No learning record means the word is treated as not in the wordbook.
        inWordbook = record != null && record.inWordbook;
        updateWordbookStarUi();
    }

    private void updateWordbookStarUi() {
        binding.btnAddWordbook.setImageResource(inWordbook
                ? R.drawable.ic_vocab_learn_collect_full
                : R.drawable.ic_vocab_learn_collect_empty);
    }

    /**
     * Ignores taps with no bound word, no id or a request in flight. wasInWordbook is captured at
     * tap time, so success flips the state relative to it even if the star was redrawn meanwhile.
     */
    private void toggleWordbook() {
        if (currentWord == null || TextUtils.isEmpty(currentWord.wordId) || wordbookActionLoading) {
            return;
        }
        final String wordId = currentWord.wordId;
        final boolean wasInWordbook = inWordbook;
        wordbookActionLoading = true;
        VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailWordbook", true);
        VocabLearnRepository.SimpleCallback callback = new VocabLearnRepository.SimpleCallback() {
            @Override
            public void onSuccess() {
                wordbookActionLoading = false;
                VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailWordbook", false);
                inWordbook = !wasInWordbook;
                // Keeps the cached record in step, so the chips rebuilt next read the new
                // membership.
                if (currentDetail != null && currentDetail.record != null) {
                    currentDetail.record.inWordbook = inWordbook;
                }
                updateWordbookStarUi();
                bindStatusChips(currentDetail == null ? null : currentDetail.record);
                ToastUtils.showShort(inWordbook
                        ? R.string.vocab_wordbook_added
                        : R.string.vocab_wordbook_removed);
                if (wordbookChangedListener != null) {
                    wordbookChangedListener.onWordbookChanged(wordId, inWordbook);
                }
            }

            @Override
            public void onError(String message) {
                wordbookActionLoading = false;
                VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailWordbook", false);
                ToastUtils.showShort(TextUtils.isEmpty(message)
                        ? hostActivity.getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String message) {
                wordbookActionLoading = false;
                VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailWordbook", false);
                if (logoutListener != null) {
                    logoutListener.onLogout(message);
                }
            }
        };
        // Removal goes straight to the repository. Adding first records analytics and then runs
        // the quota check. Its first runnable performs the add, and its second only clears the
        // loading flag and tracking so the star can be tapped again.
        if (wasInWordbook) {
            repository.removeFromWordbook(hostActivity, wordId, callback);
        } else {
            VocabAnalytics.addWordbook(wordId, "P04-detail");
            VocabQuotaHelper.checkNewWord(hostActivity, wordId, () -> repository.addToWordbook(hostActivity, wordId,
                    bookId, unitId, callback), () -> {
                wordbookActionLoading = false;
                VocabActivityHelper.trackRequestLoading(hostActivity, "wordDetailWordbook", false);
            });
        }
    }

    private void bindWordImage(Word word) {
        VocabWordImageHelper.bind(hostActivity, binding.ivWordImage, binding.pagWordImage,
                word.imageUrl);
    }

    /**
     * Told after a successful add or remove with the word id and its new membership.
     */
    public interface OnWordbookChangedListener {
        void onWordbookChanged(String wordId, boolean collected);
    }

    /**
     * Told when a load, wordbook request or the video dialog reports logout, with that message.
     */
    public interface OnLogoutListener {
        void onLogout(String message);
    }
}
