/*
 * Binds the level-test start dialog layout to typed references for its BLLinearLayout root and
 * twenty-one children, among them a RecyclerView, three BLViews with a ConstraintLayout wrapper,
 * and five mark TextViews. Both inflate overloads inflate without attaching and pass the root to
 * bind. bind looks up every child in a fixed order and builds the binding only when all were
 * found. If any lookup returns null, the labelled block is left early and a NullPointerException
 * names that first missing id. Instances come only from bind, so every public field is non-null.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

/**
 * 分级测试开始配置弹窗（对应 dialog_vocab_level_test_start.xml）
 */
public final class DialogVocabLevelTestStartBinding implements ViewBinding {
    /**
     * The root is a BLLinearLayout here, so bind must receive a view of that class or its final
     * cast fails.
     */
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final BLTextView btnConfirm;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final LinearLayout llSelectAll;

    @NonNull
    public final LinearLayout llSelectChapter;

    @NonNull
    public final LinearLayout llWordCountMarks;

    @NonNull
    public final BLView progressBg;

    @NonNull
    public final BLView progressDot;

    @NonNull
    public final BLView progressFg;

    @NonNull
    public final ConstraintLayout progressTrackWrap;

    /**
     * This class only holds the reference. It sets no adapter or layout manager, so the caller
     * configures the list.
     */
    @NonNull
    public final RecyclerView rvSelectChapter;

    /**
     * Declared as BLTextView while tvClose is a plain TextView. Each lookup assigns to its
     * declared type, so the layout views must match these types or bind throws ClassCastException.
     */
    @NonNull
    public final BLTextView tvCancel;

    @NonNull
    public final TextView tvClose;

    /**
     * Five separate mark fields, each looked up on its own; bind fails if any single one of them
     * is absent.
     */
    @NonNull
    public final TextView tvMark10;

    @NonNull
    public final TextView tvMark20;

    @NonNull
    public final TextView tvMark30;

    @NonNull
    public final TextView tvMark40;

    @NonNull
    public final TextView tvMark50;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWordCountLabel;

    @NonNull
    public final TextView tvWordCountValue;

    @NonNull
    public final TextView tvWordCountValuePlaceholder;

