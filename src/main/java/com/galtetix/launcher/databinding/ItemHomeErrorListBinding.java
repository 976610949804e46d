/*
 * Gives typed access to the two required children of the item_home_error_list layout, whose root
 * is a LinearLayout. Inflating leads straight into bind, which fails at once if either child is
 * absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemHomeErrorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final TextView tvNum;

  private ItemHomeErrorListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSubject,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivSubject = ivSubject;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeErrorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only for layout params, then
   * adds the root itself when asked. A null parent with attachToParent true throws at addView. If
   * bind then fails, the view is already attached.
   */
  @NonNull
  public static ItemHomeErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_error_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeErrorListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The image is searched first, so when both children are missing the error names ivSubject and
    // tvNum is never looked up.
    missingId: {
      id = R.id.ivSubject;
      ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Both children are known to be non-null here. The cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemHomeErrorListBinding((LinearLayout) rootView, ivSubject, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
