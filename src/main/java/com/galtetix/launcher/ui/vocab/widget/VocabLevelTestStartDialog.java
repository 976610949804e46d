/*
 * Collects settings for a level test: units chosen from grouped lists, and a word count picked
 * from five options by tapping a mark or dragging along a track. Confirm passes the book id, the
 * selected unit ids and the word count to the listener, then closes. updateWordCountUi() is the
 * single place that changes the selected index and count and repaints the labels, mark colors and
 * track. The "select all" flag and the adapter's checks are kept in step in both directions. Track
 * drawing needs measured widths, so it is posted to run after layout.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.DialogVocabLevelTestStartBinding;
import com.galtetix.launcher.ui.vocab.ui.adapter.VocabLevelTestUnitAdapter;

import java.util.List;

/**
 * 水平测评开始设置弹窗
 */
public class VocabLevelTestStartDialog {

    /**
     * Index order matches the marks tvMark10 to tvMark50 and the five equal segments of the track.
     */
    private static final int[] WORD_COUNT_OPTIONS = new int[]{10, 20, 30, 40, 50};
    private static final float WIDTH_RATIO = 0.45f;
    /**
     * On a 1920×1200 screen the dialog becomes round(1920 × 0.45) = 864 px wide and round(1200 ×
     * 0.80) = 960 px tall.
     */
    private static final float HEIGHT_RATIO = 0.80f;

    public interface OnConfirmListener {
        void onConfirm(long bookId, List<Long> unitIds, int wordCount);
    }

    private final Dialog dialog;
    private final DialogVocabLevelTestStartBinding binding;
    private final VocabLevelTestUnitAdapter unitAdapter;

    private long selectedBookId;
    private String selectedTextbook;
    /**
     * Default index 1 selects 20 words; show() resets to it on every opening.
     */
    private int selectedWordIndex = 1;
    private int selectedWordCount = WORD_COUNT_OPTIONS[1];

    /**
     * Mirrors the adapter's all-checked state so the "select all" icon can be drawn without asking
     * the adapter.
     */
    private boolean selectAllChecked = true;

    public VocabLevelTestStartDialog(Context context) {
        dialog = new Dialog(context, R.style.MyCustomDialog);
        binding = DialogVocabLevelTestStartBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);

        unitAdapter = new VocabLevelTestUnitAdapter();
        binding.rvSelectChapter.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSelectChapter.setAdapter(unitAdapter);

        bindUnitSelectionToggle();
        bindWordCountSelector();

        binding.tvClose.setOnClickListener(v -> dialog.dismiss());
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Reuses this dialog for a new book. It resets the word count to 20, checks every unit and
     * replaces the confirm click handler, so only the latest listener is called.
     */
    public void show(long bookId, String textbook, List<VocabLevelTestUnitAdapter.UnitGroup> groups, OnConfirmListener listener) {
        selectedBookId = bookId;
        selectedTextbook = textbook;
        selectedWordIndex = 1;
        selectedWordCount = WORD_COUNT_OPTIONS[selectedWordIndex];
        binding.tvTitle.setText(binding.getRoot().getContext()
                .getString(R.string.vocab_level_test_dialog_title_fmt, selectedTextbook));

        selectAllChecked = true;
        unitAdapter.setGroups(groups);
        unitAdapter.setAllChecked(true);
        updateSelectAllCheckbox();
        updateWordCountUi(selectedWordIndex);

        binding.btnConfirm.setOnClickListener(v -> {
            List<Long> unitIds = unitAdapter.getSelectedUnitIds();
            // With no unit selected the tap is ignored and the dialog stays open.
            if (unitIds.isEmpty()) {
                return;
            }
            listener.onConfirm(selectedBookId, unitIds, selectedWordCount);
            dialog.dismiss();
        });

        dialog.show();
        applyWindowSize();
        // Widths are still 0 right after show(), so the track update is deferred until after
        // layout.
        binding.progressTrackWrap.post(this::syncWordCountProgress);
    }

    private void applyWindowSize() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = binding.getRoot().getResources().getDisplayMetrics();
        int targetWidth = Math.round(metrics.widthPixels * WIDTH_RATIO);
        int targetHeight = Math.round(metrics.heightPixels * HEIGHT_RATIO);
        window.setLayout(targetWidth, targetHeight);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Tapping "select all" flips the flag and pushes it to every unit. When the adapter reports a
     * change from individual taps, the flag and icon are updated only if they differ.
     */
    private void bindUnitSelectionToggle() {
        updateSelectAllCheckbox();
        binding.llSelectAll.setOnClickListener(v -> {
            selectAllChecked = !selectAllChecked;
            updateSelectAllCheckbox();
            unitAdapter.setAllChecked(selectAllChecked);
        });
        unitAdapter.setOnSelectionChangedListener(checked -> {
            if (selectAllChecked != checked) {
                selectAllChecked = checked;
                updateSelectAllCheckbox();
            }
        });
    }

