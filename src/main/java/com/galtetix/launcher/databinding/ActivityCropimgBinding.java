/*
 * Binds the views of R.layout.activity_cropimg to typed fields. The layout's root is a
 * RelativeLayout, and the crop view comes from the cropimg package, not the camera package. The
 * inflate overloads build the tree and hand its root to bind. bind resolves five required children
 * in declaration order and builds the object only when all of them are present. Otherwise it
 * throws a NullPointerException with the first missing child's resource name.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.camera.cropimg.CropImageView;

/**
 * Only bind can construct this class, so holding an instance means all five child views were
 * found.
 */
public final class ActivityCropimgBinding implements ViewBinding {
  /**
   * getRoot exposes this field and returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBootom;

  @NonNull
  public final TextView tvCropimgTip;

  @NonNull
  public final TextView tvOk;

  private ActivityCropimgBinding(@NonNull RelativeLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBootom, @NonNull TextView tvCropimgTip, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.ivBack = ivBack;
    this.rlBootom = rlBootom;
    this.tvCropimgTip = tvCropimgTip;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's layout params without attaching
    // it; attachToParent true then adds it explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cropimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropimgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cropImageView;
      // The generic lookup takes its type from this declaration, so a view of a different class
      // under cropImageView throws a ClassCastException here.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_bootom;
      RelativeLayout rlBootom = ViewBindings.findChildViewById(rootView, id);
      if (rlBootom == null) {
        break missingId;
      }

      id = R.id.tv_cropimg_tip;
      TextView tvCropimgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCropimgTip == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails if the inflated root has any other class.
      return new ActivityCropimgBinding((RelativeLayout) rootView, cropImageView, ivBack, rlBootom,
          tvCropimgTip, tvOk);
    }
    // If tv_ok alone is missing, id is R.id.tv_ok at this point, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
