/*
 * Binds an item_sync_video_list row: a thumbnail, a teacher block with a name, a video title, a
 * status block with its text, a like icon with its count, and a task icon, all under a
 * BLConstraintLayout root. inflate creates the tree and passes it to bind. bind checks nine
 * children by id in declaration order and constructs only when every one is present. No field
 * aliases the root, so each public field is a distinct descendant.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ItemSyncVideoListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivGiveLike;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final BLLinearLayout llTeacher;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvVideoName;

  private ItemSyncVideoListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivGiveLike, @NonNull ImageView ivTask, @NonNull ShapeableImageView ivThumb,
      @NonNull LinearLayout llStatus, @NonNull BLLinearLayout llTeacher,
      @NonNull TextView tvLikeNum, @NonNull TextView tvStatus, @NonNull TextView tvTeacherName,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivGiveLike = ivGiveLike;
    this.ivTask = ivTask;
    this.ivThumb = ivThumb;
    this.llStatus = llStatus;
    this.llTeacher = llTeacher;
    this.tvLikeNum = tvLikeNum;
    this.tvStatus = tvStatus;
    this.tvTeacherName = tvTeacherName;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the row root; when attachToParent is true the
    // root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sync_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_give_like;
      // The lookup is generic, so the type check happens at this assignment: a view of the wrong
      // class throws ClassCastException instead of coming back null.
      ImageView ivGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveLike == null) {
        break missingId;
      }

      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llTeacher;
      BLLinearLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      // The constant is R.id.tv_likeNum while the field is tvLikeNum; renaming the id in the
      // layout changes the constant this line needs.
      id = R.id.tv_likeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the four TextViews share a type,
      // so swapping any of them compiles but shows text in the wrong view.
      return new ItemSyncVideoListBinding((BLConstraintLayout) rootView, ivGiveLike, ivTask,
          ivThumb, llStatus, llTeacher, tvLikeNum, tvStatus, tvTeacherName, tvVideoName);
    }
    // Example: with tvStatus absent, the seven lookups before it succeed, id holds R.id.tvStatus,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
