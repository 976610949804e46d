/*
 * Binds the item_home_work_pic layout, whose root is a CardView, and exposes its two ImageViews.
 * inflate hands the inflated root to bind, which requires both images to be present before it
 * builds the binding.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemHomeWorkPicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDelPic;

  @NonNull
  public final ImageView ivHomeWorkPic;

  private ItemHomeWorkPicBinding(@NonNull CardView rootView, @NonNull ImageView ivDelPic,
      @NonNull ImageView ivHomeWorkPic) {
    this.rootView = rootView;
    this.ivDelPic = ivDelPic;
    this.ivHomeWorkPic = ivHomeWorkPic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root only when attachToParent is
   * true, which needs a non-null parent. The returned binding always wraps the inflated card,
   * never the parent.
   */
  @NonNull
  public static ItemHomeWorkPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // iv_del_pic is searched first, so when both images are missing, the error names iv_del_pic.
    missingId: {
      id = R.id.iv_del_pic;
      ImageView ivDelPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPic == null) {
        break missingId;
      }

      id = R.id.iv_home_work_pic;
      ImageView ivHomeWorkPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWorkPic == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a CardView.
      return new ItemHomeWorkPicBinding((CardView) rootView, ivDelPic, ivHomeWorkPic);
    }
    // The id left set by the block is resolved to its resource name, so the message shows a
    // readable id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
