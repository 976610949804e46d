/*
 * Binds the activity_cropimage_correct layout to typed fields for a CropImageCorrectView, back and
 * rotation images, and paired light and confirm controls with their end containers. inflate
 * creates the tree and always passes the root to bind. bind checks the ten required children in
 * declaration order and calls the private constructor only when all are present. Otherwise it
 * throws, naming the first missing id.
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

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.work.util.CropImageCorrectView;

public final class ActivityCropimageCorrectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clEnd;

  /**
   * Looked up separately from clEnd. A layout must contain both ids, or bind fails even if only
   * one is used.
   */
  @NonNull
  public final ConstraintLayout clEndVer;

  /**
   * Typed as CropImageCorrectView, even though the id cropImageView is shared with the other crop
   * layout. The cast comes from this layout's own view.
   */
  @NonNull
  public final CropImageCorrectView cropImageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivLightVer;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivOkVer;

  @NonNull
  public final ImageView ivRotation;

  private ActivityCropimageCorrectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clEnd,
      @NonNull ConstraintLayout clEndVer, @NonNull CropImageCorrectView cropImageView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLight, @NonNull ImageView ivLightVer,
      @NonNull ImageView ivOk, @NonNull ImageView ivOkVer, @NonNull ImageView ivRotation) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clEnd = clEnd;
    this.clEndVer = clEndVer;
    this.cropImageView = cropImageView;
    this.ivBack = ivBack;
    this.ivLight = ivLight;
    this.ivLightVer = ivLightVer;
    this.ivOk = ivOk;
    this.ivOkVer = ivOkVer;
    this.ivRotation = ivRotation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropimageCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropimageCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only provides layout params. The attach, if requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cropimage_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropimageCorrectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_end;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_end_ver;
      ConstraintLayout clEndVer = ViewBindings.findChildViewById(rootView, id);
      if (clEndVer == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // findChildViewById searches below rootView and returns null on no match. A matching view of
      // another class throws ClassCastException on assignment instead.
      CropImageCorrectView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_light_ver;
      ImageView ivLightVer = ViewBindings.findChildViewById(rootView, id);
      if (ivLightVer == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_ok_ver;
      ImageView ivOkVer = ViewBindings.findChildViewById(rootView, id);
      if (ivOkVer == null) {
        break missingId;
      }

      // Last lookup. If this id alone is missing, every earlier check has already passed and the
      // error names ivRotation.
      id = R.id.ivRotation;
      ImageView ivRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivRotation == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The cast of the root throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCropimageCorrectBinding((ConstraintLayout) rootView, clBack, clEnd,
          clEndVer, cropImageView, ivBack, ivLight, ivLightVer, ivOk, ivOkVer, ivRotation);
    }
    // getResourceName gives the full package:type/entry name of the first failed id. For example,
    // with iv_light and iv_ok both absent, only iv_light is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
