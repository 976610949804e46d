/*
 * Gives typed access to the views of the activity_video_resources layout: a PlayerView with a
 * SeekBar, time and title text views, and image and layout controls around it. inflate builds the
 * tree and passes its root to bind, or callers pass an existing tree to bind themselves. bind
 * resolves each required id in order and creates the binding only when all are present. The root
 * ConstraintLayout is both what getRoot returns and the clVideoRoot field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityVideoResourcesBinding implements ViewBinding {
  /**
   * Same object as clVideoRoot, exposed through getRoot as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clVideoBottom;

  /**
   * Filled by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clVideoRoot;

  @NonNull
  public final BLConstraintLayout clVideoTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar sbVideoProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoPlaytime;

  @NonNull
  public final BLTextView tvVideoSpeed;

  @NonNull
  public final TextView tvVideoTimeLine;

  @NonNull
  public final TextView tvVideoTotaltime;

  /**
   * Private, so bind is the only way to create a binding, and bind reaches it only with every view
   * found.
   */
  private ActivityVideoResourcesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clVideoBottom, @NonNull ConstraintLayout clVideoRoot,
      @NonNull BLConstraintLayout clVideoTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivVideoPlay, @NonNull LinearLayout llFinish, @NonNull PlayerView playerView,
      @NonNull SeekBar sbVideoProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoPlaytime, @NonNull BLTextView tvVideoSpeed,
      @NonNull TextView tvVideoTimeLine, @NonNull TextView tvVideoTotaltime) {
    this.rootView = rootView;
    this.clVideoBottom = clVideoBottom;
    this.clVideoRoot = clVideoRoot;
    this.clVideoTitle = clVideoTitle;
    this.ivBack = ivBack;
    this.ivVideoPlay = ivVideoPlay;
    this.llFinish = llFinish;
    this.playerView = playerView;
    this.sbVideoProgress = sbVideoProgress;
    this.tvTitle = tvTitle;
    this.tvVideoPlaytime = tvVideoPlaytime;
    this.tvVideoSpeed = tvVideoSpeed;
    this.tvVideoTimeLine = tvVideoTimeLine;
    this.tvVideoTotaltime = tvVideoTotaltime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params for the root, so its layout_ attributes stay unapplied until
   * it is placed in a container.
   */
  @NonNull
  public static ActivityVideoResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself rather than the parent, and the parent still
    // shapes its layout params. Calling with attachToParent true and a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_video_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoResourcesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_video_bottom;
      // A root that is not a ViewGroup has no children to search, so the lookup returns null and
      // bind reports cl_video_bottom as missing.
      BLConstraintLayout clVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (clVideoBottom == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here. This happens only once
      // cl_video_bottom has been found, since that lookup runs first.
      ConstraintLayout clVideoRoot = (ConstraintLayout) rootView;

      id = R.id.cl_video_title;
      BLConstraintLayout clVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (clVideoTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The type comes from the variable, so an unrelated view class under player_view fails with
      // ClassCastException rather than the missing-view error.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.sb_video_progress;
      SeekBar sbVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbVideoProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_playtime;
      TextView tvVideoPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlaytime == null) {
        break missingId;
      }

      id = R.id.tv_video_speed;
      BLTextView tvVideoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_time_line;
      TextView tvVideoTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTimeLine == null) {
        break missingId;
      }

      id = R.id.tv_video_totaltime;
      TextView tvVideoTotaltime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTotaltime == null) {
        break missingId;
      }

      // The same root fills both rootView and clVideoRoot.
      return new ActivityVideoResourcesBinding((ConstraintLayout) rootView, clVideoBottom,
          clVideoRoot, clVideoTitle, ivBack, ivVideoPlay, llFinish, playerView, sbVideoProgress,
          tvTitle, tvVideoPlaytime, tvVideoSpeed, tvVideoTimeLine, tvVideoTotaltime);
    }
    // The error names only the first missing view in check order, as "package:id/name", for
    // example "com.galtetix.launcher:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
