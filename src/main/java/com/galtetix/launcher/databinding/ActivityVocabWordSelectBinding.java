/*
 * Wraps the inflated word-selection screen layout and exposes twenty-seven of its child views as
 * typed, final fields, so callers skip repeated findViewById lookups. A caller gets an instance
 * from either inflate overload or from bind. Both inflate overloads lead into bind, which finds
 * every view by resource id and throws a NullPointerException at the first one that is absent.
 * Only after every lookup passes does bind hand the views to the private constructor. The layout's
 * top element must be a ConstraintLayout, because bind casts it to that type and getRoot returns
 * it.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

/**
 * 单词选择页 ViewBinding
 */
public final class ActivityVocabWordSelectBinding implements ViewBinding {
    /**
     * The top-level view of the inflated layout, kept private and exposed only through getRoot; it
     * is the same object that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public view field below is set once, by bind, which throws before construction if the
     * matching id is missing, so code holding an instance can use every field without a null
     * check.
     */
    @NonNull
    public final BLTextView btnCompleteNext;

    @NonNull
    public final BLTextView btnStartPractice;

    /**
     * Typed as the library's BLConstraintLayout rather than a plain ConstraintLayout; the
     * card_main element in the layout must be this class or a subclass, otherwise the assignment
     * in bind fails with a ClassCastException.
     */
    @NonNull
    public final BLConstraintLayout cardMain;

    @NonNull
    public final ConstraintLayout clRewardPoints;

    /**
     * Typed as ConstraintLayout, so the fl_complete_badge element in the layout must be a
     * ConstraintLayout; changing it to another container class requires changing this field, the
     * constructor parameter and the local in bind together.
     */
    @NonNull
    public final ConstraintLayout flCompleteBadge;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCompleteBadge;

    @NonNull
    public final ImageView ivOwl;

    @NonNull
    public final ImageView ivPanelBg0;

    @NonNull
    public final ImageView ivPanelBg1;

    @NonNull
    public final ImageView ivRewardPointsEmoji;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final ImageView ivTabWordbook;

    @NonNull
    public final LinearLayout layoutSelectAll;

    @NonNull
    public final LinearLayout llTips;

    /**
     * Holds the PAGView for pag_summary_streamer; the binding only stores the reference and does
     * not load or play anything on it.
     */
    @NonNull
    public final PAGView pagSummaryStreamer;

    @NonNull
    public final ConstraintLayout panelCompleteIntro;

    @NonNull
    public final RecyclerView rvWords;

    @NonNull
    public final TextView tvCompleteStats;

    @NonNull
    public final TextView tvCompleteTitle;

    @NonNull
    public final BLTextView tvGuidance;

    @NonNull
    public final TextView tvPageTitle;

