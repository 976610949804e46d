/*
 * Holds the views of one tab item. inflate builds R.layout.new_item_tab, and bind resolves five
 * children under a ConstraintLayout root, throwing on the first one that is absent.
 * bgSelectedGroup is a ConstraintLayout Group, so visibility set on it is applied to the views it
 * references. The two background images, the iv_tab_red TextView and the label are exposed for
 * direct updates.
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

public final class NewItemTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself; changing its visibility carries over to each view it references.
   */
  @NonNull
  public final Group bgSelectedGroup;

  @NonNull
  public final ImageView ivTabBg;

  @NonNull
  public final ImageView ivTabBg2;

  /**
   * Typed TextView, so only TextView APIs are available through this field.
   */
  @NonNull
  public final TextView ivTabRed;

  @NonNull
  public final TextView tvTabText;

  private NewItemTabBinding(@NonNull ConstraintLayout rootView, @NonNull Group bgSelectedGroup,
      @NonNull ImageView ivTabBg, @NonNull ImageView ivTabBg2, @NonNull TextView ivTabRed,
      @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.bgSelectedGroup = bgSelectedGroup;
    this.ivTabBg = ivTabBg;
    this.ivTabBg2 = ivTabBg2;
    this.ivTabRed = ivTabRed;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemTabBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block and is reported.
    int id;
    // Lookups run in a fixed order, so only the earliest missing ID is reported. For example, if
    // both iv_tab_bg2 and tv_tabText are absent, the break happens at iv_tab_bg2 and tv_tabText is
    // never checked.
    missingId: {
      id = R.id.bgSelectedGroup;
      Group bgSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectedGroup == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg2;
      ImageView ivTabBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg2 == null) {
        break missingId;
      }

      id = R.id.iv_tab_red;
      TextView ivTabRed = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRed == null) {
        break missingId;
      }

      id = R.id.tv_tabText;
      TextView tvTabText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout before the constructor runs; a layout with another
      // root type throws ClassCastException.
      return new NewItemTabBinding((ConstraintLayout) rootView, bgSelectedGroup, ivTabBg, ivTabBg2,
          ivTabRed, tvTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
