/*
 * Gives typed access to the item_teacher_point_details layout: a ConstraintLayout root, two video
 * blocks with their images, names, statuses and like counts, and an embedded empty-video layout.
 * Either inflate overload builds the tree and calls bind. bind performs twenty-three id lookups in
 * a fixed order, wraps one found view in a nested LayoutTeacherVideoEmptyBinding, and casts the
 * root into rlRoot partway through. Any failed lookup throws a NullPointerException naming that
 * id. When bind succeeds, the private constructor receives all twenty-four views and the nested
 * binding, so no field is ever null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

/**
 * The constructor is private, so instances are made only by bind, and every reference is final
 * once assigned.
 */
public final class ItemTeacherPointDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo1;

  @NonNull
  public final ConstraintLayout clVideo2;

  /**
   * This field holds a nested binding rather than a view. The embedded layout's own views are
   * reached through it, and its root is the view found under empty_video2.
   */
  @NonNull
  public final LayoutTeacherVideoEmptyBinding emptyVideo2;

  @NonNull
  public final ImageView ivGiveLike;

  @NonNull
  public final ImageView ivGiveLike1;

  @NonNull
  public final ImageView ivTask1;

  @NonNull
  public final ImageView ivTask2;

  @NonNull
  public final ShapeableImageView ivVideo1;

  @NonNull
  public final ImageView ivVideo1Play;

  @NonNull
  public final ShapeableImageView ivVideo2;

  @NonNull
  public final ImageView ivVideo2Like;

  @NonNull
  public final ImageView ivVideo2Play;

  @NonNull
  public final ImageView ivVideoExample;

  /**
   * Group is a View subclass, so it is found by the same child lookup as the other views and must
   * be present in the tree.
   */
  @NonNull
  public final Group lianPingGroup;

  /**
   * This is the same object as rootView, because bind casts the root into it rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvExamVideoName;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeNum1;

  @NonNull
  public final TextView tvVideo1Name;

  @NonNull
  public final BLTextView tvVideo1Status;

  @NonNull
  public final TextView tvVideo2LikeNum;

  @NonNull
  public final TextView tvVideo2Name;

  @NonNull
  public final BLTextView tvVideo2Status;

  @NonNull
  public final BLView viewTransparent2;

  /**
   * Parameters are positional and many share a type (ImageView, TextView, BLTextView), so swapping
   * two arguments in bind would still compile but wire the wrong views into the fields.
   */
  private ItemTeacherPointDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo1, @NonNull ConstraintLayout clVideo2,
      @NonNull LayoutTeacherVideoEmptyBinding emptyVideo2, @NonNull ImageView ivGiveLike,
      @NonNull ImageView ivGiveLike1, @NonNull ImageView ivTask1, @NonNull ImageView ivTask2,
      @NonNull ShapeableImageView ivVideo1, @NonNull ImageView ivVideo1Play,
      @NonNull ShapeableImageView ivVideo2, @NonNull ImageView ivVideo2Like,
      @NonNull ImageView ivVideo2Play, @NonNull ImageView ivVideoExample,
      @NonNull Group lianPingGroup, @NonNull ConstraintLayout rlRoot,
      @NonNull TextView tvExamVideoName, @NonNull TextView tvLikeNum,
      @NonNull TextView tvLikeNum1, @NonNull TextView tvVideo1Name,
      @NonNull BLTextView tvVideo1Status, @NonNull TextView tvVideo2LikeNum,
      @NonNull TextView tvVideo2Name, @NonNull BLTextView tvVideo2Status,
      @NonNull BLView viewTransparent2) {
    this.rootView = rootView;
    this.clVideo1 = clVideo1;
    this.clVideo2 = clVideo2;
    this.emptyVideo2 = emptyVideo2;
    this.ivGiveLike = ivGiveLike;
    this.ivGiveLike1 = ivGiveLike1;
    this.ivTask1 = ivTask1;
    this.ivTask2 = ivTask2;
    this.ivVideo1 = ivVideo1;
    this.ivVideo1Play = ivVideo1Play;
    this.ivVideo2 = ivVideo2;
    this.ivVideo2Like = ivVideo2Like;
    this.ivVideo2Play = ivVideo2Play;
    this.ivVideoExample = ivVideoExample;
    this.lianPingGroup = lianPingGroup;
    this.rlRoot = rlRoot;
    this.tvExamVideoName = tvExamVideoName;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNum1 = tvLikeNum1;
    this.tvVideo1Name = tvVideo1Name;
    this.tvVideo1Status = tvVideo1Status;
    this.tvVideo2LikeNum = tvVideo2LikeNum;
    this.tvVideo2Name = tvVideo2Name;
    this.tvVideo2Status = tvVideo2Status;
    this.viewTransparent2 = viewTransparent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the item root; attaching is then done
    // by hand only when asked.
    View root = inflater.inflate(R.layout.item_teacher_point_details, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherPointDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each lookup sets id before it searches, and the first null breaks out. For example, if both
    // iv_video2 and tv_video2_name are absent, iv_video2 comes earlier in the sequence and is the
    // one reported.
    missingId: {
      id = R.id.cl_video1;
      ConstraintLayout clVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (clVideo1 == null) {
        break missingId;
      }

      id = R.id.cl_video2;
      ConstraintLayout clVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (clVideo2 == null) {
        break missingId;
      }

      id = R.id.empty_video2;
      // This view is looked up as a plain View because it only serves as the root for the nested
      // binding built next.
      View emptyVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyVideo2 == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup. Anything it throws leaves this method
      // directly, not through the label, and the ids after it are never checked.
      LayoutTeacherVideoEmptyBinding binding_emptyVideo2 = LayoutTeacherVideoEmptyBinding.bind(emptyVideo2);

      id = R.id.iv_give_like;
      ImageView ivGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveLike == null) {
        break missingId;
      }

      id = R.id.iv_give_like1;
      ImageView ivGiveLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveLike1 == null) {
        break missingId;
      }

      id = R.id.ivTask1;
      ImageView ivTask1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTask1 == null) {
        break missingId;
      }

      id = R.id.ivTask2;
      ImageView ivTask2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTask2 == null) {
        break missingId;
      }

      id = R.id.iv_video1;
      ShapeableImageView ivVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo1 == null) {
        break missingId;
      }

      id = R.id.iv_video1_play;
      ImageView ivVideo1Play = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo1Play == null) {
        break missingId;
      }

      id = R.id.iv_video2;
      ShapeableImageView ivVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo2 == null) {
        break missingId;
      }

      id = R.id.iv_video2_like;
      ImageView ivVideo2Like = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo2Like == null) {
        break missingId;
      }

      id = R.id.iv_video2_play;
      ImageView ivVideo2Play = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo2Play == null) {
        break missingId;
      }

      id = R.id.iv_video_example;
      ImageView ivVideoExample = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoExample == null) {
        break missingId;
      }

      id = R.id.lianPingGroup;
      Group lianPingGroup = ViewBindings.findChildViewById(rootView, id);
      if (lianPingGroup == null) {
        break missingId;
      }

      // The cast comes after fourteen successful lookups and the nested bind. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here only if none of those earlier
      // views is missing.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tvExamVideoName;
      TextView tvExamVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamVideoName == null) {
        break missingId;
      }

      id = R.id.tv_likeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_likeNum1;
      TextView tvLikeNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum1 == null) {
        break missingId;
      }

      id = R.id.tv_video1_name;
      TextView tvVideo1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo1Name == null) {
        break missingId;
      }

      id = R.id.tv_video1_status;
      BLTextView tvVideo1Status = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo1Status == null) {
        break missingId;
      }

      id = R.id.tv_video2_like_num;
      TextView tvVideo2LikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo2LikeNum == null) {
        break missingId;
      }

      id = R.id.tv_video2_name;
      TextView tvVideo2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo2Name == null) {
        break missingId;
      }

      id = R.id.tv_video2_status;
      BLTextView tvVideo2Status = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo2Status == null) {
        break missingId;
      }

      id = R.id.view_transparent2;
      BLView viewTransparent2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent2 == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in rlRoot.
      return new ItemTeacherPointDetailsBinding((ConstraintLayout) rootView, clVideo1, clVideo2,
          binding_emptyVideo2, ivGiveLike, ivGiveLike1, ivTask1, ivTask2, ivVideo1, ivVideo1Play,
          ivVideo2, ivVideo2Like, ivVideo2Play, ivVideoExample, lianPingGroup, rlRoot,
          tvExamVideoName, tvLikeNum, tvLikeNum1, tvVideo1Name, tvVideo1Status,
          tvVideo2LikeNum, tvVideo2Name, tvVideo2Status, viewTransparent2);
    }
    // Only a break reaches this line, with id still holding the lookup that failed;
    // getResourceName turns it into the text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
