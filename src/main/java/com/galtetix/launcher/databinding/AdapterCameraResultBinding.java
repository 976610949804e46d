/*
 * Binds the adapter_camera_result layout: inflate builds the tree under a ConstraintLayout root,
 * and bind requires the two children iv_cancel and iv_pic, failing with a NullPointerException
 * that names whichever is missing first.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class AdapterCameraResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Typed as ShapeableImageView, so the layout must use that class for iv_pic; a plain ImageView
   * there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivPic;

  private AdapterCameraResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ShapeableImageView ivPic) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCameraResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCameraResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for its layout params but never attached by the inflater;
    // attachToParent only controls the manual addView below.
    View root = inflater.inflate(R.layout.adapter_camera_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCameraResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The root cast happens last, after both children are found.
      return new AdapterCameraResultBinding((ConstraintLayout) rootView, ivCancel, ivPic);
    }
    // When both children are absent, only iv_cancel is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
