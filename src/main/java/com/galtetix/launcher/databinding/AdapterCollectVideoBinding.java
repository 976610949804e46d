/*
 * Binds the adapter_collect_video layout, whose ConstraintLayout root holds nine required
 * children: a nested ConstraintLayout, two ShapeableImageViews, two ImageViews, a BLLinearLayout
 * and three TextViews. inflate creates the tree and hands it to bind, which looks up each child by
 * id in field order. bind either builds the instance with all of them or throws a
 * NullPointerException naming the first id not found. Every field is final and set only in the
 * private constructor, so holders of a binding can rely on each reference being non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class AdapterCollectVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child ConstraintLayout with id cl_video, distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * Looked up separately by iv_cover_transparent; it is a different view from ivCover.
   */
  @NonNull
  public final ShapeableImageView ivCoverTransparent;

  @NonNull
  public final ImageView ivDelCheck;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final BLLinearLayout llExam;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoSubject;

  /**
   * Private, so the only way to get an instance is through bind, which has found every argument
   * first.
   */
  private AdapterCollectVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivCoverTransparent, @NonNull ImageView ivDelCheck,
      @NonNull ImageView ivVideoPlay, @NonNull BLLinearLayout llExam, @NonNull TextView tvExamName,
      @NonNull TextView tvVideoName, @NonNull TextView tvVideoSubject) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.ivCover = ivCover;
    this.ivCoverTransparent = ivCoverTransparent;
    this.ivDelCheck = ivDelCheck;
    this.ivVideoPlay = ivVideoPlay;
    this.llExam = llExam;
    this.tvExamName = tvExamName;
    this.tvVideoName = tvVideoName;
    this.tvVideoSubject = tvVideoSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCollectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCollectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params suited to that
    // parent; attaching happens on the next line only on request.
    View root = inflater.inflate(R.layout.adapter_collect_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCollectVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups follow field order from cl_video to tv_video_subject, and that order decides which
      // id is reported when several are missing.
      id = R.id.cl_video;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_transparent;
      ShapeableImageView ivCoverTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverTransparent == null) {
        break missingId;
      }

      id = R.id.iv_del_check;
      ImageView ivDelCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDelCheck == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_exam;
      BLLinearLayout llExam = ViewBindings.findChildViewById(rootView, id);
      if (llExam == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_subject;
      TextView tvVideoSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubject == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups, so a ClassCastException here means every
      // child was found but the root is not a ConstraintLayout.
      return new AdapterCollectVideoBinding((ConstraintLayout) rootView, clVideo, ivCover,
          ivCoverTransparent, ivDelCheck, ivVideoPlay, llExam, tvExamName, tvVideoName,
          tvVideoSubject);
    }
    // If ll_exam and tv_video_name are both missing, the lookups from cl_video through
    // iv_video_play succeed, id becomes R.id.ll_exam, the block is left, and only ll_exam is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
