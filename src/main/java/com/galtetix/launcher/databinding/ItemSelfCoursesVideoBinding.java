/*
 * Inflates or wraps the item_self_courses_video layout and holds typed references to its six child
 * views, with a ConstraintLayout as root. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order and throws on the first one not found. A returned instance
 * therefore never holds a null view, and it keeps no state beyond these references.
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
import com.galtetix.launcher.R;

public final class ItemSelfCoursesVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelCheck;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so every instance comes from bind, after all six lookups have succeeded and the root
   * cast has passed.
   */
  private ItemSelfCoursesVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelCheck, @NonNull ImageView ivLike, @NonNull ShapeableImageView ivThumb,
      @NonNull TextView tvLikeNum, @NonNull TextView tvStatus, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivDelCheck = ivDelCheck;
    this.ivLike = ivLike;
    this.ivThumb = ivThumb;
    this.tvLikeNum = tvLikeNum;
    this.tvStatus = tvStatus;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfCoursesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfCoursesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes. Attaching is done by hand below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_self_courses_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfCoursesVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. If
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.ivDelCheck;
      ImageView ivDelCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDelCheck == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all six children were found.
      return new ItemSelfCoursesVideoBinding((ConstraintLayout) rootView, ivDelCheck, ivLike,
          ivThumb, tvLikeNum, tvStatus, tvVideoName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // thumbnail yields a message ending in ":id/ivThumb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
