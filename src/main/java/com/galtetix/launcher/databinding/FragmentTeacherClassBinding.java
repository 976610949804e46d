/*
 * Binds the fragment_teacher_class layout to three nested bindings for included sub-layouts, under
 * a NestedScrollView root. It uses the same three include IDs as FragmentTeacherClass1Binding, but
 * binds high_school with LayoutTeacherClassHighSchool1Binding and casts the root to
 * NestedScrollView. inflate creates the tree and passes it to bind. bind binds each include as
 * soon as it is found, and throws naming the first ID that is absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentTeacherClassBinding implements ViewBinding {
  /**
   * A NestedScrollView, so getRoot returns that type, and bind's cast fails with
   * ClassCastException for any other root class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as LayoutTeacherClassHighSchool1Binding, so the views reachable through it are those
   * that binding class defines, not LayoutTeacherClassHighSchoolBinding's.
   */
  @NonNull
  public final LayoutTeacherClassHighSchool1Binding highSchool;

  @NonNull
  public final LayoutJuniorHighSchoolBinding includeJuniorHighSchool;

  @NonNull
  public final LayoutPrimarySchoolBinding includePrimarySchool;

  private FragmentTeacherClassBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutTeacherClassHighSchool1Binding highSchool,
      @NonNull LayoutJuniorHighSchoolBinding includeJuniorHighSchool,
      @NonNull LayoutPrimarySchoolBinding includePrimarySchool) {
    this.rootView = rootView;
    this.highSchool = highSchool;
    this.includeJuniorHighSchool = includeJuniorHighSchool;
    this.includePrimarySchool = includePrimarySchool;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container-built layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent is used only for layout params. Attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_teacher_class, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherClassBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.high_school;
      View highSchool = ViewBindings.findChildViewById(rootView, id);
      if (highSchool == null) {
        break missingId;
      }
      // Bound immediately after it is found. Exceptions from the nested bind are not caught, so
      // they reach the caller before the other includes are checked.
      LayoutTeacherClassHighSchool1Binding binding_highSchool = LayoutTeacherClassHighSchool1Binding.bind(highSchool);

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

      // Runs only when all three includes were found and bound. The cast is the last check, so a
      // wrong root type is reported only after the children are confirmed.
      return new FragmentTeacherClassBinding((NestedScrollView) rootView, binding_highSchool,
          binding_includeJuniorHighSchool, binding_includePrimarySchool);
    }
    // Reached only by a break. A missing high_school yields a message ending in "id/high_school",
    // and the other two IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
