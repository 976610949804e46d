/*
 * Binds the popup_identifying layout to a ConstraintLayout root and three required children.
 * Inflating builds the tree and passes the root to bind, which looks up each child by ID, stops at
 * the first one missing, and otherwise returns a binding whose getRoot gives that root.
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

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class PopupIdentifyingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The content view is a BLConstraintLayout from com.noober.background, while the root is taken
   * as a plain ConstraintLayout.
   */
  @NonNull
  public final BLConstraintLayout blContent;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final ImageView ivClose;

  private PopupIdentifyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blContent, @NonNull ImageView ivAnimation,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.ivAnimation = ivAnimation;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdentifyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdentifyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; with attachToParent true the root is added by hand, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.popup_identifying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdentifyingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bl_content;
      // Searches the descendants of rootView, not rootView itself; a view of another class under
      // bl_content throws ClassCastException instead of returning null.
      BLConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      id = R.id.ivAnimation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a root of another type fails only once
      // every child is found.
      return new PopupIdentifyingBinding((ConstraintLayout) rootView, blContent, ivAnimation,
          ivClose);
    }
    // If both ivAnimation and ivClose are absent, the message names ivAnimation, the earlier
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
