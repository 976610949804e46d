/*
 * Binds the fragment_teacher_class1 layout, whose root must be a ConstraintLayout, to three nested
 * bindings for included sub-layouts. inflate creates the tree and calls bind. bind finds each
 * include by ID, binds it at once with its own binding class's bind, and then builds this object.
 * The three includes are bound with LayoutTeacherClassHighSchoolBinding,
 * LayoutJuniorHighSchoolBinding and LayoutPrimarySchoolBinding, so their inner views are reached
 * through those bindings.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentTeacherClass1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The include under R.id.high_school, reached as a nested binding. Its views are accessed
   * through its own fields.
   */
  @NonNull
  public final LayoutTeacherClassHighSchoolBinding highSchool;

  @NonNull
  public final LayoutJuniorHighSchoolBinding includeJuniorHighSchool;

  @NonNull
  public final LayoutPrimarySchoolBinding includePrimarySchool;

  private FragmentTeacherClass1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTeacherClassHighSchoolBinding highSchool,
      @NonNull LayoutJuniorHighSchoolBinding includeJuniorHighSchool,
      @NonNull LayoutPrimarySchoolBinding includePrimarySchool) {
    this.rootView = rootView;
    this.highSchool = highSchool;
    this.includeJuniorHighSchool = includeJuniorHighSchool;
    this.includePrimarySchool = includePrimarySchool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherClass1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherClass1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is always false. Attaching is
    // left to addView below.
    View root = inflater.inflate(R.layout.fragment_teacher_class1, parent, false);
    // A null parent with attachToParent set throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherClass1Binding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // The first include that is absent leaves the block with id naming it. For example, if
    // include_junior_high_school is missing, high_school has already been bound and
    // include_primary_school is never looked up.
    missingId: {
      id = R.id.high_school;
      View highSchool = ViewBindings.findChildViewById(rootView, id);
      if (highSchool == null) {
        break missingId;
      }
      // Binding happens right after the lookup, so a failure inside the nested bind propagates
      // uncaught before any later include is checked.
      LayoutTeacherClassHighSchoolBinding binding_highSchool = LayoutTeacherClassHighSchoolBinding.bind(highSchool);

      id = R.id.include_junior_high_school;
      View includeJuniorHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (includeJuniorHighSchool == null) {
        break missingId;
      }
      LayoutJuniorHighSchoolBinding binding_includeJuniorHighSchool = LayoutJuniorHighSchoolBinding.bind(includeJuniorHighSchool);

      id = R.id.include_primary_school;
      View includePrimarySchool = ViewBindings.findChildViewById(rootView, id);
      if (includePrimarySchool == null) {
        break missingId;
      }
      LayoutPrimarySchoolBinding binding_includePrimarySchool = LayoutPrimarySchoolBinding.bind(includePrimarySchool);

      // The root is cast only after all three includes are bound. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentTeacherClass1Binding((ConstraintLayout) rootView, binding_highSchool,
          binding_includeJuniorHighSchool, binding_includePrimarySchool);
    }
    // getResourceName gives package:type/entry, so a missing include_primary_school produces a
    // message ending in "id/include_primary_school".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
