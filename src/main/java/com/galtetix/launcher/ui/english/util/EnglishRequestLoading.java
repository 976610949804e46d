/*
 * Shows or hides a progress view, ignoring a null view.
 */
package com.galtetix.launcher.ui.english.util;

import android.view.View;

/**
 * 请求中进度视图的显示与隐藏。
 */
public final class EnglishRequestLoading {

    private EnglishRequestLoading() {
    }

    /** 显示进度视图。 */
    public static void showInline(View progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /** 与 {@link #showInline} 成对使用，隐藏进度视图。 */
    public static void hideInline(View progressBar) {
        if (progressBar != null) {
            // GONE also removes the view from layout, not just from sight.
            progressBar.setVisibility(View.GONE);
        }
    }
}
