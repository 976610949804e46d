/*
 * Builds the on-screen slot row for a bound spelling state and can scroll that row into view.
 * render clears the container and rebuilds every child on each call: a fixed-width blank View for
 * each space gap and an inflated slot view for every other index. Each slot view takes its letter,
 * underline visibility and, when showResult is set, its correctness colour from
 * VocabSpellingInputState. In a FlexboxLayout the children get flex shrink 0 plus top and bottom
 * margins, so wrapped lines keep slot widths and spacing. scrollSlotsIntoView posts the same
 * scroll task at three delays because the anchor may not be laid out yet.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.galtetix.launcher.R;

/**
 * 拼写题独立绘制组件（非单词卡片）。标准格与空格隙。
 */
public final class VocabSpellingSlotRenderer {

    /** 空格槽宽度（dp） */
    private static final float SPACE_GAP_DP = 20f;
    /**
     * Split into half-margins above and below each slot, so two wrapped rows sit this far apart;
     * at density 3, 30px becomes 15px on each side.
     */
    private static final float LINE_SPACING_DP = 10f;
    private static final int SCROLL_TOP_MARGIN_DP = 8;
    /**
     * Delays in ms for each scroll attempt; 0 goes through post, the others through postDelayed.
     */
    private static final long[] SCROLL_RETRY_MS = {0L, 120L, 320L};

    private VocabSpellingSlotRenderer() {
    }

    /** 将拼写槽区域滚入可视区（布局异步完成时多次重试） */
    public static void scrollSlotsIntoView(NestedScrollView scroll, View anchor) {
        if (scroll == null || anchor == null) {
            return;
        }
        Runnable scrollTask = () -> {
            // Skipped only while both size values are 0 or less, meaning the anchor is not
            // measured yet; a later attempt then retries.
            if (anchor.getWidth() <= 0 && anchor.getHeight() <= 0) {
                return;
            }
            Rect r = new Rect();
            anchor.getDrawingRect(r);
            // Maps the anchor's own rect into the scroll view's content coordinates, so r.top can
            // serve directly as a scrollY.
            scroll.offsetDescendantRectToMyCoords(anchor, r);
            int margin = Math.round(SCROLL_TOP_MARGIN_DP * scroll.getResources().getDisplayMetrics().density);
            // Example: at density 2 the margin is 16px, so an anchor top of 500 scrolls to 484;
            // anchors near the top clamp to 0.
            int target = Math.max(0, r.top - margin);
            // The 2px tolerance lets later attempts do nothing once an earlier one has already
            // placed the row.
            if (Math.abs(scroll.getScrollY() - target) > 2) {
                scroll.scrollTo(0, target);
            }
        };
        for (long delay : SCROLL_RETRY_MS) {
            if (delay <= 0) {
                scroll.post(scrollTask);
            } else {
                scroll.postDelayed(scrollTask, delay);
            }
        }
    }

    /**
     * 渲染整道题所有格子：标准格 + 空格隙。
     *
     * @param showResult 为 true 时按对错着色字母
     * @param onSlotClick 点击任意格唤起键盘（可选）
     */
    public static void render(
            Context context,
            ViewGroup container,
            VocabSpellingInputState input,
            boolean showResult,
            View.OnClickListener onSlotClick) {
        // Clearing first means an unbound state leaves the container empty instead of showing
        // stale slots.
        container.removeAllViews();
        if (!input.isBound()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        float density = context.getResources().getDisplayMetrics().density;
        int spaceGapPx = Math.round(SPACE_GAP_DP * density);
        int lineSpacingPx = Math.round(LINE_SPACING_DP * density);
        int wordColor = ContextCompat.getColor(context, R.color.vocab_practice_word);
        int correctColor = ContextCompat.getColor(context, R.color.vocab_practice_spelling_correct);
        int wrongColor = ContextCompat.getColor(context, R.color.vocab_practice_spelling_wrong);

        for (int i = 0; i < input.length(); i++) {
            if (input.isSpaceGap(i)) {
                View gap = new View(context);
                // The gap is SPACE_GAP_DP wide and 1px tall and gets no click listener.
                container.addView(gap, createChildLayoutParams(container, spaceGapPx, 1));
                continue;
            }

            // Passing the container with attachToRoot false gives the child layout params of the
            // container's type without adding it yet; applyFlexChildParams adjusts them before
            // addView.
            View child = inflater.inflate(R.layout.item_vocab_practice_spelling_slot, container, false);
            TextView letterView = child.findViewById(R.id.tv_letter);
            View underline = child.findViewById(R.id.view_underline);
            char displayChar = input.getAnswerChar(i);
            if (displayChar != 0) {
                letterView.setText(String.valueOf(displayChar));
            } else {
                letterView.setText("");
            }
            // isSpaceGap is always false here, so this is true for locked non-letters such as a
            // hyphen, which show their character without an underline.
            boolean isConnectorPunct = input.isLocked(i) && !input.isSpaceGap(i);
            if (underline != null) {
                underline.setVisibility(isConnectorPunct ? View.GONE : View.VISIBLE);
            }

            if (showResult) {
                // An empty writable slot counts as wrong and is coloured with wrongColor.
                letterView.setTextColor(input.isSlotCorrect(i) ? correctColor : wrongColor);
            } else {
                letterView.setTextColor(wordColor);
            }

            if (onSlotClick != null) {
                child.setOnClickListener(onSlotClick);
            }
            applyFlexChildParams(child, lineSpacingPx);
            container.addView(child);
        }
    }

    private static ViewGroup.LayoutParams createChildLayoutParams(ViewGroup container, int widthPx, int heightPx) {
        if (container instanceof FlexboxLayout) {
            // Flex shrink 0 keeps Flexbox from narrowing the gap on a full line, so it wraps to
            // the next line at full width.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(widthPx, heightPx);
            params.setFlexShrink(0f);
            return params;
        }
        return new ViewGroup.MarginLayoutParams(widthPx, heightPx);
    }

    private static void applyFlexChildParams(View child, int lineSpacingPx) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof FlexboxLayout.LayoutParams) {
            FlexboxLayout.LayoutParams fl = (FlexboxLayout.LayoutParams) lp;
            fl.setFlexShrink(0f);
            // Math.max keeps any larger margin already set in the slot layout.
            fl.topMargin = Math.max(fl.topMargin, lineSpacingPx / 2);
            fl.bottomMargin = Math.max(fl.bottomMargin, lineSpacingPx / 2);
            child.setLayoutParams(fl);
            return;
        }
        // Non-flex containers with margin params still get the line spacing; any other params type
        // is left unchanged.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin = Math.max(mlp.topMargin, lineSpacingPx / 2);
            mlp.bottomMargin = Math.max(mlp.bottomMargin, lineSpacingPx / 2);
            child.setLayoutParams(mlp);
        }
    }
}
