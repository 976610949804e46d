/*
 * Gives typed access to the views of the activity_video_play layout, a screen built around a
 * PlayerView with a SeekBar, a Lottie animation and several image and text views. Either inflate
 * overload builds the tree and hands its root to bind. Callers that already hold an inflated tree
 * can call bind directly. bind looks up each required child by id in a fixed order and builds the
 * binding only if every lookup succeeds. The root is stored twice, as the private rootView
 * returned by getRoot and as clVideoRoot, so both refer to one ConstraintLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Same instance as clVideoRoot. It is kept private and reached through getRoot so the class
   * meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clVideoBottom;

  /**
   * Not found by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout clVideoRoot;

  @NonNull
  public final BLConstraintLayout clVideoTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOverview;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final BLLinearLayout llOverview;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar sbVideoProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvVideoCatalogue;

  @NonNull
  public final TextView tvVideoPlaytime;

  @NonNull
  public final BLTextView tvVideoSpeed;

  @NonNull
  public final TextView tvVideoTimeLine;

  @NonNull
  public final TextView tvVideoTotaltime;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup returned a
   * view, which is what keeps the NonNull annotations true.
   */
  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clVideoBottom, @NonNull ConstraintLayout clVideoRoot,
      @NonNull BLConstraintLayout clVideoTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull ImageView ivLike, @NonNull ImageView ivOverview,
      @NonNull ImageView ivVideoPlay, @NonNull LinearLayout llFinish,
      @NonNull BLLinearLayout llOverview, @NonNull LottieAnimationView lottieLoading,
      @NonNull PlayerView playerView, @NonNull SeekBar sbVideoProgress, @NonNull TextView tvTitle,
      @NonNull BLTextView tvVideoCatalogue, @NonNull TextView tvVideoPlaytime,
      @NonNull BLTextView tvVideoSpeed, @NonNull TextView tvVideoTimeLine,
      @NonNull TextView tvVideoTotaltime) {
    this.rootView = rootView;
    this.clVideoBottom = clVideoBottom;
    this.clVideoRoot = clVideoRoot;
    this.clVideoTitle = clVideoTitle;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivOverview = ivOverview;
    this.ivVideoPlay = ivVideoPlay;
    this.llFinish = llFinish;
    this.llOverview = llOverview;
    this.lottieLoading = lottieLoading;
    this.playerView = playerView;
    this.sbVideoProgress = sbVideoProgress;
    this.tvTitle = tvTitle;
    this.tvVideoCatalogue = tvVideoCatalogue;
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
   * With a null parent, LayoutInflater cannot build layout params for the root, so the root's
   * layout_ attributes from the XML are ignored until something gives it new params.
   */
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, while a non-null
    // parent still supplies layout params. Attaching is done by hand afterwards, so attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_video_bottom;
      // findChildViewById searches only below the root, so an id carried by the root itself is not
      // found. A root that is not a ViewGroup yields null here and fails as a missing
      // cl_video_bottom.
      BLConstraintLayout clVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (clVideoBottom == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws ClassCastException. It runs after
      // the cl_video_bottom lookup, so a tree that lacks that view and has another root type
      // reports the missing view, not the bad cast.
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

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivOverview;
      ImageView ivOverview = ViewBindings.findChildViewById(rootView, id);
      if (ivOverview == null) {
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

      id = R.id.llOverview;
      BLLinearLayout llOverview = ViewBindings.findChildViewById(rootView, id);
      if (llOverview == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      // The view's type is inferred from the variable, so a view under this id of an unrelated
      // class throws ClassCastException here instead of being reported as missing.
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.player_view;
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

      id = R.id.tv_video_catalogue;
      BLTextView tvVideoCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCatalogue == null) {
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

      // The root goes in twice, as rootView and as clVideoRoot, so getRoot() == clVideoRoot holds
      // for every binding made here.
      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, clVideoBottom, clVideoRoot,
          clVideoTitle, ivBack, ivCollect, ivLike, ivOverview, ivVideoPlay, llFinish, llOverview,
          lottieLoading, playerView, sbVideoProgress, tvTitle, tvVideoCatalogue, tvVideoPlaytime,
          tvVideoSpeed, tvVideoTimeLine, tvVideoTotaltime);
    }
    // Reports only the first gap in the order checked above. Views after it are never looked up.
    // The name has the full "package:type/entry" form, for example
    // "com.galtetix.launcher:id/iv_like".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
