/*
 * Binds the item_jd_pic layout, which has one required child, the ShapeableImageView
 * ivHomeWorkPic, inside a BLConstraintLayout root. inflate creates the views and calls bind. bind
 * looks up the image by id, casts the root, and throws a NullPointerException naming the id if the
 * image is absent. The root is held twice: as rootView_ for getRoot and as the public rootView
 * field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galtetix.launcher.R;

public final class ItemJdPicBinding implements ViewBinding {
  @NonNull
  private final com.noober.background.view.BLConstraintLayout rootView_;

  @NonNull
  public final ShapeableImageView ivHomeWorkPic;

  @NonNull
  public final com.noober.background.view.BLConstraintLayout rootView;

  private ItemJdPicBinding(@NonNull com.noober.background.view.BLConstraintLayout rootView_,
      @NonNull ShapeableImageView ivHomeWorkPic,
      @NonNull com.noober.background.view.BLConstraintLayout rootView) {
    // Both root fields receive the same object from bind.
    this.rootView_ = rootView_;
    this.ivHomeWorkPic = ivHomeWorkPic;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public com.noober.background.view.BLConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemJdPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJdPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the item root even when attachToParent is true. In
    // that case parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_jd_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJdPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_home_work_pic;
      ShapeableImageView ivHomeWorkPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWorkPic == null) {
        break missingId;
      }

      // Cast rather than looked up. A root of another type throws ClassCastException here, after
      // ivHomeWorkPic has been found.
      com.noober.background.view.BLConstraintLayout rootView0 = (com.noober.background.view.BLConstraintLayout) rootView;

      return new ItemJdPicBinding((com.noober.background.view.BLConstraintLayout) rootView,
          ivHomeWorkPic, rootView0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
