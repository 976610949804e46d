/*
 * Binds the item_knowledge_children layout: a RelativeLayout root that is also the named clItem,
 * four image views and a tv_name text view. inflate builds the tree and calls bind. bind finds the
 * images and the text by id in a fixed order, and throws NullPointerException with the resource
 * name of the first id it misses.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Use the {@link ItemKnowledgeChildrenBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemKnowledgeChildrenBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same RelativeLayout as getRoot, because the root is the view that carries
   * this id.
   */
  @NonNull
  public final RelativeLayout clItem;

  @NonNull
  public final ImageView imgDanyuan;

  @NonNull
  public final ImageView imgJcgg;

  @NonNull
  public final ImageView imgTpnd;

  @NonNull
  public final ImageView imgZhjj;

  @NonNull
  public final TextView tvName;

  private ItemKnowledgeChildrenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clItem, @NonNull ImageView imgDanyuan,
      @NonNull ImageView imgJcgg, @NonNull ImageView imgTpnd, @NonNull ImageView imgZhjj,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.imgDanyuan = imgDanyuan;
    this.imgJcgg = imgJcgg;
    this.imgTpnd = imgTpnd;
    this.imgZhjj = imgZhjj;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_knowledge_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeChildrenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast happens before any id is assigned, so it can never lead to the missing-view
      // error. If the root is not a RelativeLayout, it throws ClassCastException instead.
      RelativeLayout clItem = (RelativeLayout) rootView;

      // This is the first lookup. Whenever img_danyuan is one of several missing views, it is the
      // one reported.
      id = R.id.img_danyuan;
      ImageView imgDanyuan = ViewBindings.findChildViewById(rootView, id);
      if (imgDanyuan == null) {
        break missingId;
      }

      id = R.id.img_jcgg;
      ImageView imgJcgg = ViewBindings.findChildViewById(rootView, id);
      if (imgJcgg == null) {
        break missingId;
      }

      id = R.id.img_tpnd;
      ImageView imgTpnd = ViewBindings.findChildViewById(rootView, id);
      if (imgTpnd == null) {
        break missingId;
      }

      id = R.id.img_zhjj;
      ImageView imgZhjj = ViewBindings.findChildViewById(rootView, id);
      if (imgZhjj == null) {
        break missingId;
      }

      // This is the last check; reaching it means all four images were found.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemKnowledgeChildrenBinding((RelativeLayout) rootView, clItem, imgDanyuan,
          imgJcgg, imgTpnd, imgZhjj, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the fixed message with the resource name appended. For example, a
    // missing tv_name ends the message with the full resource name of R.id.tv_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
