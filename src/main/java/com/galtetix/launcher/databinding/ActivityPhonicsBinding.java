/*
 * Gives typed, non-null fields for the views of the activity_phonics layout. Either inflate
 * overload builds the layout from R.layout.activity_phonics and hands its root to bind. bind looks
 * up each of the 27 required child views by id and, only when every one is found, passes them with
 * the root to the private constructor. The resulting object is immutable, and getRoot returns the
 * ConstraintLayout that holds every bound view. A layout lacking any required id makes bind throw
 * rather than return a partial binding.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class ActivityPhonicsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to ConstraintLayout, so
   * the layout's top element must be one or that cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once from a lookup that bind has already checked for null,
   * so callers can use them without null checks for the whole life of the binding.
   */
  @NonNull
  public final BLConstraintLayout clDoneProgress;

  @NonNull
  public final ConstraintLayout clOverview;

  @NonNull
  public final BLConstraintLayout clStudyTipsTitle;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final BLConstraintLayout clTotalCourseCount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCountTitle;

  @NonNull
  public final ImageView ivProgressTitle;

  @NonNull
  public final ImageView ivStartStudyTitleTips;

  @NonNull
  public final ImageView ivStudyTipsBook;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final BLView progressBg;

  /**
   * Declared as plain View, so a view of any class carrying the progress_center_mark id satisfies
   * this lookup.
   */
  @NonNull
  public final View progressCenterMark;

  @NonNull
  public final BLView progressDot;

  @NonNull
  public final BLView progressFg;

  @NonNull
  public final ConstraintLayout progressTrackWrap;

  @NonNull
  public final RecyclerView rvPhonicsCourses;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvCountUnit;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvMainBannerTitle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvProgressUnit;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Its id is R.id.tvVideoCollect in camelCase, unlike the snake_case ids behind the other fields
   * here, so renaming it in the layout means changing that constant in bind as well.
   */
  @NonNull
  public final BLTextView tvVideoCollect;

  /**
   * Private so that bind is the only way to build a binding, which is what guarantees that no
   * argument is null; the body only stores the references.
   */
  private ActivityPhonicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clDoneProgress, @NonNull ConstraintLayout clOverview,
      @NonNull BLConstraintLayout clStudyTipsTitle, @NonNull ConstraintLayout clTitle,
      @NonNull BLConstraintLayout clTotalCourseCount, @NonNull ImageView ivBack,
      @NonNull ImageView ivCountTitle, @NonNull ImageView ivProgressTitle,
      @NonNull ImageView ivStartStudyTitleTips, @NonNull ImageView ivStudyTipsBook,
      @NonNull ImageView ivTitleBg, @NonNull BLView progressBg,
      @NonNull View progressCenterMark, @NonNull BLView progressDot, @NonNull BLView progressFg,
      @NonNull ConstraintLayout progressTrackWrap, @NonNull RecyclerView rvPhonicsCourses,
      @NonNull TextView tvCountTitle, @NonNull TextView tvCountUnit, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvMainBannerTitle, @NonNull TextView tvPageTitle,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressTitle,
      @NonNull TextView tvProgressUnit, @NonNull TextView tvTotalCount,
      @NonNull BLTextView tvVideoCollect) {
    this.rootView = rootView;
    this.clDoneProgress = clDoneProgress;
    this.clOverview = clOverview;
    this.clStudyTipsTitle = clStudyTipsTitle;
    this.clTitle = clTitle;
    this.clTotalCourseCount = clTotalCourseCount;
    this.ivBack = ivBack;
    this.ivCountTitle = ivCountTitle;
    this.ivProgressTitle = ivProgressTitle;
    this.ivStartStudyTitleTips = ivStartStudyTitleTips;
    this.ivStudyTipsBook = ivStudyTipsBook;
    this.ivTitleBg = ivTitleBg;
    this.progressBg = progressBg;
    this.progressCenterMark = progressCenterMark;
    this.progressDot = progressDot;
    this.progressFg = progressFg;
    this.progressTrackWrap = progressTrackWrap;
    this.rvPhonicsCourses = rvPhonicsCourses;
    this.tvCountTitle = tvCountTitle;
    this.tvCountUnit = tvCountUnit;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMainBannerTitle = tvMainBannerTitle;
    this.tvPageTitle = tvPageTitle;
    this.tvProgress = tvProgress;
    this.tvProgressTitle = tvProgressTitle;
    this.tvProgressUnit = tvProgressUnit;
    this.tvTotalCount = tvTotalCount;
    this.tvVideoCollect = tvVideoCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phonics, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params generated during
      // inflation.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhonicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_done_progress;
      // findChildViewById searches below rootView rather than rootView itself, and its result is
      // cast to the declared type. A view with this id but of another class therefore fails with
      // ClassCastException here rather than producing a null.
      BLConstraintLayout clDoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (clDoneProgress == null) {
        break missingId;
      }

      id = R.id.cl_overview;
      ConstraintLayout clOverview = ViewBindings.findChildViewById(rootView, id);
      if (clOverview == null) {
        break missingId;
      }

      id = R.id.cl_study_tips_title;
      BLConstraintLayout clStudyTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (clStudyTipsTitle == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_total_course_count;
      BLConstraintLayout clTotalCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (clTotalCourseCount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_count_title;
      ImageView ivCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCountTitle == null) {
        break missingId;
      }

      id = R.id.iv_progress_title;
      ImageView ivProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressTitle == null) {
        break missingId;
      }

      id = R.id.iv_start_study_title_tips;
      ImageView ivStartStudyTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStudyTitleTips == null) {
        break missingId;
      }

      id = R.id.iv_study_tips_book;
      ImageView ivStudyTipsBook = ViewBindings.findChildViewById(rootView, id);
      if (ivStudyTipsBook == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      BLView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progress_center_mark;
      View progressCenterMark = ViewBindings.findChildViewById(rootView, id);
      if (progressCenterMark == null) {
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

      id = R.id.progress_track_wrap;
      ConstraintLayout progressTrackWrap = ViewBindings.findChildViewById(rootView, id);
      if (progressTrackWrap == null) {
        break missingId;
      }

      id = R.id.rv_phonics_courses;
      RecyclerView rvPhonicsCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvPhonicsCourses == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_count_unit;
      TextView tvCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_banner_title;
      TextView tvMainBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_unit;
      TextView tvProgressUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvVideoCollect;
      BLTextView tvVideoCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCollect == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views; this cast is the only type check made on
      // rootView itself.
      return new ActivityPhonicsBinding((ConstraintLayout) rootView, clDoneProgress, clOverview,
          clStudyTipsTitle, clTitle, clTotalCourseCount, ivBack, ivCountTitle, ivProgressTitle,
          ivStartStudyTitleTips, ivStudyTipsBook, ivTitleBg, progressBg, progressCenterMark,
          progressDot, progressFg, progressTrackWrap, rvPhonicsCourses, tvCountTitle, tvCountUnit,
          tvLeftTitle, tvMainBannerTitle, tvPageTitle, tvProgress, tvProgressTitle, tvProgressUnit,
          tvTotalCount, tvVideoCollect);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the id, for instance ending in id/tv_total_count when that view is absent. It throws
    // Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception stops construction outright, so a caller never receives a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
