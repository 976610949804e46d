/*
 * Binds one tab cell: its icon, inner container and title, plus the FrameLayout root under two
 * names. inflate builds the tree from item_sync_class_module_tab and passes it to bind. bind finds
 * the icon, the inner container and the title by id in that order and throws on the first that is
 * absent. syncClassModuleTabRoot and rootView refer to the same FrameLayout, taken by a cast
 * rather than a lookup.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Tab 单元；布局：{@code item_sync_class_module_tab.xml}。
 */
public final class ItemSyncClassModuleTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final LinearLayout llTabInner;

  /**
   * Holds the same FrameLayout that rootView holds and getRoot returns.
   */
  @NonNull
  public final FrameLayout syncClassModuleTabRoot;

  @NonNull
  public final TextView tvTabTitle;

  private ItemSyncClassModuleTabBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTabIcon, @NonNull LinearLayout llTabInner,
      @NonNull FrameLayout syncClassModuleTabRoot, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.llTabInner = llTabInner;
    this.syncClassModuleTabRoot = syncClassModuleTabRoot;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncClassModuleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncClassModuleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the tab root rather than the parent; attachToParent
    // true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sync_class_module_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncClassModuleTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivTabIcon;
      ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.llTabInner;
      LinearLayout llTabInner = ViewBindings.findChildViewById(rootView, id);
      if (llTabInner == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which checks only children, so it is
      // cast; a non-FrameLayout root throws ClassCastException.
      FrameLayout syncClassModuleTabRoot = (FrameLayout) rootView;

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new ItemSyncClassModuleTabBinding((FrameLayout) rootView, ivTabIcon, llTabInner,
          syncClassModuleTabRoot, tvTabTitle);
    }
    // Example: if ivTabIcon is absent, nothing after it is looked up and the message names
    // ivTabIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
