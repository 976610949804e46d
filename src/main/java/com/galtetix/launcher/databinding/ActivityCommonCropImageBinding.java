/*
 * Binds the activity_common_crop_image layout to typed fields for two containers, a CropImageView,
 * back and confirm images and a tip text. inflate builds the tree and passes the root to bind.
 * bind finds each child in declaration order and constructs the binding only after all six are
 * found. Otherwise it throws, naming the first missing id.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.camera.CropImageView;

public final class ActivityCommonCropImageBinding implements ViewBinding {
  /**
   * Value returned by getRoot. This layout has no separate public root field; the cast root is
   * stored only here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final BLTextView tvTips;

  private ActivityCommonCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clEnd,
      @NonNull CropImageView cropImageView, @NonNull ImageView ivBack, @NonNull ImageView ivOk,
      @NonNull BLTextView tvTips) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clEnd = clEnd;
    this.cropImageView = cropImageView;
    this.ivBack = ivBack;
    this.ivOk = ivOk;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because addView below does the
    // attaching. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_common_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonCropImageBinding bind(@NonNull View rootView) {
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

      // A view under this id of a class other than CropImageView throws ClassCastException on
      // assignment, before the null check.
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BLTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Runs only when all six children were found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityCommonCropImageBinding((ConstraintLayout) rootView, clBack, clEnd,
          cropImageView, ivBack, ivOk, tvTips);
    }
    // The id still holds the first lookup that failed. For example, if cl_end and tv_tips are both
    // absent, the message names cl_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