    @NonNull
    public final TextView tvRewardPoints;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvUnitName;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already been
     * found and null-checked. The parameter order must match the argument order in bind's final
     * return. Many parameters share a type, so two swapped arguments would still compile and would
     * silently bind the wrong views.
     */
    private ActivityVocabWordSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BLTextView btnCompleteNext,
            @NonNull BLTextView btnStartPractice,
            @NonNull BLConstraintLayout cardMain,
            @NonNull ConstraintLayout clRewardPoints,
            @NonNull ConstraintLayout flCompleteBadge,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivBg,
            @NonNull ImageView ivCompleteBadge,
            @NonNull ImageView ivOwl,
            @NonNull ImageView ivPanelBg0,
            @NonNull ImageView ivPanelBg1,
            @NonNull ImageView ivRewardPointsEmoji,
            @NonNull ImageView ivSelectAll,
            @NonNull ImageView ivTabWordbook,
            @NonNull LinearLayout layoutSelectAll,
            @NonNull LinearLayout llTips,
            @NonNull PAGView pagSummaryStreamer,
            @NonNull ConstraintLayout panelCompleteIntro,
            @NonNull RecyclerView rvWords,
            @NonNull TextView tvCompleteStats,
            @NonNull TextView tvCompleteTitle,
            @NonNull BLTextView tvGuidance,
            @NonNull TextView tvPageTitle,
            @NonNull TextView tvRewardPoints,
            @NonNull TextView tvSelectAll,
            @NonNull TextView tvTotalCount,
            @NonNull TextView tvUnitName) {
        // Plain reference assignments with no copying or validation; the constructor relies on
        // bind for both.
        this.rootView = rootView;
        this.btnCompleteNext = btnCompleteNext;
        this.btnStartPractice = btnStartPractice;
        this.cardMain = cardMain;
        this.clRewardPoints = clRewardPoints;
        this.flCompleteBadge = flCompleteBadge;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivCompleteBadge = ivCompleteBadge;
        this.ivOwl = ivOwl;
        this.ivPanelBg0 = ivPanelBg0;
        this.ivPanelBg1 = ivPanelBg1;
        this.ivRewardPointsEmoji = ivRewardPointsEmoji;
        this.ivSelectAll = ivSelectAll;
        this.ivTabWordbook = ivTabWordbook;
        this.layoutSelectAll = layoutSelectAll;
        this.llTips = llTips;
        this.pagSummaryStreamer = pagSummaryStreamer;
        this.panelCompleteIntro = panelCompleteIntro;
        this.rvWords = rvWords;
        this.tvCompleteStats = tvCompleteStats;
        this.tvCompleteTitle = tvCompleteTitle;
        this.tvGuidance = tvGuidance;
        this.tvPageTitle = tvPageTitle;
        this.tvRewardPoints = tvRewardPoints;
        this.tvSelectAll = tvSelectAll;
        this.tvTotalCount = tvTotalCount;
        this.tvUnitName = tvUnitName;
    }

    /**
     * Returns the same stored root instance on every call, which satisfies the ViewBinding
     * interface.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVocabWordSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root's layout_ attributes are
        // not resolved against any parent at inflation time.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is then added to it with
     * addView; with attachToParent false, a given parent only serves to build layout parameters
     * for the root.
     */
    @NonNull
    public static ActivityVocabWordSelectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false, so LayoutInflater returns the inflated root itself
        // rather than the parent. This keeps root pointing at this layout's own top view for bind,
        // and the next step handles attachment when it is requested.
        View root = inflater.inflate(R.layout.activity_vocab_word_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing view is reported only after the root has
        // already been attached to the parent.
        return bind(root);
    }

    /**
     * Looks up the views in a fixed order, reassigning the single id variable before each lookup,
     * so the exception message names the resource of the lookup that just failed. The first absent
     * view ends the method, and later ones are not checked. Example: if rootView lacks only
     * iv_owl, the first eight lookups succeed and the ninth throws with the full resource name of
     * R.id.iv_owl.
     */
    @NonNull
    public static ActivityVocabWordSelectBinding bind(@NonNull View rootView) {
        int id = R.id.btn_complete_next;
        // ViewBindings.findChildViewById searches the views under rootView, not rootView itself,
        // and returns null when rootView is not a ViewGroup. Its result is cast to the declared
        // type, so a view of the wrong class throws ClassCastException here instead of reaching
        // the null branch.
        BLTextView btnCompleteNext = ViewBindings.findChildViewById(rootView, id);
        if (btnCompleteNext == null) {
            // Throwing here, rather than returning a partial binding, keeps the non-null promise
            // of every field. getResourceName turns the numeric id into its package:type/name form
            // for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_start_practice;
        BLTextView btnStartPractice = ViewBindings.findChildViewById(rootView, id);
        if (btnStartPractice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.card_main;
        BLConstraintLayout cardMain = ViewBindings.findChildViewById(rootView, id);
        if (cardMain == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cl_reward_points;
        ConstraintLayout clRewardPoints = ViewBindings.findChildViewById(rootView, id);
        if (clRewardPoints == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fl_complete_badge;
        ConstraintLayout flCompleteBadge = ViewBindings.findChildViewById(rootView, id);
        if (flCompleteBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_bg;
        ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
        if (ivBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_complete_badge;
        ImageView ivCompleteBadge = ViewBindings.findChildViewById(rootView, id);
        if (ivCompleteBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_owl;
        ImageView ivOwl = ViewBindings.findChildViewById(rootView, id);
        if (ivOwl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // These two ids are camelCase while most others are snake_case; each constant must match
        // the android:id value in activity_vocab_word_select exactly, so renaming an id in the
        // layout means updating the constant here.
        id = R.id.ivPanelBg0;
        ImageView ivPanelBg0 = ViewBindings.findChildViewById(rootView, id);
        if (ivPanelBg0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivPanelBg1;
        ImageView ivPanelBg1 = ViewBindings.findChildViewById(rootView, id);
        if (ivPanelBg1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_reward_points_emoji;
        ImageView ivRewardPointsEmoji = ViewBindings.findChildViewById(rootView, id);
        if (ivRewardPointsEmoji == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_select_all;
        ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_tab_wordbook;
        ImageView ivTabWordbook = ViewBindings.findChildViewById(rootView, id);
        if (ivTabWordbook == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_select_all;
        LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
        if (layoutSelectAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llTips;
        LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
        if (llTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pag_summary_streamer;
        PAGView pagSummaryStreamer = ViewBindings.findChildViewById(rootView, id);
        if (pagSummaryStreamer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.panel_complete_intro;
        ConstraintLayout panelCompleteIntro = ViewBindings.findChildViewById(rootView, id);
        if (panelCompleteIntro == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rvWords is only located here; the binding sets no adapter or layout manager on it, so it
        // shows no items until one is set.
        id = R.id.rv_words;
        RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
        if (rvWords == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_complete_stats;
        TextView tvCompleteStats = ViewBindings.findChildViewById(rootView, id);
        if (tvCompleteStats == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_complete_title;
        TextView tvCompleteTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCompleteTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Like btnCompleteNext and btnStartPractice, this field is typed BLTextView, so the
        // tv_guidance element must be that class or a subclass to pass the cast in the lookup.
        id = R.id.tv_guidance;
        BLTextView tvGuidance = ViewBindings.findChildViewById(rootView, id);
        if (tvGuidance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_page_title;
        TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPageTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_reward_points;
        TextView tvRewardPoints = ViewBindings.findChildViewById(rootView, id);
        if (tvRewardPoints == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_select_all;
        TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_total_count;
        TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This is the last lookup; reaching the return below means all twenty-seven required views
        // were found.
        id = R.id.tv_unit_name;
        TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
        if (tvUnitName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast of rootView to ConstraintLayout runs only after all lookups pass, and throws
        // ClassCastException if the layout's top element is another type. The arguments follow the
        // constructor's parameter order one for one.
        return new ActivityVocabWordSelectBinding((ConstraintLayout) rootView, btnCompleteNext,
                btnStartPractice, cardMain, clRewardPoints, flCompleteBadge, ivBack, ivBg,
                ivCompleteBadge, ivOwl, ivPanelBg0, ivPanelBg1, ivRewardPointsEmoji, ivSelectAll,
                ivTabWordbook, layoutSelectAll, llTips, pagSummaryStreamer, panelCompleteIntro,
                rvWords, tvCompleteStats, tvCompleteTitle, tvGuidance, tvPageTitle, tvRewardPoints,
                tvSelectAll, tvTotalCount, tvUnitName);
    }
}
