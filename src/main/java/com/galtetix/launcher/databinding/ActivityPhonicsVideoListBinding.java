/*
 * Gives typed, non-null fields for the 21 required views of the activity_phonics_video_list
 * layout. The inflate overloads build R.layout.activity_phonics_video_list and pass its root to
 * bind. bind resolves each id under that root and, only if all are present, calls the private
 * constructor. getRoot hands back that same root ConstraintLayout.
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
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class ActivityPhonicsVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clBanner;

  @NonNull
  public final BLConstraintLayout clCompletedBadge;

  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCourseIcon;

  @NonNull
  public final ImageView ivProgressThumb;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvCompletedCount;

  @NonNull
  public final TextView tvCompletedLabel;

  @NonNull
  public final TextView tvCompletedTotal;

  /**
   * tvEmpty, tvError and tvLoading are all required, so the layout must declare each of them even
   * when only one is meant to show. A view set to GONE is still found by findViewById and
   * satisfies the check.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvProgressLabel;

  @NonNull
  public final TextView tvProgressUnit;

  @NonNull
  public final TextView tvProgressValue;

  @NonNull
  public final BLView viewProgressFill;

  @NonNull
  public final BLView viewProgressTrack;

  /**
   * Reachable only from bind, after every argument has been checked for null; it assigns each
   * reference once.
   */
  private ActivityPhonicsVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clBanner, @NonNull BLConstraintLayout clCompletedBadge,
      @NonNull BLConstraintLayout clContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivCourseIcon, @NonNull ImageView ivProgressThumb,
      @NonNull RecyclerView rvVideos, @NonNull TextView tvBannerDesc,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvCompletedCount,
      @NonNull TextView tvCompletedLabel, @NonNull TextView tvCompletedTotal,
      @NonNull TextView tvEmpty, @NonNull TextView tvError, @NonNull TextView tvLoading,
      @NonNull TextView tvPageTitle, @NonNull TextView tvProgressLabel,
      @NonNull TextView tvProgressUnit, @NonNull TextView tvProgressValue,
      @NonNull BLView viewProgressFill, @NonNull BLView viewProgressTrack) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clCompletedBadge = clCompletedBadge;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivCourseIcon = ivCourseIcon;
    this.ivProgressThumb = ivProgressThumb;
    this.rvVideos = rvVideos;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
    this.tvCompletedCount = tvCompletedCount;
    this.tvCompletedLabel = tvCompletedLabel;
    this.tvCompletedTotal = tvCompletedTotal;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
    this.tvPageTitle = tvPageTitle;
    this.tvProgressLabel = tvProgressLabel;
    this.tvProgressUnit = tvProgressUnit;
    this.tvProgressValue = tvProgressValue;
    this.viewProgressFill = viewProgressFill;
    this.viewProgressTrack = viewProgressTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; the child fields all sit somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityPhonicsVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonicsVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phonics_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhonicsVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_banner;
      // findChildViewById looks only at descendants of rootView, and the result is cast to
      // BLConstraintLayout; a matching id on a view of another class raises ClassCastException
      // rather than a null.
      BLConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_completed_badge;
      BLConstraintLayout clCompletedBadge = ViewBindings.findChildViewById(rootView, id);
      if (clCompletedBadge == null) {
        break missingId;
      }

      id = R.id.cl_content;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_course_icon;
      ImageView ivCourseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseIcon == null) {
        break missingId;
      }

      id = R.id.iv_progress_thumb;
      ImageView ivProgressThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressThumb == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_banner_desc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_completed_count;
      TextView tvCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedCount == null) {
        break missingId;
      }

      id = R.id.tv_completed_label;
      TextView tvCompletedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedLabel == null) {
        break missingId;
      }

      id = R.id.tv_completed_total;
      TextView tvCompletedTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTotal == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_label;
      TextView tvProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLabel == null) {
        break missingId;
      }

      id = R.id.tv_progress_unit;
      TextView tvProgressUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressUnit == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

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

      // Only reached when no lookup returned null, so every constructor argument is non-null.
      return new ActivityPhonicsVideoListBinding((ConstraintLayout) rootView, clBanner,
          clCompletedBadge, clContent, ivBack, ivCourseIcon, ivProgressThumb, rvVideos,
          tvBannerDesc, tvBannerTitle, tvCompletedCount, tvCompletedLabel, tvCompletedTotal,
          tvEmpty, tvError, tvLoading, tvPageTitle, tvProgressLabel, tvProgressUnit,
          tvProgressValue, viewProgressFill, viewProgressTrack);
    }
    // Converts the id into its package:type/entry resource name for the message; an id unknown to
    // rootView's resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
