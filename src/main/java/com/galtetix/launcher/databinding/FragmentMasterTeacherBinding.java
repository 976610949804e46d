/*
 * Binds fragment_master_teacher, a NestedScrollView holding three sub-layouts found under
 * high_layout, junior_layout and primary_layout. Each sub-layout is kept as its own binding object
 * rather than as a view. bind finds each sub-layout's view, passes it to that binding class's
 * bind, and only then moves on to the next id. It throws a NullPointerException naming the first
 * id it cannot find.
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

public final class FragmentMasterTeacherBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * These fields hold nested binding objects, so their inner views are reached through them.
   */
  @NonNull
  public final LayoutMasterTeacherHighBinding highLayout;

  @NonNull
  public final LayoutMasterTeacherJuniorBinding juniorLayout;

  @NonNull
  public final LayoutMasterTeacherPrimaryBinding primaryLayout;

  private FragmentMasterTeacherBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutMasterTeacherHighBinding highLayout,
      @NonNull LayoutMasterTeacherJuniorBinding juniorLayout,
      @NonNull LayoutMasterTeacherPrimaryBinding primaryLayout) {
    this.rootView = rootView;
    this.highLayout = highLayout;
    this.juniorLayout = juniorLayout;
    this.primaryLayout = primaryLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_master_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterTeacherBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.high_layout;
      // Looked up as a plain View because the nested bind takes a View.
      View highLayout = ViewBindings.findChildViewById(rootView, id);
      if (highLayout == null) {
        break missingId;
      }
      // Binding happens right away, so anything the high binding's bind throws comes before
      // junior_layout is looked up.
      LayoutMasterTeacherHighBinding binding_highLayout = LayoutMasterTeacherHighBinding.bind(highLayout);

      id = R.id.junior_layout;
      View juniorLayout = ViewBindings.findChildViewById(rootView, id);
      if (juniorLayout == null) {
        break missingId;
      }
      LayoutMasterTeacherJuniorBinding binding_juniorLayout = LayoutMasterTeacherJuniorBinding.bind(juniorLayout);

      id = R.id.primary_layout;
      View primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }
      LayoutMasterTeacherPrimaryBinding binding_primaryLayout = LayoutMasterTeacherPrimaryBinding.bind(primaryLayout);

      // The cast to NestedScrollView runs only after all three sub-layouts are bound.
      return new FragmentMasterTeacherBinding((NestedScrollView) rootView, binding_highLayout,
          binding_juniorLayout, binding_primaryLayout);
    }
    // id still holds the last id that was looked up, so the message names the sub-layout that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
