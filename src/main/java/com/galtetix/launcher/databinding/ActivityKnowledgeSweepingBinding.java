/*
 * Binds the views of the activity_knowledge_sweeping layout to typed, final fields so callers can
 * use them without their own findViewById calls. The two inflate methods build the view tree and
 * end in bind, and bind can also be called on a root that was inflated elsewhere. bind looks up
 * every required child by id, wraps the included dialog_layout in its own binding, and hands all
 * references to the private constructor. If any lookup returns null it throws instead of returning
 * a partly filled object. Once built, the object only holds references and does no further work.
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

import com.airbnb.lottie.LottieAnimationView;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.ballviewgroup.TagCloudView;

/**
 * Holds one reference per required view of a single inflated hierarchy. A new instance must be
 * made by inflate or bind for each new inflation, because the fields are final and point into one
 * specific tree.
 */
public final class ActivityKnowledgeSweepingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract;
     * bind casts the passed root to ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clStep;

    /**
     * Holds the nested binding built from the view with id dialog_layout, not that view itself, so
     * the included layout's children are reached through this object.
     */
    @NonNull
    public final PopupTestOldBinding dialogLayout;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivGoHome;

    /**
     * The four ivKnowledgeLine fields are typed as plain View, so the lookup accepts any view
     * class under those ids and callers get only View methods without a cast.
     */
    @NonNull
    public final View ivKnowledgeLine1;

    @NonNull
    public final View ivKnowledgeLine2;

    @NonNull
    public final View ivKnowledgeLine3;

    @NonNull
    public final View ivKnowledgeLine4;

    @NonNull
    public final ImageView ivKnowledgeRound1;

    @NonNull
    public final ImageView ivKnowledgeRound2;

    @NonNull
    public final ImageView ivKnowledgeRound3;

    @NonNull
    public final ImageView ivKnowledgeRound4;

    @NonNull
    public final ImageView ivKnowledgeRound5;

    @NonNull
    public final ImageView ivRecyclerBg;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final ImageView ivStatusButton;

    @NonNull
    public final ImageView ivStudyReport;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final BLLinearLayout llNewTitle;

    @NonNull
    public final LinearLayout llStart;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final LinearLayout llStatusBg;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final LottieAnimationView lottieHomeBg;

    @NonNull
    public final RecyclerView ryList;

    @NonNull
    public final RecyclerView rySubject;

    @NonNull
    public final TagCloudView tagCloudView;

    @NonNull
    public final TextView tvPointSetting;

    @NonNull
    public final TextView tvSelectKnowledge;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvStartTips;

    @NonNull
    public final TextView tvStartToLearn;

    @NonNull
    public final TextView tvSubjectVersion;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewRight;

    /**
     * Private, so the only way to get an instance is bind, which guarantees every argument is
     * non-null before this runs. The argument order must match the call at the end of bind
     * exactly, because many parameters share a type and a swapped pair would still compile.
     */
    private ActivityKnowledgeSweepingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clStep, @NonNull PopupTestOldBinding dialogLayout,
            @NonNull ImageView ivChange, @NonNull ImageView ivGoHome,
            @NonNull View ivKnowledgeLine1, @NonNull View ivKnowledgeLine2,
            @NonNull View ivKnowledgeLine3, @NonNull View ivKnowledgeLine4,
            @NonNull ImageView ivKnowledgeRound1, @NonNull ImageView ivKnowledgeRound2,
            @NonNull ImageView ivKnowledgeRound3, @NonNull ImageView ivKnowledgeRound4,
            @NonNull ImageView ivKnowledgeRound5, @NonNull ImageView ivRecyclerBg,
            @NonNull ImageView ivStart, @NonNull ImageView ivStatusButton,
            @NonNull ImageView ivStudyReport, @NonNull LinearLayout llEmpty,
            @NonNull BLLinearLayout llNewTitle, @NonNull LinearLayout llStart,
            @NonNull LinearLayout llStatus, @NonNull LinearLayout llStatusBg,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull LottieAnimationView lottieHomeBg, @NonNull RecyclerView ryList,
            @NonNull RecyclerView rySubject, @NonNull TagCloudView tagCloudView,
            @NonNull TextView tvPointSetting, @NonNull TextView tvSelectKnowledge,
            @NonNull TextView tvStart, @NonNull TextView tvStartTips,
            @NonNull TextView tvStartToLearn, @NonNull TextView tvSubjectVersion,
            @NonNull TextView tvTitle, @NonNull View viewRight) {
        // Each parameter is copied into the field of the same name, with no checks or side effects
        // here.
        this.rootView = rootView;
        this.clStep = clStep;
        this.dialogLayout = dialogLayout;
        this.ivChange = ivChange;
        this.ivGoHome = ivGoHome;
        this.ivKnowledgeLine1 = ivKnowledgeLine1;
        this.ivKnowledgeLine2 = ivKnowledgeLine2;
        this.ivKnowledgeLine3 = ivKnowledgeLine3;
        this.ivKnowledgeLine4 = ivKnowledgeLine4;
        this.ivKnowledgeRound1 = ivKnowledgeRound1;
        this.ivKnowledgeRound2 = ivKnowledgeRound2;
        this.ivKnowledgeRound3 = ivKnowledgeRound3;
        this.ivKnowledgeRound4 = ivKnowledgeRound4;
        this.ivKnowledgeRound5 = ivKnowledgeRound5;
        this.ivRecyclerBg = ivRecyclerBg;
        this.ivStart = ivStart;
        this.ivStatusButton = ivStatusButton;
        this.ivStudyReport = ivStudyReport;
        this.llEmpty = llEmpty;
        this.llNewTitle = llNewTitle;
        this.llStart = llStart;
        this.llStatus = llStatus;
        this.llStatusBg = llStatusBg;
        this.lottieAnimationView = lottieAnimationView;
        this.lottieHomeBg = lottieHomeBg;
        this.ryList = ryList;
        this.rySubject = rySubject;
        this.tagCloudView = tagCloudView;
        this.tvPointSetting = tvPointSetting;
        this.tvSelectKnowledge = tvSelectKnowledge;
        this.tvStart = tvStart;
        this.tvStartTips = tvStartTips;
        this.tvStartToLearn = tvStartToLearn;
        this.tvSubjectVersion = tvSubjectVersion;
        this.tvTitle = tvTitle;
        this.viewRight = viewRight;
    }

    /**
     * Returns the outermost ConstraintLayout, which is the view to pass to setContentView or add
     * to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and no attach. With a null parent the
     * inflater has no container to build LayoutParams from, so layout_* attributes on the layout's
     * root element are not turned into LayoutParams for it.
     */
    @NonNull
    public static ActivityKnowledgeSweepingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly in
     * parent.addView without a check.
     */
    @NonNull
    public static ActivityKnowledgeSweepingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets LayoutParams matching that container, but
        // attachToRoot is always false here. With true, LayoutInflater.inflate would return the
        // parent instead of the inflated root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.activity_knowledge_sweeping, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root pointing at the inflated layout while
            // still giving the caller the attach behaviour they asked for.
            parent.addView(root);
        }
        // Any required view missing from the freshly inflated layout surfaces here as the
        // exception thrown by bind.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ConstraintLayout containing all the required ids. It
     * never returns null: it either returns a full binding or throws.
     */
    @NonNull
    public static ActivityKnowledgeSweepingBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends up in the exception below.
        int id;
        // Every failed lookup uses break to leave this labeled block, which skips the return at
        // the end. At that point id still holds the id being searched when the lookup failed. For
        // example, if cl_step, dialog_layout and iv_change are found but iv_go_home is not, id
        // equals R.id.iv_go_home when control reaches the code after the block.
        missingId: {
            id = R.id.cl_step;
            // ViewBindings.findChildViewById searches the children of rootView, so an id set on
            // the root view itself is not matched by these lookups.
            ConstraintLayout clStep = ViewBindings.findChildViewById(rootView, id);
            if (clStep == null) {
                break missingId;
            }

            // Looked up as a plain View because it is the root of a separately bound layout; only
            // its presence is checked here.
            id = R.id.dialog_layout;
            View dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }
            // Converted into its binding right away, before the remaining lookups, and it is this
            // nested binding object that the constructor stores.
            PopupTestOldBinding binding_dialogLayout = PopupTestOldBinding.bind(dialogLayout);

            id = R.id.iv_change;
            ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_go_home;
            ImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
            if (ivGoHome == null) {
                break missingId;
            }

            // Lookups run in this fixed order. If several views are missing, only the first one in
            // this order is reported, so fixing one missing id can reveal the next on the
            // following run.
            id = R.id.iv_knowledge_line1;
            View ivKnowledgeLine1 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeLine1 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_line2;
            View ivKnowledgeLine2 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeLine2 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_line3;
            View ivKnowledgeLine3 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeLine3 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_line4;
            View ivKnowledgeLine4 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeLine4 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_round1;
            ImageView ivKnowledgeRound1 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeRound1 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_round2;
            ImageView ivKnowledgeRound2 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeRound2 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_round3;
            ImageView ivKnowledgeRound3 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeRound3 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_round4;
            ImageView ivKnowledgeRound4 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeRound4 == null) {
                break missingId;
            }

            id = R.id.iv_knowledge_round5;
            ImageView ivKnowledgeRound5 = ViewBindings.findChildViewById(rootView, id);
            if (ivKnowledgeRound5 == null) {
                break missingId;
            }

            id = R.id.iv_recycler_bg;
            ImageView ivRecyclerBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRecyclerBg == null) {
                break missingId;
            }

            id = R.id.iv_start;
            ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.iv_status_button;
            ImageView ivStatusButton = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusButton == null) {
                break missingId;
            }

            id = R.id.iv_study_report;
            ImageView ivStudyReport = ViewBindings.findChildViewById(rootView, id);
            if (ivStudyReport == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.ll_new_title;
            // The result is assigned straight to the declared type with no explicit cast. If the
            // view under this id has an unrelated class, the failure is a ClassCastException, not
            // the missing-view exception. The same holds for every typed lookup in this method.
            BLLinearLayout llNewTitle = ViewBindings.findChildViewById(rootView, id);
            if (llNewTitle == null) {
                break missingId;
            }

            id = R.id.ll_start;
            LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.ll_status;
            LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
            if (llStatus == null) {
                break missingId;
            }

            id = R.id.ll_status_bg;
            LinearLayout llStatusBg = ViewBindings.findChildViewById(rootView, id);
            if (llStatusBg == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.lottie_home_bg;
            LottieAnimationView lottieHomeBg = ViewBindings.findChildViewById(rootView, id);
            if (lottieHomeBg == null) {
                break missingId;
            }

            id = R.id.ry_list;
            RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
            if (ryList == null) {
                break missingId;
            }

            id = R.id.ry_subject;
            RecyclerView rySubject = ViewBindings.findChildViewById(rootView, id);
            if (rySubject == null) {
                break missingId;
            }

            // Found and stored like any other view; bind does not configure it.
            id = R.id.tagCloudView;
            TagCloudView tagCloudView = ViewBindings.findChildViewById(rootView, id);
            if (tagCloudView == null) {
                break missingId;
            }

            id = R.id.tvPointSetting;
            TextView tvPointSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvPointSetting == null) {
                break missingId;
            }

            id = R.id.tv_select_knowledge;
            TextView tvSelectKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectKnowledge == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_start_tips;
            TextView tvStartTips = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTips == null) {
                break missingId;
            }

            id = R.id.tv_start_to_learn;
            TextView tvStartToLearn = ViewBindings.findChildViewById(rootView, id);
            if (tvStartToLearn == null) {
                break missingId;
            }

            id = R.id.tv_subject_version;
            TextView tvSubjectVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvSubjectVersion == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means all of the ids above were
            // found.
            id = R.id.view_right;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all children are found. A root of
            // another type therefore passes every lookup and then fails here with a
            // ClassCastException.
            return new ActivityKnowledgeSweepingBinding((ConstraintLayout) rootView, clStep,
                    binding_dialogLayout, ivChange, ivGoHome, ivKnowledgeLine1, ivKnowledgeLine2,
                    ivKnowledgeLine3, ivKnowledgeLine4, ivKnowledgeRound1, ivKnowledgeRound2,
                    ivKnowledgeRound3, ivKnowledgeRound4, ivKnowledgeRound5, ivRecyclerBg,
                    ivStart, ivStatusButton, ivStudyReport, llEmpty, llNewTitle, llStart, llStatus,
                    llStatusBg, lottieAnimationView, lottieHomeBg, ryList, rySubject, tagCloudView,
                    tvPointSetting, tvSelectKnowledge, tvStart, tvStartTips, tvStartToLearn,
                    tvSubjectVersion, tvTitle, viewRight);
        }
        // Reached only through a break, so id is the first id whose lookup failed. getResourceName
        // returns the package:type/entry form, for example "<package>:id/tv_title" when tv_title
        // is the missing view. That name is appended to the message so the log shows which layout
        // id is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a null returned, so callers never receive a
        // binding with an empty field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
