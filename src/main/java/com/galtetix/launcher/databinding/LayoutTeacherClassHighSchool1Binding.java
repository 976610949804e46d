/*
 * Binds R.layout.layout_teacher_class_high_school1, a ConstraintLayout root with eight required
 * children: a plain View, four ImageViews and three BLTextViews. The inflate overloads produce the
 * view tree and delegate to bind. bind resolves the children one by one in a fixed order and
 * builds the binding only after all eight are found. The first absent id ends the search and is
 * reported by resource name in a NullPointerException, so callers get either a fully populated
 * binding or an exception, never a partial one.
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

public final class LayoutTeacherClassHighSchool1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any type with id bgView satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivChemistry3d;

  @NonNull
  public final ImageView ivLphysics3d;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final ImageView ivTeacherBg;

  @NonNull
  public final BLTextView tvChemistry3d;

  @NonNull
  public final BLTextView tvCourseContent;

  @NonNull
  public final BLTextView tvLphysics3d;

  /**
   * Private: only bind calls it, and only after every argument has been checked for null.
   */
  private LayoutTeacherClassHighSchool1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull ImageView ivChemistry3d, @NonNull ImageView ivLphysics3d,
      @NonNull ImageView ivTeacher, @NonNull ImageView ivTeacherBg,
      @NonNull BLTextView tvChemistry3d, @NonNull BLTextView tvCourseContent,
      @NonNull BLTextView tvLphysics3d) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivChemistry3d = ivChemistry3d;
    this.ivLphysics3d = ivLphysics3d;
    this.ivTeacher = ivTeacher;
    this.ivTeacherBg = ivTeacherBg;
    this.tvChemistry3d = tvChemistry3d;
    this.tvCourseContent = tvCourseContent;
    this.tvLphysics3d = tvLphysics3d;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherClassHighSchool1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherClassHighSchool1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a ConstraintLayout, because bind casts it to that type.
    View root = inflater.inflate(R.layout.layout_teacher_class_high_school1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherClassHighSchool1Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The order of these eight lookups fixes which id is reported: if both ivTeacher and
      // tvCourseContent are missing, ivTeacher is named, because it is checked earlier.
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_chemistry_3d;
      ImageView ivChemistry3d = ViewBindings.findChildViewById(rootView, id);
      if (ivChemistry3d == null) {
        break missingId;
      }

      id = R.id.iv_lphysics_3d;
      ImageView ivLphysics3d = ViewBindings.findChildViewById(rootView, id);
      if (ivLphysics3d == null) {
        break missingId;
      }

      id = R.id.ivTeacher;
      ImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.ivTeacherBg;
      ImageView ivTeacherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherBg == null) {
        break missingId;
      }

      id = R.id.tvChemistry3d;
      BLTextView tvChemistry3d = ViewBindings.findChildViewById(rootView, id);
      if (tvChemistry3d == null) {
        break missingId;
      }

      id = R.id.tvCourseContent;
      BLTextView tvCourseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContent == null) {
        break missingId;
      }

      id = R.id.tvLphysics3d;
      BLTextView tvLphysics3d = ViewBindings.findChildViewById(rootView, id);
      if (tvLphysics3d == null) {
        break missingId;
      }

      return new LayoutTeacherClassHighSchool1Binding((ConstraintLayout) rootView, bgView,
          ivChemistry3d, ivLphysics3d, ivTeacher, ivTeacherBg, tvChemistry3d, tvCourseContent,
          tvLphysics3d);
    }
    // Reached only through a break, when id is the one whose lookup returned null; the normal path
    // has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
