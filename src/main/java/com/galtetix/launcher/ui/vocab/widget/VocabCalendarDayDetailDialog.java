/*
 * Shows one calendar day's review items in a modal dialog, grouped by book. show() writes the
 * date, groups the items by bookId in first-seen order and hands the groups to the list adapter.
 * It then resets every view to wrap-content, sets the window width as a fraction of screen width,
 * and shows the dialog. A posted pass then measures the content and caps the window at a fraction
 * of screen height, switching the list to a scrolling, weighted fill when the content is too tall.
 * The reset is needed because one instance is reused, and a capped layout from a previous day
 * would otherwise stick.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabCalendarDayDetailBinding;
import com.galtetix.launcher.ui.vocab.model.ReviewCalendarBookGroup;
import com.galtetix.launcher.ui.vocab.model.ReviewCalendarDay;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCalendarVo;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabCalendarDayBookGroupAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VocabCalendarDayDetailDialog {

    /**
     * Cap on window height as a fraction of screen height; e.g. a 1080 px tall screen gives
     * round(734.4) = 734 px.
     */
    private static final float MAX_HEIGHT_RATIO = 0.68f;

    /** 按屏宽百分比 */
    private static final float WIDTH_RATIO = 0.472f;

    private final Dialog dialog;
    private final DialogVocabCalendarDayDetailBinding binding;
    /**
     * One adapter serves every show() call; each call replaces its list with the newly grouped
     * items.
     */
    private final VocabCalendarDayBookGroupAdapter adapter = new VocabCalendarDayBookGroupAdapter();

    public VocabCalendarDayDetailDialog(Context context) {
        dialog = new Dialog(context, R.style.MyCustomDialog);
        binding = DialogVocabCalendarDayDetailBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Nested scrolling starts off so that, in wrap-content mode, the list lays out all rows
        // inside the dialog; it is turned on only when the height is capped.
        binding.rvBookGroups.setLayoutManager(new LinearLayoutManager(context));
        binding.rvBookGroups.setAdapter(adapter);
        binding.rvBookGroups.setNestedScrollingEnabled(false);
    }

    public void show(ReviewCalendarDay day) {
        // Days without detail items return here and leave the dialog as it was, including its old
        // content if it is already open.
        if (!day.hasDetailItems()) return;

        binding.tvDate.setText(TextUtils.isEmpty(day.date) ? "" : day.date);

        // Grouping happens before the resize so that the measurement in fitHeightWithinMax sees
        // the new rows.
        adapter.submitList(groupByBookId(day.items));

        // Order matters here: views go back to wrap-content and the width is set before showing,
        // so that the later measurement starts from the natural size and not from the last capped
        // layout.
        resetToWrapContent();
        applyWindowWidth();
        // show() can be called while the dialog is open; it then only refreshes the content and
        // size.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Posted so that the height check runs after the dialog is attached and the new content is
        // in place.
        binding.getRoot().post(this::fitHeightWithinMax);
    }

    private void applyWindowWidth() {
        Window window = dialog.getWindow();
        if (window == null) return;
        DisplayMetrics dm = binding.getRoot().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Math.round(dm.widthPixels * WIDTH_RATIO);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void resetToWrapContent() {
        ViewGroup.LayoutParams rootLp = binding.getRoot().getLayoutParams();
        if (rootLp != null) {
            rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.getRoot().setLayoutParams(rootLp);
        }
        ViewGroup.LayoutParams recyclerLp = binding.rvBookGroups.getLayoutParams();
        if (recyclerLp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) recyclerLp;
            recyclerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerParams.weight = 0;
            binding.rvBookGroups.setLayoutParams(recyclerParams);
        } else if (recyclerLp != null) {
            recyclerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.rvBookGroups.setLayoutParams(recyclerLp);
        }
        binding.rvBookGroups.setNestedScrollingEnabled(false);
    }

    private void fitHeightWithinMax() {
        Window window = dialog.getWindow();
        // The posted check may run after dismiss(); it then does nothing.
        if (window == null || !dialog.isShowing()) return;

        DisplayMetrics dm = binding.getRoot().getResources().getDisplayMetrics();
        // Width is worked out the same way as in applyWindowWidth; e.g. a 1920 px wide screen
        // gives round(906.24) = 906 px.
        int windowWidth = Math.round(dm.widthPixels * WIDTH_RATIO);
        int maxHeight = Math.round(dm.heightPixels * MAX_HEIGHT_RATIO);

        // Exact width and an unspecified height make measure() report the full natural height of
        // the content, with no limit from the window.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.getRoot().measure(widthSpec, heightSpec);
        int contentHeight = binding.getRoot().getMeasuredHeight();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = windowWidth;
        // Content that fits keeps the wrap-content height; e.g. with a 734 px cap, 600 px of
        // content stays at 600 px.
        if (contentHeight <= maxHeight) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return;
        }

        // Too-tall content, e.g. 900 px against a 734 px cap, fixes the window at the cap.
        lp.height = maxHeight;
        window.setAttributes(lp);

        // The root fills the capped window. A LinearLayout-managed list then takes the leftover
        // space with zero height and weight 1, so the other views keep their size and only the
        // list scrolls. Other parent types leave the list at wrap-content.
        ViewGroup.LayoutParams rootLp = binding.getRoot().getLayoutParams();
        if (rootLp != null) {
            rootLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.getRoot().setLayoutParams(rootLp);
        }
        ViewGroup.LayoutParams recyclerLp = binding.rvBookGroups.getLayoutParams();
        if (recyclerLp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) recyclerLp;
            recyclerParams.height = 0;
            recyclerParams.weight = 1f;
            binding.rvBookGroups.setLayoutParams(recyclerParams);
        }
        binding.rvBookGroups.setNestedScrollingEnabled(true);
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Items with an empty or null bookId share the "_" group. The LinkedHashMap keeps groups in
     * the order each book first appears. A group takes its name and cover from its first item, and
     * later items fill them only while they are still empty. E.g. items (b1, no name), (b1, "X"),
     * (no id) give two groups: b1 named "X", then "_". Null items are skipped, and a null list
     * gives an empty list.
     */
    private static List<ReviewCalendarBookGroup> groupByBookId(
            List<EnglishWordReviewCalendarVo.ScheduleItem> items) {
        Map<String, ReviewCalendarBookGroup> map = new LinkedHashMap<>();
        if (items == null) return new ArrayList<>();

        for (EnglishWordReviewCalendarVo.ScheduleItem item : items) {
            if (item == null) continue;
            String key = android.text.TextUtils.isEmpty(item.bookId) ? "_" : item.bookId;
            ReviewCalendarBookGroup group = map.get(key);
            if (group == null) {
                group = new ReviewCalendarBookGroup();
                group.bookId = key;
                group.bookName = item.bookName;
                group.bookCoverUrl = item.bookCoverUrl;
                map.put(key, group);
            } else {
                if (android.text.TextUtils.isEmpty(group.bookName) && !android.text.TextUtils.isEmpty(item.bookName)) {
                    group.bookName = item.bookName;
                }
                if (android.text.TextUtils.isEmpty(group.bookCoverUrl) && !android.text.TextUtils.isEmpty(item.bookCoverUrl)) {
                    group.bookCoverUrl = item.bookCoverUrl;
                }
            }
            group.items.add(item);
        }
        return new ArrayList<>(map.values());
    }

}
