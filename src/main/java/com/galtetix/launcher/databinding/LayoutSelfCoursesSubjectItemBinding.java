/*
 * Binds a subject item layout: a ConstraintLayout root with an icon, a background image, a Group
 * and two text views, one for the normal state and one for the selected state. inflate reads
 * R.layout.layout_self_courses_subject_item and passes the tree to bind. bind checks the five
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * with the first missing ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class LayoutSelfCoursesSubjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBg;

  /**
   * A ConstraintLayout Group is a helper view placed in the hierarchy, so it is found by ID like
   * the other children. Changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group selectedGroup;

  @NonNull
  public final TextView tvSubjectNormal;

  @NonNull
  public final TextView tvSubjectSelected;

  /**
   * Private; bind is the only path that builds an instance, and it does so only after all five
   * lookups return non-null.
   */
  private LayoutSelfCoursesSubjectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView ivBg, @NonNull Group selectedGroup,
      @NonNull TextView tvSubjectNormal, @NonNull TextView tvSubjectSelected) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivBg = ivBg;
    this.selectedGroup = selectedGroup;
    this.tvSubjectNormal = tvSubjectNormal;
    this.tvSubjectSelected = tvSubjectSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelfCoursesSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfCoursesSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. With attachToParent true the view is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_self_courses_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfCoursesSubjectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.selectedGroup;
      // Found like any other child. If the layout lacks it, the exception names selectedGroup even
      // when the text views after it also exist.
      Group selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      id = R.id.tvSubjectNormal;
      TextView tvSubjectNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectNormal == null) {
        break missingId;
      }

      id = R.id.tvSubjectSelected;
      TextView tvSubjectSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // all five children have been found.
      return new LayoutSelfCoursesSubjectItemBinding((ConstraintLayout) rootView, icon, ivBg,
          selectedGroup, tvSubjectNormal, tvSubjectSelected);
    }
    // id holds the last ID tried, so with icon and ivBg present and selectedGroup missing, the
    // message names selectedGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
