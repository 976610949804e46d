/*
 * Keeps a wordbook star icon and label in step with the word currently shown, and toggles that
 * state on the server. onWordChanged answers from a per-word cache when it can; otherwise it shows
 * "not in wordbook" and fetches the word detail. Callers can seed the same cache through
 * applyWordbookState. toggle removes the current word or, after VocabQuotaHelper.checkNewWord,
 * adds it, while actionLoading blocks another toggle until a callback clears it. Callbacks compare
 * their word id with currentWordId, so a late answer for an earlier word only updates the cache.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.model.WordDetailData;
import com.galtetix.launcher.ui.vocab.repo.VocabLearnRepository;
import com.galtetix.launcher.ui.vocab.ui.VocabActivityHelper;
import com.galtetix.launcher.ui.vocab.ui.VocabBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 词书「添加/移除生词本」按钮：单词变化时拉取详情初始化收藏状态，切换时更新 UI。
 */
public final class VocabWordbookButtonHelper {

    public interface LogoutListener {
        void onLogout(String message);
    }

    private final VocabBaseActivity activity;
    /**
     * Passed to trackRequestLoading around toggle requests and to the add analytics event.
     */
    private final String loadingKey;

    private ImageView iconView;
    private TextView labelView;
    /**
     * Only used when adding a word; unitId is also sent with the detail request.
     */
    @Nullable
    private String bookId;
    @Nullable
    private String unitId;
    @Nullable
    private LogoutListener logoutListener;

    @Nullable
    private String currentWordId;
    /**
     * Mirrors what bindUi currently displays for currentWordId.
     */
    private boolean inWordbook;
    private boolean actionLoading;
    /**
     * Id of the newest detail request. Answers for any other id are dropped.
     */
    @Nullable
    private String loadingWordId;

    private final VocabLearnRepository repository = new VocabLearnRepository();
    /**
     * Per-word state from detail loads, toggles and applyWordbookState. It lasts as long as this
     * helper and lets revisited words skip a request.
     */
    private final Map<String, Boolean> stateCache = new HashMap<>();

    public VocabWordbookButtonHelper(@NonNull VocabBaseActivity activity, @NonNull String loadingKey) {
        this.activity = activity;
        this.loadingKey = loadingKey;
    }

    /**
     * Either view may be null and is then skipped by bindUi. The current state is drawn at once.
     */
    public void setViews(@Nullable ImageView iconView, @Nullable TextView labelView) {
        this.iconView = iconView;
        this.labelView = labelView;
        bindUi();
    }

    public void setCatalog(@Nullable String bookId, @Nullable String unitId) {
        this.bookId = bookId;
        this.unitId = unitId;
    }

    public void setLogoutListener(@Nullable LogoutListener listener) {
        this.logoutListener = listener;
    }

    /**
     * The state is cached even for a word that is not shown, and the UI changes only when it is
     * the current word.
     */
    public void applyWordbookState(@Nullable String wordId, boolean inWordbook) {
        if (TextUtils.isEmpty(wordId)) {
            return;
        }
        stateCache.put(wordId, inWordbook);
        if (wordId.equals(currentWordId)) {
            this.inWordbook = inWordbook;
            bindUi();
        }
    }

    /**
     * An empty id leaves the button in the "add" state with no request.
     */
    public void onWordChanged(@Nullable String wordId) {
        currentWordId = wordId;
        if (TextUtils.isEmpty(wordId)) {
            inWordbook = false;
            bindUi();
            return;
        }
        Boolean cached = stateCache.get(wordId);
        if (cached != null) {
            inWordbook = cached;
            bindUi();
            return;
        }
        // Shows "add" until the detail arrives; on error it stays that way.
        inWordbook = false;
        bindUi();
        loadingWordId = wordId;
        repository.loadWordDetail(activity, wordId, unitId, new VocabLearnRepository.WordDetailCallback() {
            @Override
            public void onSuccess(WordDetailData data) {
                // loadingWordId changes when a newer fetch starts, and currentWordId changes when
                // the user moves on, even to a cached word. Either mismatch drops this result.
                if (!wordId.equals(loadingWordId) || !wordId.equals(currentWordId)) {
                    return;
                }
                // Missing data or a missing record counts as not in the wordbook.
                boolean inBook = data != null && data.record != null && data.record.inWordbook;
                stateCache.put(wordId, inBook);
                inWordbook = inBook;
                bindUi();
            }

            @Override
            public void onLogout(String message) {
                if (logoutListener != null) {
                    logoutListener.onLogout(message);
                }
            }

            @Override
            public void onError(String message) {
                // 拉取失败时保持默认未收藏态
            }
        });
    }

    /**
     * Ignored without a current word or while a previous toggle is still pending.
     */
    public void toggle() {
        if (TextUtils.isEmpty(currentWordId) || actionLoading) {
            return;
        }
        // Captured so the callbacks update the word the action was for, even if the user has moved
        // to another word.
        String wordId = currentWordId;
        boolean wasInWordbook = inWordbook;
        VocabLearnRepository.SimpleCallback callback = new VocabLearnRepository.SimpleCallback() {
            @Override
            public void onSuccess() {
                actionLoading = false;
                VocabActivityHelper.trackRequestLoading(activity, loadingKey, false);
                // The new state is the opposite of the captured one, not re-read from the server.
                boolean nowIn = !wasInWordbook;
                // The cache is updated even when the word is no longer shown, so returning to it
                // shows the result.
                stateCache.put(wordId, nowIn);
                if (wordId.equals(currentWordId)) {
                    inWordbook = nowIn;
                    bindUi();
                }
                ToastUtils.showShort(nowIn ? R.string.vocab_wordbook_added : R.string.vocab_wordbook_removed);
            }

            @Override
            public void onError(String message) {
                actionLoading = false;
                VocabActivityHelper.trackRequestLoading(activity, loadingKey, false);
                ToastUtils.showShort(TextUtils.isEmpty(message) ? activity.getString(R.string.vocab_error_load_failed) : message);
            }

            @Override
            public void onLogout(String message) {
                actionLoading = false;
                VocabActivityHelper.trackRequestLoading(activity, loadingKey, false);
                if (logoutListener != null) {
                    logoutListener.onLogout(message);
                }
            }
        };
        // Removal skips the quota check and the analytics event.
        if (wasInWordbook) {
            actionLoading = true;
            VocabActivityHelper.trackRequestLoading(activity, loadingKey, true);
            repository.removeFromWordbook(activity, wordId, callback);
            return;
        }
        VocabAnalytics.addWordbook(wordId, loadingKey);
        // Set before the quota check so repeated taps are ignored while it runs. The second
        // callback clears the flag without starting a request, and the loading indicator starts
        // only on the first callback.
        actionLoading = true;
        VocabQuotaHelper.checkNewWord(activity, wordId, () -> {
            VocabActivityHelper.trackRequestLoading(activity, loadingKey, true);
            repository.addToWordbook(activity, wordId, bookId, unitId, callback);
        }, () -> actionLoading = false);
    }

    private void bindUi() {
        if (iconView != null) {
            iconView.setImageResource(inWordbook
                    ? R.drawable.ic_vocal_wordbook_star
                    : R.drawable.ic_vocal_wordbook_star_empty);
        }
        if (labelView != null) {
            labelView.setText(inWordbook ? R.string.vocab_btn_remove_wordbook : R.string.vocab_btn_add_wordbook);
        }
    }

}
