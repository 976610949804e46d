/*
 * Wraps the item_work_courrect_popup layout: its LinearLayout root plus two children found by id.
 * inflate creates the tree and passes it to bind. bind fills llRoot from the root view itself
 * rather than by searching, and it throws if ivSelect or textView is missing.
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

public final class ItemWorkCourrectPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView textView;

  private ItemWorkCourrectPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llRoot, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llRoot = llRoot;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkCourrectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkCourrectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its LayoutParams but not attached, so attaching stays under the
    // caller's flag.
    View root = inflater.inflate(R.layout.item_work_courrect_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout from this layout, since it is cast twice before the binding is
   * built.
   */
  @NonNull
  public static ItemWorkCourrectPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llRoot names the root view itself, which findChildViewById searches beneath rather than
      // matching, so it is taken by a cast and needs no null check.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root appears twice here, once as the private root and once as the public llRoot field.
      return new ItemWorkCourrectPopupBinding((LinearLayout) rootView, ivSelect, llRoot, textView);
    }
    // Reached only after ivSelect or textView is missing, with id set to whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
