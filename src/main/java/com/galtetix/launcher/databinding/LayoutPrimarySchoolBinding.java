/*
 * Binds the primary-school layout to five typed image views. Both inflate overloads end in bind,
 * which checks each id in turn and throws on the first one missing. Its inflate and bind flow
 * matches the master-teacher binding but is shorter, with no included layouts.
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

/**
 * Every field is final and non-null, and all of them are assigned by a constructor that only bind
 * calls.
 */
public final class LayoutPrimarySchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ShapeableImageView ivLanguage;

  @NonNull
  public final ShapeableImageView ivMath;

  @NonNull
  public final ImageView ivScience;

  @NonNull
  public final ImageView ivTeacherDetails;

  private LayoutPrimarySchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnglish, @NonNull ShapeableImageView ivLanguage,
      @NonNull ShapeableImageView ivMath, @NonNull ImageView ivScience,
      @NonNull ImageView ivTeacherDetails) {
    this.rootView = rootView;
    this.ivEnglish = ivEnglish;
    this.ivLanguage = ivLanguage;
    this.ivMath = ivMath;
    this.ivScience = ivScience;
    this.ivTeacherDetails = ivTeacherDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrimarySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrimarySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_primary_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs five lookups in a fixed order; the error path reports the id of whichever lookup
   * failed first.
   */
  @NonNull
  public static LayoutPrimarySchoolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Resource ids here are snake_case (iv_english) while the fields are camelCase. The
      // exception is ivTeacherDetails, whose id keeps the camelCase spelling.
      id = R.id.iv_english;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_language;
      // Must be a ShapeableImageView in the layout; a plain ImageView under this id throws
      // ClassCastException at this assignment.
      ShapeableImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_math;
      ShapeableImageView ivMath = ViewBindings.findChildViewById(rootView, id);
      if (ivMath == null) {
        break missingId;
      }

      id = R.id.iv_science;
      ImageView ivScience = ViewBindings.findChildViewById(rootView, id);
      if (ivScience == null) {
        break missingId;
      }

      id = R.id.ivTeacherDetails;
      ImageView ivTeacherDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherDetails == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root view itself must be a
      // ConstraintLayout for this cast to succeed.
      return new LayoutPrimarySchoolBinding((ConstraintLayout) rootView, ivEnglish, ivLanguage,
          ivMath, ivScience, ivTeacherDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