    private void updateSelectAllCheckbox() {
        binding.ivSelectAll.setImageResource(selectAllChecked
                ? R.drawable.ic_vocab_wordbook_check_sele
                : R.drawable.ic_vocab_wordbook_check_unsele);
    }

    private void bindWordCountSelector() {
        binding.tvMark10.setOnClickListener(v -> updateWordCountUi(0));
        binding.tvMark20.setOnClickListener(v -> updateWordCountUi(1));
        binding.tvMark30.setOnClickListener(v -> updateWordCountUi(2));
        binding.tvMark40.setOnClickListener(v -> updateWordCountUi(3));
        binding.tvMark50.setOnClickListener(v -> updateWordCountUi(4));

        binding.progressTrackWrap.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                ViewParent parent = v.getParent();
                if (parent != null) {
                    // Stops a parent such as a scrolling container from taking over the gesture
                    // while the finger drags along the track.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                int index = resolveWordCountIndexFromTouch(event.getX());
                // MOVE events repaint only when the finger crosses into another segment; DOWN and
                // UP always apply. The listener consumes every event.
                if (index >= 0 && (action != MotionEvent.ACTION_MOVE || index != selectedWordIndex)) {
                    updateWordCountUi(index);
                }
            }
            return true;
        });
    }

    /**
     * Returns the option whose segment center is nearest the touch, or the current index before
     * the track is measured. The event x is relative to the wrapper, so the bar's left offset is
     * subtracted. With a 500 px bar, centers are at 50, 150, 250, 350 and 450; a local x of 210 is
     * 40 from 250, so index 2 (30 words) is chosen. On an exact tie the lower index wins, because
     * only a strictly smaller distance replaces it.
     */
    private int resolveWordCountIndexFromTouch(float touchX) {
        int trackWidth = binding.progressBg.getWidth();
        if (trackWidth <= 0) {
            return selectedWordIndex;
        }
        float localX = touchX - binding.progressBg.getLeft();
        int nearestIndex = 0;
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < WORD_COUNT_OPTIONS.length; i++) {
            float pointX = trackWidth * (i + 0.5f) / WORD_COUNT_OPTIONS.length;
            float distance = Math.abs(localX - pointX);
            if (distance < minDistance) {
                minDistance = distance;
                nearestIndex = i;
            }
        }
        return nearestIndex;
    }

    private void updateWordCountUi(int index) {
        // Clamps to 0..4 so a stray index cannot go past the array.
        selectedWordIndex = Math.max(0, Math.min(index, WORD_COUNT_OPTIONS.length - 1));
        selectedWordCount = WORD_COUNT_OPTIONS[selectedWordIndex];
        String countText = selectedWordCount + "词";
        binding.tvWordCountValue.setText(countText);
        binding.tvWordCountValuePlaceholder.setText(countText);
        updateMarkTextColor(selectedWordIndex);
        binding.progressTrackWrap.post(this::syncWordCountProgress);
    }

    /**
     * The filled bar is stretched to the selected segment's center, at least 1 px wide, and the
     * dot is centered there but kept inside the track. With a 500 px track and a 20 px dot at
     * index 4, the center is 450, the fill is 450 px and the dot x is 440, within the maximum of
     * 480. Nothing happens until both views have been measured.
     */
    private void syncWordCountProgress() {
        int trackWidth = binding.progressBg.getWidth();
        int dotWidth = binding.progressDot.getWidth();
        if (trackWidth <= 0 || dotWidth <= 0) {
            return;
        }
        float targetCenter = trackWidth * (selectedWordIndex + 0.5f) / WORD_COUNT_OPTIONS.length;

        int fgWidth = Math.max(1, Math.round(targetCenter));
        ViewGroup.LayoutParams fgParams = binding.progressFg.getLayoutParams();
        fgParams.width = fgWidth;
        binding.progressFg.setLayoutParams(fgParams);
        binding.progressFg.setVisibility(View.VISIBLE);

        float dotX = targetCenter - dotWidth / 2f;
        float maxDotX = trackWidth - dotWidth;
        if (dotX < 0f) {
            dotX = 0f;
        } else if (dotX > maxDotX) {
            dotX = maxDotX;
        }
        binding.progressDot.setTranslationX(dotX);
    }

    private void updateMarkTextColor(int selectedIndex) {
        // Array order must match WORD_COUNT_OPTIONS so index i colors the mark for that option.
        TextView[] textViews = new TextView[]{
                binding.tvMark10, binding.tvMark20, binding.tvMark30, binding.tvMark40, binding.tvMark50
        };
        for (int i = 0; i < textViews.length; i++) {
            int color = i == selectedIndex
                    ? ContextCompat.getColor(textViews[i].getContext(), R.color.vocab_blue)
                    : ContextCompat.getColor(textViews[i].getContext(), R.color.vocab_calendar_selector_arrow);
            textViews[i].setTextColor(color);
        }
    }
}
