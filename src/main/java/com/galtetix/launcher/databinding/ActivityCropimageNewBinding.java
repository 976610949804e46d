/*
 * Binds the views of R.layout.activity_cropimage_new to typed fields, so callers do not have to
 * look them up one by one. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id in a fixed order and calls the private constructor only
 * after every lookup succeeds. If a child is missing, bind throws a NullPointerException that
 * names that child's resource. The object holds nothing beyond the views it was built with.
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

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once a caller has one.
 */
public final class ActivityCropimageNewBinding implements ViewBinding {
  /**
   * getRoot returns this field as the layout's own ConstraintLayout type, not as a plain View.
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

  private ActivityCropimageNewBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCropimageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropimageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is done by hand
    // below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cropimage_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropimageNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      id = R.id.cropImageView;
      // findChildViewById is generic, so if the layout holds a view of another class under this
      // id, the assignment throws a ClassCastException.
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

      // This line is reached only when all six lookups found a view, and the cast requires the
      // layout's root to be a ConstraintLayout.
      return new ActivityCropimageNewBinding((ConstraintLayout) rootView, clBack, clEnd,
          cropImageView, ivBack, ivOk, tvTips);
    }
    // id still holds the value set before the failed lookup; for example, if cl_back, cl_end and
    // cropImageView were found but iv_back was not, the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
