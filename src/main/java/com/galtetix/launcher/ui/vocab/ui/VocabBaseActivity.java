/*
 * Base activity for vocabulary screens that shows and hides BaseActivity's loading dialog and
 * sends per-key loading updates to VocabActivityHelper. It clears that tracking on destroy and
 * turns on BaseActivity's window-insets skip.
 */
package com.galtetix.launcher.ui.vocab.ui;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;

/**
 * 词汇课模块所有 Activity 的统一基类。
 *
 * <p>统一提供请求加载弹窗及其按请求标识的计数显示/关闭，
 * 页面销毁时清理加载状态，并跳过窗口 Insets 处理。</p>
 */
public abstract class VocabBaseActivity extends BaseActivity {

    /**
     * Alias kept so subclasses can call either name.
     */
    protected void showVocabLoading() {
        showVocabRequestLoading();
    }

    /** 显示词汇课统一加载弹窗。 */
    protected void showVocabRequestLoading() {
        if (isFinishing()) {
            return;
        }
        // Shows the dialog with fixed text and icon; finishing activities are skipped.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
    }

    protected void dismissVocabLoading() {
        dismissVocabRequestLoading();
    }

    /** 关闭统一加载弹窗。 */
    protected void dismissVocabRequestLoading() {
        LoadingDismiss();
    }

    protected void trackVocabUiStateLoading(String loadingKey, VocabUiState<?> state) {
        VocabActivityHelper.trackUiStateLoading(this, loadingKey, state);
    }

    protected void trackVocabBooleanLoading(String loadingKey, Boolean loading) {
        VocabActivityHelper.trackBooleanLoading(this, loadingKey, loading);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so this activity's keys leave the static map and the dialog
        // is dismissed even with requests still pending.
        VocabActivityHelper.clearRequestLoading(this);
        super.onDestroy();
    }

    @Override
    protected boolean shouldSkipWindowInsets() {
        // Returning true applies the insets skip to every vocabulary screen.
        return true;
    }
}
