/*
 * Binds a popup layout holding the LinearLayout ll_school_name inside the app's own MyScrollView
 * sv_school_name, under a LinearLayout root. inflate builds R.layout.pop_school_select and passes
 * the root to bind, which resolves both children by ID. The binding fills no content and sets no
 * scroll behaviour; it only holds the references.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.MyScrollView;

public final class PopSchoolSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSchoolName;

  /**
   * If the view under sv_school_name is some other class, the assignment in bind throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final MyScrollView svSchoolName;

  private PopSchoolSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSchoolName, @NonNull MyScrollView svSchoolName) {
    this.rootView = rootView;
    this.llSchoolName = llSchoolName;
    this.svSchoolName = svSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSchoolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSchoolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout parameters while still
    // returning the popup's own root for bind to cast.
    View root = inflater.inflate(R.layout.pop_school_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSchoolSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.ll_school_name;
      LinearLayout llSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (llSchoolName == null) {
        break missingId;
      }

      id = R.id.sv_school_name;
      MyScrollView svSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (svSchoolName == null) {
        break missingId;
      }

      // Both lookups passed here; a root that is not a LinearLayout fails at this cast.
      return new PopSchoolSelectBinding((LinearLayout) rootView, llSchoolName, svSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
