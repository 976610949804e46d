/*
 * Holds direct references to the views of R.layout.activity_special_training, so callers reach
 * them as fields instead of searching by id. Callers either use inflate, which inflates the layout
 * and passes its root to bind, or call bind on a view tree that is already inflated. bind looks up
 * 36 required ids in a fixed order, stops at the first one that is absent and throws with its
 * resource name. Only when every lookup succeeds does bind build the binding through the private
 * constructor. Every field is final, so the references never change after construction.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.GradientRingProgressView;

/**
 * Implementing ViewBinding lets code that accepts any binding reach this screen's top view through
 * getRoot without knowing the concrete class.
 */
public final class ActivitySpecialTrainingBinding implements ViewBinding {
  /**
   * The top view of the tree given to bind. It is private and reachable only through getRoot,
   * which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view that bind found under one resource id. A field's
   * declared class is the class that lookup is cast to, so a layout with a different view class
   * under that id fails in bind with ClassCastException, not later when the field is used.
   */
  @NonNull
  public final BLTextView btnContinueChallenge;

  @NonNull
  public final BLTextView btnPracticeRecord;

  @NonNull
  public final BLConstraintLayout clDegreeFilter;

  @NonNull
  public final ConstraintLayout clLevelBronze;

  @NonNull
  public final ConstraintLayout clLevelGold;

  @NonNull
  public final ConstraintLayout clLevelSilver;

  @NonNull
  public final BLConstraintLayout clSideSummary;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * The view under fl_accuracy_ring must be a GradientRingProgressView or a subclass of it, or the
   * cast in bind fails.
   */
  @NonNull
  public final GradientRingProgressView flAccuracyRing;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgWhite;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivDashLine;

  @NonNull
  public final ImageView ivDegreeFilter;

  @NonNull
  public final ImageView ivLevelBronze;

  @NonNull
  public final ImageView ivLevelGold;

  @NonNull
  public final ImageView ivLevelSilver;

  @NonNull
  public final LinearLayout llSideStats;

  @NonNull
  public final LinearLayout llSideTotalTime;

  @NonNull
  public final LinearLayout llSideWeekTime;

  @NonNull
  public final BLLinearLayout llTabBar;

  @NonNull
  public final RecyclerView rvSpecialCourses;

