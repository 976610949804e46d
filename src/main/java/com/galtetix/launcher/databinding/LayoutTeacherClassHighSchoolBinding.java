/*
 * Binds R.layout.layout_teacher_class_high_school, a ConstraintLayout root holding five nested
 * ConstraintLayouts, an ImageView and seven TextViews, all required. The inflate overloads create
 * the tree, optionally attach it, and always finish in bind. bind is also the entry point for a
 * view tree inflated elsewhere. It resolves the thirteen children in declaration order and
 * constructs the binding only when all are present. The first missing child stops the search, and
 * its resource name goes into a NullPointerException.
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

import com.galtetix.launcher.R;

/**
 * Each public field refers to a view inside the tree returned by getRoot; the binding keeps no
 * other state.
 */
public final class LayoutTeacherClassHighSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with this id is not a ConstraintLayout, the assignment in bind throws
   * ClassCastException, because the lookup's generic result is checked against the declared type.
   */
  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final ConstraintLayout clHighBiology;

  @NonNull
  public final ConstraintLayout clHighChemistry;

  @NonNull
  public final ConstraintLayout clHighMath;

  @NonNull
  public final ConstraintLayout clHighPhysics;

  @NonNull
  public final ImageView ivTeacherBg;

  @NonNull
  public final TextView tvDetails1;

  @NonNull
  public final TextView tvDetails2;

  @NonNull
  public final TextView tvDetails3;

  @NonNull
  public final TextView tvHighBiology;

  @NonNull
  public final TextView tvHighChemistry;

  @NonNull
  public final TextView tvHighMath;

  @NonNull
  public final TextView tvHighPhysics;

  private LayoutTeacherClassHighSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDetails, @NonNull ConstraintLayout clHighBiology,
      @NonNull ConstraintLayout clHighChemistry, @NonNull ConstraintLayout clHighMath,
      @NonNull ConstraintLayout clHighPhysics, @NonNull ImageView ivTeacherBg,
      @NonNull TextView tvDetails1, @NonNull TextView tvDetails2, @NonNull TextView tvDetails3,
      @NonNull TextView tvHighBiology, @NonNull TextView tvHighChemistry,
      @NonNull TextView tvHighMath, @NonNull TextView tvHighPhysics) {
    this.rootView = rootView;
    this.clDetails = clDetails;
    this.clHighBiology = clHighBiology;
    this.clHighChemistry = clHighChemistry;
    this.clHighMath = clHighMath;
    this.clHighPhysics = clHighPhysics;
    this.ivTeacherBg = ivTeacherBg;
    this.tvDetails1 = tvDetails1;
    this.tvDetails2 = tvDetails2;
    this.tvDetails3 = tvDetails3;
    this.tvHighBiology = tvHighBiology;
    this.tvHighChemistry = tvHighChemistry;
    this.tvHighMath = tvHighMath;
    this.tvHighPhysics = tvHighPhysics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherClassHighSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout params from, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherClassHighSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent, while attachment waits for the addView call below.
    View root = inflater.inflate(R.layout.layout_teacher_class_high_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing these ids, whether inflated
   * here or elsewhere.
   */
  @NonNull
  public static LayoutTeacherClassHighSchoolBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. For example, if clHighMath and tvDetails2 are
      // both missing, only clHighMath is reported, because the search stops at the first null.
      id = R.id.clDetails;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.clHighBiology;
      ConstraintLayout clHighBiology = ViewBindings.findChildViewById(rootView, id);
      if (clHighBiology == null) {
        break missingId;
      }

      id = R.id.clHighChemistry;
      ConstraintLayout clHighChemistry = ViewBindings.findChildViewById(rootView, id);
      if (clHighChemistry == null) {
        break missingId;
      }

      id = R.id.clHighMath;
      ConstraintLayout clHighMath = ViewBindings.findChildViewById(rootView, id);
      if (clHighMath == null) {
        break missingId;
      }

      id = R.id.clHighPhysics;
      ConstraintLayout clHighPhysics = ViewBindings.findChildViewById(rootView, id);
      if (clHighPhysics == null) {
        break missingId;
      }

      id = R.id.ivTeacherBg;
      ImageView ivTeacherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherBg == null) {
        break missingId;
      }

      id = R.id.tvDetails1;
      TextView tvDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails1 == null) {
        break missingId;
      }

      id = R.id.tvDetails2;
      TextView tvDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails2 == null) {
        break missingId;
      }

      id = R.id.tvDetails3;
      TextView tvDetails3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails3 == null) {
        break missingId;
      }

      id = R.id.tvHighBiology;
      TextView tvHighBiology = ViewBindings.findChildViewById(rootView, id);
      if (tvHighBiology == null) {
        break missingId;
      }

      id = R.id.tvHighChemistry;
      TextView tvHighChemistry = ViewBindings.findChildViewById(rootView, id);
      if (tvHighChemistry == null) {
        break missingId;
      }

      id = R.id.tvHighMath;
      TextView tvHighMath = ViewBindings.findChildViewById(rootView, id);
      if (tvHighMath == null) {
        break missingId;
      }

      id = R.id.tvHighPhysics;
      TextView tvHighPhysics = ViewBindings.findChildViewById(rootView, id);
      if (tvHighPhysics == null) {
        break missingId;
      }

      return new LayoutTeacherClassHighSchoolBinding((ConstraintLayout) rootView, clDetails,
          clHighBiology, clHighChemistry, clHighMath, clHighPhysics, ivTeacherBg, tvDetails1,
          tvDetails2, tvDetails3, tvHighBiology, tvHighChemistry, tvHighMath, tvHighPhysics);
    }
    // The message carries the resource name; for example, it ends in :id/tvHighPhysics when only
    // that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
