/*
 * Binds the level-test report dialog layout to typed references for its BLConstraintLayout root
 * and nine children, including the PAGView pagRank. Either inflate overload inflates the layout
 * without attaching, optionally adds the root to the parent, and hands the root to bind. bind
 * resolves the children in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws with the resource name of the first absent view.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

/**
 * 分级测试学习报告弹窗
 */
public final class DialogVocabLevelTestReportBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final BLTextView btnContinueLearn;

    @NonNull
    public final BLTextView btnViewQuestions;

    @NonNull
    public final ImageView ivClose;

    /**
     * Holds the PAGView found under pag_rank. This class only keeps the reference and never loads
     * or plays anything in it.
     */
    @NonNull
    public final PAGView pagRank;

    @NonNull
    public final TextView tvCongrats;

    @NonNull
    public final TextView tvMotivation;

    @NonNull
    public final TextView tvScoreDuration;

    @NonNull
    public final TextView tvTextbook;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to obtain an instance, which guarantees that all nine
     * fields are non-null.
     */
    private DialogVocabLevelTestReportBinding(@NonNull BLConstraintLayout rootView,
            @NonNull BLTextView btnContinueLearn, @NonNull BLTextView btnViewQuestions,
            @NonNull ImageView ivClose, @NonNull PAGView pagRank, @NonNull TextView tvCongrats,
            @NonNull TextView tvMotivation, @NonNull TextView tvScoreDuration,
            @NonNull TextView tvTextbook, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContinueLearn = btnContinueLearn;
        this.btnViewQuestions = btnViewQuestions;
        this.ivClose = ivClose;
        this.pagRank = pagRank;
        this.tvCongrats = tvCongrats;
        this.tvMotivation = tvMotivation;
        this.tvScoreDuration = tvScoreDuration;
        this.tvTextbook = tvTextbook;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVocabLevelTestReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attach; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVocabLevelTestReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attach is always false and the root
        // must stay the view that bind receives.
        View root = inflater.inflate(R.layout.dialog_vocab_level_test_report, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVocabLevelTestReportBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // Each failed lookup leaves id set to that view's id before breaking out. For example, a
        // layout missing only tv_motivation passes the first five checks and is reported as
        // tv_motivation.
        missingId: {
            id = R.id.btn_continue_learn;
            BLTextView btnContinueLearn = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueLearn == null) {
                break missingId;
            }

            id = R.id.btn_view_questions;
            BLTextView btnViewQuestions = ViewBindings.findChildViewById(rootView, id);
            if (btnViewQuestions == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.pag_rank;
            PAGView pagRank = ViewBindings.findChildViewById(rootView, id);
            if (pagRank == null) {
                break missingId;
            }

            id = R.id.tv_congrats;
            TextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
            if (tvCongrats == null) {
                break missingId;
            }

            id = R.id.tv_motivation;
            TextView tvMotivation = ViewBindings.findChildViewById(rootView, id);
            if (tvMotivation == null) {
                break missingId;
            }

            id = R.id.tv_score_duration;
            TextView tvScoreDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDuration == null) {
                break missingId;
            }

            id = R.id.tv_textbook;
            TextView tvTextbook = ViewBindings.findChildViewById(rootView, id);
            if (tvTextbook == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a BLConstraintLayout, or this cast throws ClassCastException even
            // after every child was found.
            return new DialogVocabLevelTestReportBinding((BLConstraintLayout) rootView,
                    btnContinueLearn, btnViewQuestions, ivClose, pagRank, tvCongrats, tvMotivation,
                    tvScoreDuration, tvTextbook, tvTitle);
        }
        // Only the break path reaches here, and id still names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