  /**
   * This field is declared as a ConstraintLayout, so the view found under sv_side_summary must be
   * one for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout svSideSummary;

  @NonNull
  public final BLTextView tvContinueLevelHint;

  @NonNull
  public final TextView tvDegreeFilter;

  @NonNull
  public final TextView tvMedalBronze;

  @NonNull
  public final TextView tvMedalGold;

  @NonNull
  public final TextView tvMedalSilver;

  @NonNull
  public final TextView tvMedalsTotalLabel;

  @NonNull
  public final TextView tvSideModuleTitle;

  @NonNull
  public final TextView tvStatExercises;

  @NonNull
  public final TextView tvStatTotalHours;

  @NonNull
  public final TextView tvStatWeeklyHours;

  @NonNull
  public final BLTextView tvTabCloze;

  @NonNull
  public final BLTextView tvTabReading;

  @NonNull
  public final BLTextView tvTabWriting;

  /**
   * Because the constructor is private, instances come only from bind, which passes each argument
   * only after checking it is non-null. The constructor stores the references as given and runs no
   * checks of its own.
   */
  private ActivitySpecialTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnContinueChallenge, @NonNull BLTextView btnPracticeRecord,
      @NonNull BLConstraintLayout clDegreeFilter, @NonNull ConstraintLayout clLevelBronze,
      @NonNull ConstraintLayout clLevelGold, @NonNull ConstraintLayout clLevelSilver,
      @NonNull BLConstraintLayout clSideSummary, @NonNull ConstraintLayout clTitle,
      @NonNull GradientRingProgressView flAccuracyRing, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgWhite, @NonNull ImageView ivBottom, @NonNull ImageView ivDashLine,
      @NonNull ImageView ivDegreeFilter, @NonNull ImageView ivLevelBronze,
      @NonNull ImageView ivLevelGold, @NonNull ImageView ivLevelSilver,
      @NonNull LinearLayout llSideStats, @NonNull LinearLayout llSideTotalTime,
      @NonNull LinearLayout llSideWeekTime, @NonNull BLLinearLayout llTabBar,
      @NonNull RecyclerView rvSpecialCourses, @NonNull ConstraintLayout svSideSummary,
      @NonNull BLTextView tvContinueLevelHint, @NonNull TextView tvDegreeFilter,
      @NonNull TextView tvMedalBronze, @NonNull TextView tvMedalGold, @NonNull TextView tvMedalSilver,
      @NonNull TextView tvMedalsTotalLabel, @NonNull TextView tvSideModuleTitle,
      @NonNull TextView tvStatExercises, @NonNull TextView tvStatTotalHours,
      @NonNull TextView tvStatWeeklyHours, @NonNull BLTextView tvTabCloze,
      @NonNull BLTextView tvTabReading, @NonNull BLTextView tvTabWriting) {
    this.rootView = rootView;
    this.btnContinueChallenge = btnContinueChallenge;
    this.btnPracticeRecord = btnPracticeRecord;
    this.clDegreeFilter = clDegreeFilter;
    this.clLevelBronze = clLevelBronze;
    this.clLevelGold = clLevelGold;
    this.clLevelSilver = clLevelSilver;
    this.clSideSummary = clSideSummary;
    this.clTitle = clTitle;
    this.flAccuracyRing = flAccuracyRing;
    this.ivBack = ivBack;
    this.ivBgWhite = ivBgWhite;
    this.ivBottom = ivBottom;
    this.ivDashLine = ivDashLine;
    this.ivDegreeFilter = ivDegreeFilter;
    this.ivLevelBronze = ivLevelBronze;
    this.ivLevelGold = ivLevelGold;
    this.ivLevelSilver = ivLevelSilver;
    this.llSideStats = llSideStats;
    this.llSideTotalTime = llSideTotalTime;
    this.llSideWeekTime = llSideWeekTime;
    this.llTabBar = llTabBar;
    this.rvSpecialCourses = rvSpecialCourses;
    this.svSideSummary = svSideSummary;
    this.tvContinueLevelHint = tvContinueLevelHint;
    this.tvDegreeFilter = tvDegreeFilter;
    this.tvMedalBronze = tvMedalBronze;
    this.tvMedalGold = tvMedalGold;
    this.tvMedalSilver = tvMedalSilver;
    this.tvMedalsTotalLabel = tvMedalsTotalLabel;
    this.tvSideModuleTitle = tvSideModuleTitle;
    this.tvStatExercises = tvStatExercises;
    this.tvStatTotalHours = tvStatTotalHours;
    this.tvStatWeeklyHours = tvStatWeeklyHours;
    this.tvTabCloze = tvTabCloze;
    this.tvTabReading = tvTabReading;
    this.tvTabWriting = tvTabWriting;
  }

  /**
   * Returns the same root instance that was handed to bind, with no copy made. For a binding built
   * through inflate, this is the freshly inflated layout root and not the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * parent, and the caller must place getRoot() into the hierarchy itself.
   */
  @NonNull
  public static ActivitySpecialTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is non-null, the inflater still uses it to
    // build layout params for the inflated root.
    View root = inflater.inflate(R.layout.activity_special_training, parent, false);
    // Attaching separately keeps root pointing at the inflated ConstraintLayout, which bind needs.
    // With attachToRoot true, the inflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still checks every required view, so a layout that lacks an id fails right here,
    // immediately after inflation.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all 36 ids, and it inflates
   * nothing itself. Lookups run in the order written. For example, if both iv_back and
   * tv_tab_writing are absent, the error names iv_back because its check comes first.
   */
  @NonNull
  public static ActivitySpecialTrainingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The labeled block lets each failed lookup jump to the error code after it with a single
    // break, which skips the constructor call.
    missingId: {
      id = R.id.btn_continue_challenge;
      // findChildViewById has a generic return type, so this assignment casts the result to
      // BLTextView. Each later lookup is cast the same way to its declared local type.
      BLTextView btnContinueChallenge = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueChallenge == null) {
        break missingId;
      }

      id = R.id.btn_practice_record;
      BLTextView btnPracticeRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnPracticeRecord == null) {
        break missingId;
      }

      id = R.id.clDegreeFilter;
      BLConstraintLayout clDegreeFilter = ViewBindings.findChildViewById(rootView, id);
      if (clDegreeFilter == null) {
        break missingId;
      }

      id = R.id.cl_level_bronze;
      ConstraintLayout clLevelBronze = ViewBindings.findChildViewById(rootView, id);
      if (clLevelBronze == null) {
        break missingId;
      }

      id = R.id.cl_level_gold;
      ConstraintLayout clLevelGold = ViewBindings.findChildViewById(rootView, id);
      if (clLevelGold == null) {
        break missingId;
      }

      id = R.id.cl_level_silver;
      ConstraintLayout clLevelSilver = ViewBindings.findChildViewById(rootView, id);
      if (clLevelSilver == null) {
        break missingId;
      }

      id = R.id.cl_side_summary;
      BLConstraintLayout clSideSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSideSummary == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_accuracy_ring;
      GradientRingProgressView flAccuracyRing = ViewBindings.findChildViewById(rootView, id);
      if (flAccuracyRing == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_white;
      ImageView ivBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBgWhite == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_dash_line;
      ImageView ivDashLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDashLine == null) {
        break missingId;
      }

      id = R.id.ivDegreeFilter;
      ImageView ivDegreeFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivDegreeFilter == null) {
        break missingId;
      }

      id = R.id.iv_level_bronze;
      ImageView ivLevelBronze = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBronze == null) {
        break missingId;
      }

      id = R.id.iv_level_gold;
      ImageView ivLevelGold = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelGold == null) {
        break missingId;
      }

      id = R.id.iv_level_silver;
      ImageView ivLevelSilver = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelSilver == null) {
        break missingId;
      }

      id = R.id.ll_side_stats;
      LinearLayout llSideStats = ViewBindings.findChildViewById(rootView, id);
      if (llSideStats == null) {
        break missingId;
      }

      id = R.id.ll_side_total_time;
      LinearLayout llSideTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (llSideTotalTime == null) {
        break missingId;
      }

      id = R.id.ll_side_week_time;
      LinearLayout llSideWeekTime = ViewBindings.findChildViewById(rootView, id);
      if (llSideWeekTime == null) {
        break missingId;
      }

      id = R.id.ll_tab_bar;
      BLLinearLayout llTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.rv_special_courses;
      // A RecyclerView is only found and stored here. This class sets no adapter or layout manager
      // on it.
      RecyclerView rvSpecialCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialCourses == null) {
        break missingId;
      }

      id = R.id.sv_side_summary;
      ConstraintLayout svSideSummary = ViewBindings.findChildViewById(rootView, id);
      if (svSideSummary == null) {
        break missingId;
      }

      id = R.id.tv_continue_level_hint;
      BLTextView tvContinueLevelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueLevelHint == null) {
        break missingId;
      }

      id = R.id.tvDegreeFilter;
      TextView tvDegreeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeFilter == null) {
        break missingId;
      }

      id = R.id.tv_medal_bronze;
      TextView tvMedalBronze = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalBronze == null) {
        break missingId;
      }

      id = R.id.tv_medal_gold;
      TextView tvMedalGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalGold == null) {
        break missingId;
      }

      id = R.id.tv_medal_silver;
      TextView tvMedalSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalSilver == null) {
        break missingId;
      }

      id = R.id.tv_medals_total_label;
      TextView tvMedalsTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalsTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_side_module_title;
      TextView tvSideModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSideModuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_stat_exercises;
      TextView tvStatExercises = ViewBindings.findChildViewById(rootView, id);
      if (tvStatExercises == null) {
        break missingId;
      }

      id = R.id.tv_stat_total_hours;
      TextView tvStatTotalHours = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTotalHours == null) {
        break missingId;
      }

      id = R.id.tv_stat_weekly_hours;
      TextView tvStatWeeklyHours = ViewBindings.findChildViewById(rootView, id);
      if (tvStatWeeklyHours == null) {
        break missingId;
      }

      id = R.id.tv_tab_cloze;
      BLTextView tvTabCloze = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCloze == null) {
        break missingId;
      }

      id = R.id.tv_tab_reading;
      BLTextView tvTabReading = ViewBindings.findChildViewById(rootView, id);
      if (tvTabReading == null) {
        break missingId;
      }

      id = R.id.tv_tab_writing;
      BLTextView tvTabWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWriting == null) {
        break missingId;
      }

      // Reached only when all 36 lookups return non-null. The cast of rootView to ConstraintLayout
      // is checked only at this point, so a root of another class throws ClassCastException even
      // after every child lookup has passed.
      return new ActivitySpecialTrainingBinding((ConstraintLayout) rootView, btnContinueChallenge,
          btnPracticeRecord, clDegreeFilter, clLevelBronze, clLevelGold, clLevelSilver, clSideSummary,
          clTitle, flAccuracyRing, ivBack, ivBgWhite, ivBottom, ivDashLine, ivDegreeFilter,
          ivLevelBronze, ivLevelGold, ivLevelSilver, llSideStats, llSideTotalTime, llSideWeekTime,
          llTabBar, rvSpecialCourses, svSideSummary, tvContinueLevelHint, tvDegreeFilter,
          tvMedalBronze, tvMedalGold, tvMedalSilver, tvMedalsTotalLabel, tvSideModuleTitle,
          tvStatExercises, tvStatTotalHours, tvStatWeeklyHours, tvTabCloze, tvTabReading,
          tvTabWriting);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into a package:type/entry name for the message, and throws Resources.NotFoundException
    // itself if the id is not in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that carries the resource name. For example, a layout
    // without tv_tab_cloze gets through the first 33 checks and then fails with a message ending
    // in id/tv_tab_cloze.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
