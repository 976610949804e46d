/*
 * Gives typed access to the views of the activity_vocab_home layout, so callers need no
 * findViewById calls of their own. Each inflate call builds the view tree from that layout and
 * passes its root to bind. bind looks up each required child id in a fixed order. It wraps each
 * included sub-layout in that sub-layout's own binding class and passes every result to the
 * private constructor. If any required id is absent, no binding is created; bind throws instead,
 * naming the first missing id. Once built, an instance only holds final references and never
 * changes.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

/**
 * Only bind creates instances, through the private constructor, so every instance holds a
 * reference for every field. The references point at the one view tree rooted at rootView, and
 * that tree outlives the binding only if the caller keeps the root.
 */
public final class ActivityVocabHomeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is typed ConstraintLayout because bind casts the root
   * view to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnChangeTextbook;

  @NonNull
  public final BLTextView btnLearn;

  @NonNull
  public final BLTextView btnReview;

  @NonNull
  public final ConstraintLayout cardTextbook;

  @NonNull
  public final BLConstraintLayout clCover;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flUnitNext;

  @NonNull
  public final FrameLayout flUnitPrev;

  /**
   * A ConstraintLayout Group is a helper that is itself a View, so it is found by id like any
   * other child and cannot be null here.
   */
  @NonNull
  public final Group groupHomeContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOwl;

  @NonNull
  public final ImageView ivUnitNext;

  @NonNull
  public final ImageView ivUnitPrev;

  /**
   * Holds the binding of an included layout rather than a View. The include's root and its
   * children are reached through this object, for example layoutEmpty.getRoot().
   */
  @NonNull
  public final LayoutVocabHomeEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutReviewReminder;

  @NonNull
  public final BLLinearLayout layoutUnitSelector;

  @NonNull
  public final LinearLayout llLearnSteps;

  @NonNull
  public final LinearLayout llReviewSteps;

  @NonNull
  public final LinearLayout llTopTabs;

  @NonNull
  public final BLView panelLearn;

  @NonNull
  public final BLView panelReview;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View reviewLine;

  @NonNull
  public final ConstraintLayout rowCurrentUnit;

  /**
   * stepLearn1 to stepLearn5 and stepReview1 and stepReview2 are seven objects of the same binding
   * type. Each is bound from its own include root, found under its own id. Because a view carries
   * one id, the seven wrap seven different views.
   */
  @NonNull
  public final IncludeVocabHomeStepBinding stepLearn1;

  @NonNull
  public final IncludeVocabHomeStepBinding stepLearn2;

  @NonNull
  public final IncludeVocabHomeStepBinding stepLearn3;

  @NonNull
  public final IncludeVocabHomeStepBinding stepLearn4;

  @NonNull
  public final IncludeVocabHomeStepBinding stepLearn5;

  @NonNull
  public final IncludeVocabHomeStepBinding stepReview1;

  @NonNull
  public final IncludeVocabHomeStepBinding stepReview2;

  @NonNull
  public final TextView tvLearnBtnTip;

  @NonNull
  public final TextView tvLearnSectionTitle;

  @NonNull
  public final TextView tvMotivText;

  @NonNull
  public final TextView tvReviewBtnTip;

  @NonNull
  public final TextView tvReviewReminder;

  @NonNull
  public final TextView tvReviewReminderSub;

  @NonNull
  public final TextView tvReviewSectionTitle;

  @NonNull
  public final ImageView tvTabLevelTest;

  @NonNull
  public final ImageView tvTabReport;

  @NonNull
  public final ImageView tvTabWordbook;

  @NonNull
  public final TextView tvTextbookName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitLabel;

  @NonNull
  public final TextView tvUnitLearnedCount;

  @NonNull
  public final TextView tvUnitName;

  @NonNull
  public final TextView tvUnitProgress;

  @NonNull
  public final BLView viewProgressFill;

  @NonNull
  public final BLView viewProgressTrack;

  /**
   * Assigns without checks and relies on bind to pass only non-null values. Many parameters share
   * a type: seven step bindings, many TextViews and several ImageViews and BLViews. Swapping two
   * of them at the call in bind would still compile but would wire a field to the wrong view. The
   * argument order there must follow this parameter list exactly.
   */
  private ActivityVocabHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnChangeTextbook, @NonNull BLTextView btnLearn,
      @NonNull BLTextView btnReview, @NonNull ConstraintLayout cardTextbook,
      @NonNull BLConstraintLayout clCover, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout flUnitNext, @NonNull FrameLayout flUnitPrev,
      @NonNull Group groupHomeContent, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull ImageView ivOwl, @NonNull ImageView ivUnitNext, @NonNull ImageView ivUnitPrev,
      @NonNull LayoutVocabHomeEmptyBinding layoutEmpty, @NonNull LinearLayout layoutReviewReminder,
      @NonNull BLLinearLayout layoutUnitSelector, @NonNull LinearLayout llLearnSteps,
      @NonNull LinearLayout llReviewSteps, @NonNull LinearLayout llTopTabs,
      @NonNull BLView panelLearn, @NonNull BLView panelReview, @NonNull ProgressBar pbLoading,
      @NonNull View reviewLine, @NonNull ConstraintLayout rowCurrentUnit,
      @NonNull IncludeVocabHomeStepBinding stepLearn1, @NonNull IncludeVocabHomeStepBinding stepLearn2,
      @NonNull IncludeVocabHomeStepBinding stepLearn3, @NonNull IncludeVocabHomeStepBinding stepLearn4,
      @NonNull IncludeVocabHomeStepBinding stepLearn5, @NonNull IncludeVocabHomeStepBinding stepReview1,
      @NonNull IncludeVocabHomeStepBinding stepReview2, @NonNull TextView tvLearnBtnTip,
      @NonNull TextView tvLearnSectionTitle, @NonNull TextView tvMotivText,
      @NonNull TextView tvReviewBtnTip, @NonNull TextView tvReviewReminder,
      @NonNull TextView tvReviewReminderSub, @NonNull TextView tvReviewSectionTitle,
      @NonNull ImageView tvTabLevelTest, @NonNull ImageView tvTabReport,
      @NonNull ImageView tvTabWordbook, @NonNull TextView tvTextbookName, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitLabel, @NonNull TextView tvUnitLearnedCount,
      @NonNull TextView tvUnitName, @NonNull TextView tvUnitProgress, @NonNull BLView viewProgressFill,
      @NonNull BLView viewProgressTrack) {
    this.rootView = rootView;
    this.btnChangeTextbook = btnChangeTextbook;
    this.btnLearn = btnLearn;
    this.btnReview = btnReview;
    this.cardTextbook = cardTextbook;
    this.clCover = clCover;
    this.flProgress = flProgress;
    this.flUnitNext = flUnitNext;
    this.flUnitPrev = flUnitPrev;
    this.groupHomeContent = groupHomeContent;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivOwl = ivOwl;
    this.ivUnitNext = ivUnitNext;
    this.ivUnitPrev = ivUnitPrev;
    this.layoutEmpty = layoutEmpty;
    this.layoutReviewReminder = layoutReviewReminder;
    this.layoutUnitSelector = layoutUnitSelector;
    this.llLearnSteps = llLearnSteps;
    this.llReviewSteps = llReviewSteps;
    this.llTopTabs = llTopTabs;
    this.panelLearn = panelLearn;
    this.panelReview = panelReview;
    this.pbLoading = pbLoading;
    this.reviewLine = reviewLine;
    this.rowCurrentUnit = rowCurrentUnit;
    this.stepLearn1 = stepLearn1;
    this.stepLearn2 = stepLearn2;
    this.stepLearn3 = stepLearn3;
    this.stepLearn4 = stepLearn4;
    this.stepLearn5 = stepLearn5;
    this.stepReview1 = stepReview1;
    this.stepReview2 = stepReview2;
    this.tvLearnBtnTip = tvLearnBtnTip;
    this.tvLearnSectionTitle = tvLearnSectionTitle;
    this.tvMotivText = tvMotivText;
    this.tvReviewBtnTip = tvReviewBtnTip;
    this.tvReviewReminder = tvReviewReminder;
    this.tvReviewReminderSub = tvReviewReminderSub;
    this.tvReviewSectionTitle = tvReviewSectionTitle;
    this.tvTabLevelTest = tvTabLevelTest;
    this.tvTabReport = tvTabReport;
    this.tvTabWordbook = tvTabWordbook;
    this.tvTextbookName = tvTextbookName;
    this.tvTitle = tvTitle;
    this.tvUnitLabel = tvUnitLabel;
    this.tvUnitLearnedCount = tvUnitLearnedCount;
    this.tvUnitName = tvUnitName;
    this.tvUnitProgress = tvUnitProgress;
    this.viewProgressFill = viewProgressFill;
    this.viewProgressTrack = viewProgressTrack;
  }

  /**
   * Returns the same view bind received, which for the inflate methods is the freshly inflated
   * layout root, not any parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent, the root's layout_ attributes have
   * no parent LayoutParams to resolve against. The caller places the returned root wherever it is
   * needed.
   */
  @NonNull
  public static ActivityVocabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build LayoutParams for the root from the
   * layout's layout_ attributes, even when the root is not attached.
   */
  @NonNull
  public static ActivityVocabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With true it would return
    // parent, and bind would then search the parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_vocab_home, parent, false);
    // Attaching is done here by hand, after inflating, so the returned root stays the layout root
    // either way. A true flag with a null parent fails at addView, so callers must pair true with
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception from bind. In that case the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it contains every id below. Each
   * step stores the id before searching, so when a search comes back null, id still holds the id
   * that failed.
   */
  @NonNull
  public static ActivityVocabHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is declared outside the labeled block so its value survives the break. Falling out of the
    // block means a lookup failed, and control reaches the throw; the only other way out is the
    // return inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing id is ever
      // reported. For example, if both btn_learn and btn_review are absent, the message names
      // btn_learn and btn_review is never searched.
      id = R.id.btn_change_textbook;
      // The generic return type is inferred from the variable. A view that has this id but another
      // class passes the null check and fails with a ClassCastException at this assignment, not
      // with the missing-view message.
      BLTextView btnChangeTextbook = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTextbook == null) {
        break missingId;
      }

      id = R.id.btn_learn;
      BLTextView btnLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnLearn == null) {
        break missingId;
      }

      id = R.id.btn_review;
      BLTextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.card_textbook;
      ConstraintLayout cardTextbook = ViewBindings.findChildViewById(rootView, id);
      if (cardTextbook == null) {
        break missingId;
      }

      id = R.id.clCover;
      BLConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fl_unit_next;
      FrameLayout flUnitNext = ViewBindings.findChildViewById(rootView, id);
      if (flUnitNext == null) {
        break missingId;
      }

      id = R.id.fl_unit_prev;
      FrameLayout flUnitPrev = ViewBindings.findChildViewById(rootView, id);
      if (flUnitPrev == null) {
        break missingId;
      }

      id = R.id.group_home_content;
      Group groupHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivOwl;
      ImageView ivOwl = ViewBindings.findChildViewById(rootView, id);
      if (ivOwl == null) {
        break missingId;
      }

      id = R.id.iv_unit_next;
      ImageView ivUnitNext = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitNext == null) {
        break missingId;
      }

      id = R.id.iv_unit_prev;
      ImageView ivUnitPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitPrev == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Looked up as a plain View because the include's root is wrapped in a binding of its own on
      // the next step, rather than stored directly.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included subtree. If one of them fails,
      // that exception comes from LayoutVocabHomeEmptyBinding and leaves this method before any
      // later id here is checked.
      LayoutVocabHomeEmptyBinding binding_layoutEmpty = LayoutVocabHomeEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_review_reminder;
      LinearLayout layoutReviewReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewReminder == null) {
        break missingId;
      }

      id = R.id.layout_unit_selector;
      BLLinearLayout layoutUnitSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnitSelector == null) {
        break missingId;
      }

      id = R.id.ll_learn_steps;
      LinearLayout llLearnSteps = ViewBindings.findChildViewById(rootView, id);
      if (llLearnSteps == null) {
        break missingId;
      }

      id = R.id.ll_review_steps;
      LinearLayout llReviewSteps = ViewBindings.findChildViewById(rootView, id);
      if (llReviewSteps == null) {
        break missingId;
      }

      id = R.id.ll_top_tabs;
      LinearLayout llTopTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTopTabs == null) {
        break missingId;
      }

      id = R.id.panel_learn;
      BLView panelLearn = ViewBindings.findChildViewById(rootView, id);
      if (panelLearn == null) {
        break missingId;
      }

      id = R.id.panel_review;
      BLView panelReview = ViewBindings.findChildViewById(rootView, id);
      if (panelReview == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // reviewLine is kept as a plain View, so no class check applies to it beyond being found.
      id = R.id.reviewLine;
      View reviewLine = ViewBindings.findChildViewById(rootView, id);
      if (reviewLine == null) {
        break missingId;
      }

      id = R.id.row_current_unit;
      ConstraintLayout rowCurrentUnit = ViewBindings.findChildViewById(rootView, id);
      if (rowCurrentUnit == null) {
        break missingId;
      }

      id = R.id.step_learn_1;
      // Same pattern as layout_empty: find the include's root by its id, then wrap it in
      // IncludeVocabHomeStepBinding. The five learn steps and two review steps repeat this with
      // their own ids.
      View stepLearn1 = ViewBindings.findChildViewById(rootView, id);
      if (stepLearn1 == null) {
        break missingId;
      }
      IncludeVocabHomeStepBinding binding_stepLearn1 = IncludeVocabHomeStepBinding.bind(stepLearn1);

      // Its binding is created only after step_learn_1 has been found and wrapped. A failure
      // inside the second include is reported only when everything before it succeeded.
      id = R.id.step_learn_2;
      View stepLearn2 = ViewBindings.findChildViewById(rootView, id);
      if (stepLearn2 == null) {
        break missingId;
      }
      IncludeVocabHomeStepBinding binding_stepLearn2 = IncludeVocabHomeStepBinding.bind(stepLearn2);

      id = R.id.step_learn_3;
      View stepLearn3 = ViewBindings.findChildViewById(rootView, id);
      if (stepLearn3 == null) {
        break missingId;
      }
      IncludeVocabHomeStepBinding binding_stepLearn3 = IncludeVocabHomeStepBinding.bind(stepLearn3);

      id = R.id.step_learn_4;
      View stepLearn4 = ViewBindings.findChildViewById(rootView, id);
      if (stepLearn4 == null) {
        break missingId;
      }
      IncludeVocabHomeStepBinding binding_stepLearn4 = IncludeVocabHomeStepBinding.bind(stepLearn4);

      id = R.id.step_learn_5;
      View stepLearn5 = ViewBindings.findChildViewById(rootView, id);
      if (stepLearn5 == null) {
        break missingId;
      }
      IncludeVocabHomeStepBinding binding_stepLearn5 = IncludeVocabHomeStepBinding.bind(stepLearn5);

      // The review steps use the same binding class as the learn steps, so one step layout serves
      // both rows. Only the id that selects the include root differs.
      id = R.id.step_review_1;
      View stepReview1 = ViewBindings.findChildViewById(rootView, id);
      if (stepReview1 == null) {
        break missingId;
      }
      IncludeVocabHomeStepBinding binding_stepReview1 = IncludeVocabHomeStepBinding.bind(stepReview1);

      id = R.id.step_review_2;
      View stepReview2 = ViewBindings.findChildViewById(rootView, id);
      if (stepReview2 == null) {
        break missingId;
      }
      IncludeVocabHomeStepBinding binding_stepReview2 = IncludeVocabHomeStepBinding.bind(stepReview2);

      // From here to the end, each plain lookup stores the found view directly, with no nested
      // binding.
      id = R.id.tv_learn_btn_tip;
      TextView tvLearnBtnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnBtnTip == null) {
        break missingId;
      }

      id = R.id.tv_learn_section_title;
      TextView tvLearnSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_motiv_text;
      TextView tvMotivText = ViewBindings.findChildViewById(rootView, id);
      if (tvMotivText == null) {
        break missingId;
      }

      id = R.id.tv_review_btn_tip;
      TextView tvReviewBtnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewBtnTip == null) {
        break missingId;
      }

      id = R.id.tv_review_reminder;
      TextView tvReviewReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewReminder == null) {
        break missingId;
      }

      id = R.id.tv_review_reminder_sub;
      TextView tvReviewReminderSub = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewReminderSub == null) {
        break missingId;
      }

      id = R.id.tv_review_section_title;
      TextView tvReviewSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSectionTitle == null) {
        break missingId;
      }

      // Found and stored as ImageView, as is tv_tab_report below. The field type follows the class
      // of the view in the layout, whatever the id's prefix.
      id = R.id.tv_tab_level_test;
      ImageView tvTabLevelTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLevelTest == null) {
        break missingId;
      }

      id = R.id.tv_tab_report;
      ImageView tvTabReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTabReport == null) {
        break missingId;
      }

      id = R.id.tv_tab_wordbook;
      ImageView tvTabWordbook = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWordbook == null) {
        break missingId;
      }

      id = R.id.tv_textbook_name;
      TextView tvTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_label;
      TextView tvUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit_learned_count;
      TextView tvUnitLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLearnedCount == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      id = R.id.tv_unit_progress;
      TextView tvUnitProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitProgress == null) {
        break missingId;
      }

      // view_progress_fill and view_progress_track are looked up separately and both must exist,
      // though they share the BLView type.
      id = R.id.view_progress_fill;
      BLView viewProgressFill = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressFill == null) {
        break missingId;
      }

      id = R.id.view_progress_track;
      BLView viewProgressTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressTrack == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView to ConstraintLayout is checked
      // last, so a root of another class throws a ClassCastException even though every child was
      // found. Included layouts are passed as their binding_ objects, not as the raw include
      // roots.
      return new ActivityVocabHomeBinding((ConstraintLayout) rootView, btnChangeTextbook, btnLearn,
          btnReview, cardTextbook, clCover, flProgress, flUnitNext, flUnitPrev, groupHomeContent,
          ivBack, ivCover, ivOwl, ivUnitNext, ivUnitPrev, binding_layoutEmpty, layoutReviewReminder,
          layoutUnitSelector, llLearnSteps, llReviewSteps, llTopTabs, panelLearn, panelReview,
          pbLoading, reviewLine, rowCurrentUnit, binding_stepLearn1, binding_stepLearn2,
          binding_stepLearn3, binding_stepLearn4, binding_stepLearn5, binding_stepReview1,
          binding_stepReview2, tvLearnBtnTip, tvLearnSectionTitle, tvMotivText, tvReviewBtnTip,
          tvReviewReminder, tvReviewReminderSub, tvReviewSectionTitle, tvTabLevelTest, tvTabReport,
          tvTabWordbook, tvTextbookName, tvTitle, tvUnitLabel, tvUnitLearnedCount, tvUnitName,
          tvUnitProgress, viewProgressFill, viewProgressTrack);
    }
    // The id is turned into its full resource name for the message, in the form
    // "package:id/entry". For example, a missing btn_learn is reported as "Missing required view
    // with ID: com.galtetix.launcher:id/btn_learn".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced. Code that calls bind
    // or inflate on a tree from a different layout, or on a layout variant missing one of these
    // ids, sees this exception at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