    /**
     * Takes all twenty-one children plus the root in the same order bind passes them. Adding a
     * view means extending this signature, the field list and bind together.
     */
    private DialogVocabLevelTestStartBinding(@NonNull BLLinearLayout rootView,
            @NonNull BLTextView btnConfirm, @NonNull ImageView ivSelectAll,
            @NonNull LinearLayout llSelectAll, @NonNull LinearLayout llSelectChapter,
            @NonNull LinearLayout llWordCountMarks, @NonNull BLView progressBg,
            @NonNull BLView progressDot, @NonNull BLView progressFg,
            @NonNull ConstraintLayout progressTrackWrap, @NonNull RecyclerView rvSelectChapter,
            @NonNull BLTextView tvCancel, @NonNull TextView tvClose, @NonNull TextView tvMark10,
            @NonNull TextView tvMark20, @NonNull TextView tvMark30, @NonNull TextView tvMark40,
            @NonNull TextView tvMark50, @NonNull TextView tvTitle,
            @NonNull TextView tvWordCountLabel, @NonNull TextView tvWordCountValue,
            @NonNull TextView tvWordCountValuePlaceholder) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivSelectAll = ivSelectAll;
        this.llSelectAll = llSelectAll;
        this.llSelectChapter = llSelectChapter;
        this.llWordCountMarks = llWordCountMarks;
        this.progressBg = progressBg;
        this.progressDot = progressDot;
        this.progressFg = progressFg;
        this.progressTrackWrap = progressTrackWrap;
        this.rvSelectChapter = rvSelectChapter;
        this.tvCancel = tvCancel;
        this.tvClose = tvClose;
        this.tvMark10 = tvMark10;
        this.tvMark20 = tvMark20;
        this.tvMark30 = tvMark30;
        this.tvMark40 = tvMark40;
        this.tvMark50 = tvMark50;
        this.tvTitle = tvTitle;
        this.tvWordCountLabel = tvWordCountLabel;
        this.tvWordCountValue = tvWordCountValue;
        this.tvWordCountValuePlaceholder = tvWordCountValuePlaceholder;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        // Returns the BLLinearLayout type, narrower than ViewBinding's View, so no cast is needed
        // at the call site.
        return rootView;
    }

    @NonNull
    public static DialogVocabLevelTestStartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout attributes have nothing to resolve against until the
        // caller places the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVocabLevelTestStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns the layout root rather than the
        // parent, which is what bind needs to search.
        View root = inflater.inflate(R.layout.dialog_vocab_level_test_start, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; calling with attachToParent true and a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVocabLevelTestStartBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // Before each lookup, id is set to the view about to be looked up, so a break carries the
        // failing id out of the block. With twenty-one checks in order, a layout lacking both
        // progress_dot and tv_mark_30 is reported as progress_dot only.
        missingId: {
            id = R.id.btn_confirm;
            BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_select_all;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.ll_select_all;
            LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (llSelectAll == null) {
                break missingId;
            }

            // This id resource is named llSelectChapter in camel case, unlike its snake-case
            // neighbours. The lookup compiles only against that exact name.
            id = R.id.llSelectChapter;
            LinearLayout llSelectChapter = ViewBindings.findChildViewById(rootView, id);
            if (llSelectChapter == null) {
                break missingId;
            }

            id = R.id.ll_word_count_marks;
            LinearLayout llWordCountMarks = ViewBindings.findChildViewById(rootView, id);
            if (llWordCountMarks == null) {
                break missingId;
            }

            id = R.id.progress_bg;
            BLView progressBg = ViewBindings.findChildViewById(rootView, id);
            if (progressBg == null) {
                break missingId;
            }

            id = R.id.progress_dot;
            BLView progressDot = ViewBindings.findChildViewById(rootView, id);
            if (progressDot == null) {
                break missingId;
            }

            id = R.id.progress_fg;
            BLView progressFg = ViewBindings.findChildViewById(rootView, id);
            if (progressFg == null) {
                break missingId;
            }

            // The progress views are each required. Only when all four of progress_bg,
            // progress_dot, progress_fg and progress_track_wrap are found does bind continue to
            // the list and text views.
            id = R.id.progress_track_wrap;
            ConstraintLayout progressTrackWrap = ViewBindings.findChildViewById(rootView, id);
            if (progressTrackWrap == null) {
                break missingId;
            }

            id = R.id.rv_select_chapter;
            RecyclerView rvSelectChapter = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectChapter == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_mark_10;
            TextView tvMark10 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark10 == null) {
                break missingId;
            }

            id = R.id.tv_mark_20;
            TextView tvMark20 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark20 == null) {
                break missingId;
            }

            id = R.id.tv_mark_30;
            TextView tvMark30 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark30 == null) {
                break missingId;
            }

            id = R.id.tv_mark_40;
            TextView tvMark40 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark40 == null) {
                break missingId;
            }

            id = R.id.tv_mark_50;
            TextView tvMark50 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark50 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_word_count_label;
            TextView tvWordCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_word_count_value;
            TextView tvWordCountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCountValue == null) {
                break missingId;
            }

            // This is the last lookup. Passing it means all twenty-one children exist, and control
            // falls through to construction.
            id = R.id.tv_word_count_value_placeholder;
            TextView tvWordCountValuePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCountValuePlaceholder == null) {
                break missingId;
            }

            // The rootView cast to BLLinearLayout throws ClassCastException if bind was handed a
            // different root type.
            return new DialogVocabLevelTestStartBinding((BLLinearLayout) rootView, btnConfirm,
                    ivSelectAll, llSelectAll, llSelectChapter, llWordCountMarks, progressBg,
                    progressDot, progressFg, progressTrackWrap, rvSelectChapter, tvCancel, tvClose,
                    tvMark10, tvMark20, tvMark30, tvMark40, tvMark50, tvTitle, tvWordCountLabel,
                    tvWordCountValue, tvWordCountValuePlaceholder);
        }
        // Reached only via break, with id naming the first missing view in lookup order.
        // getResourceName expands it to the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
