/*
 * Keeps a spelling input area visible above the soft keyboard. attach connects a container to an
 * insets callback and a global-layout listener, both running applyKeyboardAvoidance. That method
 * measures how much of the container's bottom the keyboard hides and sets it as the scroll view's
 * bottom margin. It also swaps the bottom padding between a resting and a keyboard value, hides an
 * optional bar, notifies the listener on change and scrolls the spelling slots into view.
 * Per-attach state lives in one-element arrays captured by the lambdas, so each attached container
 * keeps its own.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;

/**
 * 拼写输入时避免内容被键盘遮挡：ScrollView 底部预留键盘高度，并可选隐藏底栏。
 */
public final class VocabWriteImeHelper {

    public interface ImeListener {
        void onWriteImeChanged(boolean imeVisible);
    }

    /**
     * The cover threshold is the larger of this and MIN_COVER_RATIO of the root height; a 2000px
     * root gives max(80, 160) = 160px.
     */
    private static final int MIN_COVER_PX = 80;
    private static final float MIN_COVER_RATIO = 0.08f;
    /**
     * Bottom padding of the scroll view in dp: the resting default when no keyboard covers the
     * container, and the smaller value while one does.
     */
    private static final float SCROLL_PAD_REST_DP = 100f;
    private static final float SCROLL_PAD_IME_DP = 8f;

    /**
     * Each entry schedules one more show attempt. The 0 entry uses post, so even the first attempt
     * waits until the current message finishes.
     */
    private static final long[] SHOW_IME_RETRY_MS = {0L, 120L, 320L};

    private VocabWriteImeHelper() {
    }

    /**
     * 聚焦拼写输入框，并立即及延迟多次尝试弹出键盘。
     */
    public static void showSpellingKeyboard(@Nullable EditText editText) {
        if (editText == null || !editText.isEnabled()) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Runnable show = () -> {
            // A delayed attempt does nothing once the field has been detached or disabled.
            if (!editText.isAttachedToWindow() || !editText.isEnabled()) {
                return;
            }
            if (!editText.hasFocus()) {
                editText.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Both the InputMethodManager request and the insets controller request are sent
                // on each attempt.
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(editText);
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
            }
        };
        for (long delay : SHOW_IME_RETRY_MS) {
            if (delay <= 0) {
                editText.post(show);
            } else {
                editText.postDelayed(show, delay);
            }
        }
    }

