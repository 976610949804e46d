/*
 * Binds item_cross_dashed: three ImageViews and a line view under a ConstraintLayout root. inflate
 * creates the tree, optionally adds it to a parent, and passes it to bind. bind checks each
 * required ID in turn and builds the binding only when all four are present; otherwise it throws,
 * naming the first that is missing.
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

import com.galtetix.launcher.R;

public final class ItemCrossDashedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivRight;

  /**
   * Declared as a plain View, so any view class carrying the view_line ID in the layout satisfies
   * the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemCrossDashedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCross,
      @NonNull ImageView ivError, @NonNull ImageView ivRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.ivError = ivError;
    this.ivRight = ivRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrossDashedBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrossDashedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it shape the root's layout params; the root
    // is added only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_cross_dashed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrossDashedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is iv_cross, iv_error, iv_right, view_line, and id is updated before each.
      // For example, if iv_error and view_line are both absent, the break comes after iv_error and
      // the message names iv_error.
      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only here; a non-ConstraintLayout root fails with ClassCastException
      // after the lookups pass.
      return new ItemCrossDashedBinding((ConstraintLayout) rootView, ivCross, ivError, ivRight,
          viewLine);
    }
    // Resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
