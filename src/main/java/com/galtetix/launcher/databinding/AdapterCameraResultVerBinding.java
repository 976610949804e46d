/*
 * Binds the adapter_camera_result_ver layout with the same shape as AdapterCameraResultBinding: a
 * ConstraintLayout root with iv_cancel and iv_pic children. inflate builds the tree, and bind
 * requires both children before it constructs the instance.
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
public final class AdapterCameraResultVerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ShapeableImageView ivPic;

  private AdapterCameraResultVerBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterCameraResultVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCameraResultVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used by the inflater only for layout params; when attachToParent is true the root
    // is added here after inflation, so parent must not be null then.
    View root = inflater.inflate(R.layout.adapter_camera_result_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCameraResultVerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // The field type ShapeableImageView means the layout's iv_pic must be that class, or the
      // unchecked cast from findChildViewById fails at this assignment.
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes after both lookups, so a missing child is
      // reported before a wrongly typed root.
      return new AdapterCameraResultVerBinding((ConstraintLayout) rootView, ivCancel, ivPic);
    }
    // id is the last one assigned, for example R.id.iv_pic when iv_cancel was found but iv_pic was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