    public static void hideSpellingKeyboard(@Nullable EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides through both the InputMethodManager and the insets controller, then drops
            // focus from the field.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(editText);
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.ime());
        }
        editText.clearFocus();
    }

    /**
     * 使用默认的静止态底部留白 {@link #SCROLL_PAD_REST_DP}。
     */
    public static void attach(@NonNull View container,
                              @NonNull NestedScrollView scrollView,
                              @Nullable View writeSlotsView,
                              @Nullable View collapseTarget,
                              @Nullable ImeListener listener) {
        attach(container, scrollView, writeSlotsView, collapseTarget, listener, SCROLL_PAD_REST_DP);
    }

    public static void attach(@NonNull View container,
                              @NonNull NestedScrollView scrollView,
                              @Nullable View writeSlotsView,
                              @Nullable View collapseTarget,
                              @Nullable ImeListener listener,
                              float scrollPadRestDp) {
        // Shared by every sync run for this container: the last applied cover amount, the last
        // state reported to the listener, and whether the bar is hidden.
        final int[] lastCoveredBottomPx = {0};
        final boolean[] imeVisible = {false};
        final boolean[] collapsed = {false};
        // dp values are converted to pixels once, at attach time.
        final int scrollPadRestPx = Math.round(scrollView.getResources().getDisplayMetrics().density * scrollPadRestDp);
        final int scrollPadImePx = Math.round(scrollView.getResources().getDisplayMetrics().density * SCROLL_PAD_IME_DP);

        Runnable sync = () -> applyKeyboardAvoidance(
                container, scrollView, writeSlotsView, collapseTarget,
                listener, lastCoveredBottomPx, imeVisible, collapsed,
                scrollPadRestPx, scrollPadImePx);

        // The insets are returned unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
            sync.run();
            return insets;
        });
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = sync::run;
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                // The listener removes itself along with the global-layout listener, so detaching
                // cleans up once.
                v.removeOnAttachStateChangeListener(this);
            }
        });
        // Requests insets and posts one sync so the initial state is applied without waiting for a
        // keyboard event.
        ViewCompat.requestApplyInsets(container);
        container.post(sync);
    }

    private static void applyKeyboardAvoidance(@NonNull View container,
                                               @NonNull NestedScrollView scrollView,
                                               @Nullable View writeSlotsView,
                                               @Nullable View collapseTarget,
                                               @Nullable ImeListener listener,
                                               int[] lastCoveredBottomPx,
                                               boolean[] imeVisible,
                                               boolean[] collapsed,
                                               int scrollPadRestPx,
                                               int scrollPadImePx) {
        // A hidden or unmeasured container restores the resting margin and padding, shows the bar
        // and reports the keyboard as hidden.
        if (container.getVisibility() != View.VISIBLE || container.getHeight() <= 0) {
            if (lastCoveredBottomPx[0] != 0) {
                lastCoveredBottomPx[0] = 0;
                setScrollBottomMargin(scrollView, 0);
                setScrollBottomPadding(scrollView, scrollPadRestPx);
            }
            setCollapsed(collapseTarget, false, collapsed);
            notifyIme(listener, false, imeVisible);
            return;
        }
        // Keeps the container's own bottom padding at 0, so the scroll view's margin is the only
        // space reserved for the keyboard.
        if (container.getPaddingBottom() != 0) {
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(),
                    container.getPaddingRight(), 0);
        }

        int covered = resolveCoveredBottomPx(container);
        // setLayoutParams requests a new layout, which fires the global-layout listener again.
        // Comparing with the last applied value stops that from repeating.
        boolean heightChanged = covered != lastCoveredBottomPx[0];
        if (heightChanged) {
            lastCoveredBottomPx[0] = covered;
            setScrollBottomMargin(scrollView, covered);
            setScrollBottomPadding(scrollView, covered > 0 ? scrollPadImePx : scrollPadRestPx);
        }
        boolean keyboardCovers = covered > 0;
        // Read before setCollapsed updates the flag. It is true on the pass that first hides the
        // bar.
        boolean justShown = keyboardCovers && !collapsed[0];
        setCollapsed(collapseTarget, keyboardCovers, collapsed);
        notifyIme(listener, keyboardCovers, imeVisible);
        // Scrolls only when the cover amount changes or the bar has just been hidden, not on every
        // layout pass.
        if (keyboardCovers && (heightChanged || justShown)) {
            VocabSpellingSlotRenderer.scrollSlotsIntoView(scrollView, writeSlotsView);
        }
    }

    private static void notifyIme(@Nullable ImeListener listener, boolean visible, boolean[] imeVisible) {
        // With a null listener the stored state is not updated either.
        if (listener == null || imeVisible[0] == visible) {
            return;
        }
        imeVisible[0] = visible;
        listener.onWriteImeChanged(visible);
    }

    private static void setScrollBottomMargin(@NonNull NestedScrollView scrollView, int bottomMarginPx) {
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        if (lp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) lp;
            if (p.bottomMargin != bottomMarginPx) {
                p.bottomMargin = bottomMarginPx;
                scrollView.setLayoutParams(p);
            }
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lp;
            if (p.bottomMargin != bottomMarginPx) {
                p.bottomMargin = bottomMarginPx;
                scrollView.setLayoutParams(p);
            }
        }
    }

    private static void setScrollBottomPadding(@NonNull NestedScrollView scrollView, int bottomPaddingPx) {
        // Skipping equal values avoids extra layout requests from repeated syncs.
        if (scrollView.getPaddingBottom() == bottomPaddingPx) {
            return;
        }
        scrollView.setPadding(
                scrollView.getPaddingLeft(),
                scrollView.getPaddingTop(),
                scrollView.getPaddingRight(),
                bottomPaddingPx);
    }

    /**
     * 计算键盘遮挡容器底部的像素数；以 {@link View#getWindowVisibleDisplayFrame} 为准，遮挡量未达阈值时返回 0。
     */
    private static int resolveCoveredBottomPx(@NonNull View container) {
        Rect displayFrame = new Rect();
        container.getWindowVisibleDisplayFrame(displayFrame);
        int[] loc = new int[2];
        container.getLocationOnScreen(loc);
        int bottomOnScreen = loc[1] + container.getHeight();
        // A container bottom at 2000px on screen with the visible frame ending at 1200px gives
        // 800px covered, which beats a 160px threshold.
        int covered = Math.max(0, bottomOnScreen - displayFrame.bottom);
        int minCover = Math.max(MIN_COVER_PX, Math.round(container.getRootView().getHeight() * MIN_COVER_RATIO));
        if (covered >= minCover) {
            return covered;
        }
        // IME 已显示且容器底部贴近屏幕底部时，以 IME 高度作为遮挡量
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(container);
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
            int imeBottom = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            // An IME inset below the threshold is treated as no keyboard.
            if (imeBottom < minCover) {
                return 0;
            }
            // Only applies when the container ends within the threshold of the root bottom: with a
            // 2000px root and a 160px threshold, the bottom must be at 1840px or lower.
            if (bottomOnScreen >= container.getRootView().getHeight() - minCover) {
                return imeBottom;
            }
        }
        return 0;
    }

    private static void setCollapsed(@Nullable View target, boolean collapse, boolean[] collapsed) {
        // A null target is ignored and its state is not tracked. Repeating the current state does
        // nothing.
        if (target == null || collapsed[0] == collapse) {
            return;
        }
        collapsed[0] = collapse;
        target.setVisibility(collapse ? View.GONE : View.VISIBLE);
    }

}
