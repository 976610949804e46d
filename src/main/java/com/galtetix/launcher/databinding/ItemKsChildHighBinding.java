/*
 * Binds the item_ks_child_high layout with the same ids and view types as ItemKsChildBinding, so
 * this holder has the same fields and lookup order. inflate builds the tree from
 * R.layout.item_ks_child_high and hands it to bind. bind checks ivNext, ivTask, iv_unit_test,
 * ll_name, recyclerView, tvName and tv_status in turn, and throws naming the first one missing.
 * The root LinearLayout is returned by getRoot and also stored as llLayout.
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

/**
 * Use the {@link ItemKsChildHighBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemKsChildHighBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivUnitTest;

  /**
   * This points at the root, not at a child, so changes made through llLayout affect the view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llName;

  /**
   * This class only finds the list and does not configure it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvStatus;

  private ItemKsChildHighBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivTask, @NonNull ImageView ivUnitTest, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llName, @NonNull RecyclerView recyclerView, @NonNull TextView tvName,
      @NonNull BLTextView tvStatus) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivTask = ivTask;
    this.ivUnitTest = ivUnitTest;
    this.llLayout = llLayout;
    this.llName = llName;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKsChildHighBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKsChildHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from ItemKsChildBinding.inflate; the attach logic is the
    // same.
    View root = inflater.inflate(R.layout.item_ks_child_high, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKsChildHighBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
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

      id = R.id.iv_unit_test;
      ImageView ivUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitTest == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the three image
      // lookups have already succeeded.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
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
      // The assignment to BLTextView is a checked cast. A plain TextView with this id fails with
      // ClassCastException, not with the missing-view error.
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is passed twice: first as the private root for getRoot, then as llLayout.
      return new ItemKsChildHighBinding((LinearLayout) rootView, ivNext, ivTask, ivUnitTest,
          llLayout, llName, recyclerView, tvName, tvStatus);
    }
    // If ivNext and tv_status are both absent, id is still R.id.ivNext here, because the first
    // break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
