/*
 * Binds an item_sync_class_list tree to typed fields for two images, a name container, a name
 * label, a status label and a nested RecyclerView, plus the root itself exposed as llLayout.
 * inflate only builds the tree and hands it to bind. bind looks up each child in a fixed order and
 * stops at the first one not found. rootView and llLayout name the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemSyncClassListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivTask;

  /**
   * Same object as rootView; bind takes it from the root instead of searching by id.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvStatus;

  private ItemSyncClassListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivTask, @NonNull LinearLayout llLayout, @NonNull LinearLayout llName,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName, @NonNull BLTextView tvStatus) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivTask = ivTask;
    this.llLayout = llLayout;
    this.llName = llName;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating so that bind receives the item root; inflating
    // with attach true would return the parent instead. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sync_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncClassListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, because findChildViewById searches only the
      // root's children and would not match the root. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // bind sets no adapter or layout manager on this nested list.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; ivNext and ivTask share a type,
      // so swapping them still compiles but binds the wrong images.
      return new ItemSyncClassListBinding((LinearLayout) rootView, ivNext, ivTask, llLayout, llName,
          recyclerView, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
