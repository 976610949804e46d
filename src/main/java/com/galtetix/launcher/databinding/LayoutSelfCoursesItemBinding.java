/*
 * Binds a course list item made of a ConstraintLayout root, an arrow image and a name text view.
 * The root is held in two fields: the private rootView_ behind getRoot, and the public rootView.
 * inflate builds the tree from R.layout.layout_self_courses_item and hands it to bind, which
 * searches only for ivArrow and tvName. bind throws, naming the first missing ID, if either is
 * absent.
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

public final class LayoutSelfCoursesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Same object as rootView_ and getRoot(); bind passes the cast root into both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private LayoutSelfCoursesItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.ivArrow = ivArrow;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutSelfCoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_self_courses_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfCoursesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Inside bind, this local is the root itself rather than a child, so it needs no lookup and
      // cannot cause the missing-ID exception.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The first argument and rootView_ are one and the same view.
      return new LayoutSelfCoursesItemBinding((ConstraintLayout) rootView, ivArrow,
          rootView_, tvName);
    }
    // If ivArrow is found but tvName is not, id is R.id.tvName, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
