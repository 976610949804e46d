/*
 * Shared helpers for vocabulary activities that forward logout messages and reference-count the
 * loading dialog per activity. A static map keyed by System.identityHashCode of the activity holds
 * the set of loading keys still active. The dialog is shown when the first key is added and
 * dismissed when the last one is removed, so overlapping requests share one dialog. The tracking
 * and clearing methods synchronize on the class, and VocabBaseActivity calls clearRequestLoading
 * in onDestroy to drop the activity's entry.
 */
package com.galtetix.launcher.ui.vocab.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 词汇课模块 Activity 通用能力。
 */
public final class VocabActivityHelper {

    // 每个 Activity（按 identityHashCode 区分）当前仍在加载中的请求标识
    private static final Map<Integer, Set<String>> ACTIVE_LOADING_KEYS = new HashMap<>();

    /**
     * Static helpers only; no instances.
     */
    private VocabActivityHelper() {
    }

    /**
     * When loginOut returns true, the value is reset to null so a later observer, which LiveData
     * gives the latest value, does not handle the same logout again.
     */
    public static void observeLogout(BaseActivity activity, LifecycleOwner owner, MutableLiveData<String> liveData) {
        if (liveData == null) {
            return;
        }
        liveData.observe(owner, msg -> {
            if (msg != null && activity.loginOut(msg)) {
                liveData.setValue(null);
            }
        });
    }

    public static void showRequestLoading(VocabBaseActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showVocabRequestLoading();
    }

    public static void dismissRequestLoading(VocabBaseActivity activity) {
        activity.dismissVocabRequestLoading();
    }

    /**
     * Example: "list" true shows the dialog, "summary" true adds nothing visible, "list" false
     * keeps it up, and "summary" false dismisses it. Adding a key twice counts once.
     */
    public static synchronized void trackRequestLoading(VocabBaseActivity activity, String loadingKey, boolean loading) {
        // A finishing activity is not tracked; clearRequestLoading removes any entry left for it.
        if (activity.isFinishing()) {
            return;
        }

        int activityKey = System.identityHashCode(activity);
        // The set is created even for a false update; the remove branch below then drops it again
        // once empty.
        Set<String> activeKeys = ACTIVE_LOADING_KEYS.computeIfAbsent(activityKey, key -> new HashSet<>());
        if (loading) {
            boolean wasEmpty = activeKeys.isEmpty();
            activeKeys.add(loadingKey);
            if (wasEmpty) {
                showRequestLoading(activity);
            }
            return;
        }

        activeKeys.remove(loadingKey);
        if (activeKeys.isEmpty()) {
            ACTIVE_LOADING_KEYS.remove(activityKey);
            dismissRequestLoading(activity);
        }
    }

    public static void trackUiStateLoading(VocabBaseActivity activity, String loadingKey, VocabUiState<?> state) {
        // A null state counts as not loading.
        trackRequestLoading(activity, loadingKey, state != null && state.loading);
    }

    public static void trackBooleanLoading(VocabBaseActivity activity, String loadingKey, Boolean loading) {
        // A null Boolean counts as false.
        trackRequestLoading(activity, loadingKey, Boolean.TRUE.equals(loading));
    }

    public static synchronized void clearRequestLoading(VocabBaseActivity activity) {
        // All pending keys are dropped at once, whatever their number.
        ACTIVE_LOADING_KEYS.remove(System.identityHashCode(activity));
        dismissRequestLoading(activity);
    }
}
