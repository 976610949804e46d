/*
 * Holds typed references to the views of the exam-challenge result dialog, so callers need not
 * look them up by id. The inflate overloads build the tree from
 * R.layout.dialog_exam_challenge_result and pass its root to bind. bind resolves fifteen required
 * children in a fixed order and either returns an instance holding all of them or throws, naming
 * the first id it could not find. Five of those children are kept as the bindings of their
 * included layouts rather than as plain views. After construction an instance only hands back the
 * references it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

/**
 * {@link ViewBinding} 类，对应布局文件 {@code dialog_exam_challenge_result.xml}
 */
public final class DialogExamChallengeResultBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind fills it by casting the view it receives, so getRoot returns
     * the same object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final BLConstraintLayout clDialogRoot;
    @NonNull
    public final ConstraintLayout clMessage;
    @NonNull
    public final ConstraintLayout clSuccTips;
    @NonNull
    public final ImageView ivHero;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final LinearLayout llStats;
    /**
     * The five stat fields hold bindings of included layouts, not views, so the views inside each
     * card are reached through these bindings.
     */
    @NonNull
    public final IncludeExamChallengeStatRingCardBinding statCorrectRate;
    @NonNull
    public final IncludeExamChallengeStatScoreCardBinding statCorrectScore;
    /**
     * statDifficulty, statDuration and statQuestionCount share one binding type, but each wraps a
     * separate view found under its own id.
     */
    @NonNull
    public final IncludeExamChallengeStatCardBinding statDifficulty;
    @NonNull
    public final IncludeExamChallengeStatCardBinding statDuration;
    @NonNull
    public final IncludeExamChallengeStatCardBinding statQuestionCount;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvMessage1;
    @NonNull
    public final TextView tvMessage2;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private DialogExamChallengeResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose,
            @NonNull BLConstraintLayout clDialogRoot,
            @NonNull ConstraintLayout clMessage,
            @NonNull ConstraintLayout clSuccTips,
            @NonNull ImageView ivHero,
            @NonNull ImageView ivLevel,
            @NonNull LinearLayout llStats,
            @NonNull IncludeExamChallengeStatRingCardBinding statCorrectRate,
            @NonNull IncludeExamChallengeStatScoreCardBinding statCorrectScore,
            @NonNull IncludeExamChallengeStatCardBinding statDifficulty,
            @NonNull IncludeExamChallengeStatCardBinding statDuration,
            @NonNull IncludeExamChallengeStatCardBinding statQuestionCount,
            @NonNull TextView tvMessage,
            @NonNull TextView tvMessage1,
            @NonNull TextView tvMessage2) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.clDialogRoot = clDialogRoot;
        this.clMessage = clMessage;
        this.clSuccTips = clSuccTips;
        this.ivHero = ivHero;
        this.ivLevel = ivLevel;
        this.llStats = llStats;
        this.statCorrectRate = statCorrectRate;
        this.statCorrectScore = statCorrectScore;
        this.statDifficulty = statDifficulty;
        this.statDuration = statDuration;
        this.statQuestionCount = statQuestionCount;
        this.tvMessage = tvMessage;
        this.tvMessage1 = tvMessage1;
        this.tvMessage2 = tvMessage2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the root is attached nowhere and gets no
     * layout params from a container.
     */
    @NonNull
    public static DialogExamChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExamChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below. With true, inflate
        // would return the parent instead of the layout root, and bind would then cast and search
        // the wrong view. Passing parent still lets its layout params apply to the root.
        View root = inflater.inflate(R.layout.dialog_exam_challenge_result, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as the exception thrown by bind.
        return bind(root);
    }

    /**
     * rootView must be the layout's ConstraintLayout root. Each child is searched for among its
     * descendants, and the search stops at the first miss.
     */
    @NonNull
    public static DialogExamChallengeResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so after a break it names the view that failed.
        // Swapping those two steps would report the previous id instead.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cl_dialog_root;
            BLConstraintLayout clDialogRoot = ViewBindings.findChildViewById(rootView, id);
            if (clDialogRoot == null) {
                break missingId;
            }

            id = R.id.clMessage;
            ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
            if (clMessage == null) {
                break missingId;
            }

            id = R.id.clSuccTips;
            ConstraintLayout clSuccTips = ViewBindings.findChildViewById(rootView, id);
            if (clSuccTips == null) {
                break missingId;
            }

            id = R.id.iv_hero;
            ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
            if (ivHero == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.ll_stats;
            LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
            if (llStats == null) {
                break missingId;
            }

            id = R.id.stat_correct_rate;
            View statCorrectRate = ViewBindings.findChildViewById(rootView, id);
            if (statCorrectRate == null) {
                break missingId;
            }
            // The found view goes to the included layout's own bind, so its children are resolved
            // as a unit. The four stat cards that follow repeat this pattern.
            IncludeExamChallengeStatRingCardBinding binding_statCorrectRate = IncludeExamChallengeStatRingCardBinding.bind(statCorrectRate);

            id = R.id.stat_correct_score;
            View statCorrectScore = ViewBindings.findChildViewById(rootView, id);
            if (statCorrectScore == null) {
                break missingId;
            }
            IncludeExamChallengeStatScoreCardBinding binding_statCorrectScore = IncludeExamChallengeStatScoreCardBinding.bind(statCorrectScore);

            id = R.id.stat_difficulty;
            View statDifficulty = ViewBindings.findChildViewById(rootView, id);
            if (statDifficulty == null) {
                break missingId;
            }
            IncludeExamChallengeStatCardBinding binding_statDifficulty = IncludeExamChallengeStatCardBinding.bind(statDifficulty);

            id = R.id.stat_duration;
            View statDuration = ViewBindings.findChildViewById(rootView, id);
            if (statDuration == null) {
                break missingId;
            }
            IncludeExamChallengeStatCardBinding binding_statDuration = IncludeExamChallengeStatCardBinding.bind(statDuration);

            id = R.id.stat_question_count;
            View statQuestionCount = ViewBindings.findChildViewById(rootView, id);
            if (statQuestionCount == null) {
                break missingId;
            }
            IncludeExamChallengeStatCardBinding binding_statQuestionCount = IncludeExamChallengeStatCardBinding.bind(statQuestionCount);

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_message1;
            TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage1 == null) {
                break missingId;
            }

            id = R.id.tv_message2;
            TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage2 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new DialogExamChallengeResultBinding((ConstraintLayout) rootView, btnClose,
                    clDialogRoot, clMessage, clSuccTips, ivHero, ivLevel, llStats,
                    binding_statCorrectRate, binding_statCorrectScore, binding_statDifficulty,
                    binding_statDuration, binding_statQuestionCount, tvMessage, tvMessage1,
                    tvMessage2);
        }
        // For example, if btn_close is found but cl_dialog_root is not, id still holds
        // R.id.cl_dialog_root. getResourceName then turns it into the full
        // package:id/cl_dialog_root name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so neither bind nor inflate declares it. Callers see the failure at inflation
        // time, with the resolved name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
