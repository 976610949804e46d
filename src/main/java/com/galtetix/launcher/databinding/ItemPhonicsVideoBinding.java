/*
 * Binds the item_phonics_video layout to typed references for eight child views and its
 * ConstraintLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * searches for each id in turn and either returns a new holder or throws naming the first view it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class ItemPhonicsVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the bound view to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final ImageView ivStatusBadge;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final BLView viewThumbMask;

  private ItemPhonicsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCover, @NonNull ImageView ivStatusBadge,
      @NonNull ShapeableImageView ivThumb, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llLock, @NonNull TextView tvLikeCount, @NonNull TextView tvVideoTitle,
      @NonNull BLView viewThumbMask) {
    this.rootView = rootView;
    this.clCover = clCover;
    this.ivStatusBadge = ivStatusBadge;
    this.ivThumb = ivThumb;
    this.llLike = llLike;
    this.llLock = llLock;
    this.tvLikeCount = tvLikeCount;
    this.tvVideoTitle = tvVideoTitle;
    this.viewThumbMask = viewThumbMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonicsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonicsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off here so the inflater returns the layout root; attaching, when asked
    // for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_phonics_video, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonicsVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search the view's id goes into id, so leaving the block by break keeps the id of
    // the first view that was not found.
    missingId: {
      // clCover is looked up as a child, so it is a separate view from the ConstraintLayout root.
      id = R.id.clCover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.iv_status_badge;
      ImageView ivStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBadge == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_thumb_mask;
      BLView viewThumbMask = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbMask == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast fails with ClassCastException for a
      // non-ConstraintLayout root.
      return new ItemPhonicsVideoBinding((ConstraintLayout) rootView, clCover, ivStatusBadge,
          ivThumb, llLike, llLock, tvLikeCount, tvVideoTitle, viewThumbMask);
    }
    // Resolves the stored id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
