/*
 * Binds the item_knowledge_chapter_list layout: a LinearLayout root holding three images, a nested
 * ll_name row, a RecyclerView and three text views. inflate creates the tree and delegates to
 * bind. bind looks up eight child ids in a fixed order and returns the holder only when all of
 * them are present. The root also carries a named id, so llLayout and getRoot refer to the one
 * LinearLayout, and no lookup is made for it.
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

import com.galtetix.launcher.R;

/**
 * Use the {@link ItemKnowledgeChapterListBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemKnowledgeChapterListBinding implements ViewBinding {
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
   * This is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llName;

  /**
   * This is the nested list inside each item. bind only finds it and does nothing to configure it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuccessCount;

  private ItemKnowledgeChapterListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivTask, @NonNull ImageView ivUnitTest,
      @NonNull LinearLayout llLayout, @NonNull LinearLayout llName,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvSuccessCount) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivTask = ivTask;
    this.ivUnitTest = ivUnitTest;
    this.llLayout = llLayout;
    this.llName = llName;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvSuccessCount = tvSuccessCount;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_knowledge_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when attachToParent is true. A layout missing any required id therefore still
    // fails, but only after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeChapterListBinding bind(@NonNull View rootView) {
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

      // This cast sits in field order between the ivUnitTest and ll_name lookups. It needs no
      // lookup, so it cannot break out of the block. A root that is not a LinearLayout throws
      // ClassCastException here.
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
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSuccessCount;
      TextView tvSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCount == null) {
        break missingId;
      }

      // The root is passed twice: once as the view getRoot returns and once as llLayout.
      return new ItemKnowledgeChapterListBinding((LinearLayout) rootView, ivNext, ivTask,
          ivUnitTest, llLayout, llName, recyclerView, tvName, tvStatus, tvSuccessCount);
    }
    // id keeps the value of the last lookup attempted. For example, if tv_status is missing after
    // the six earlier lookups succeed, the message is built from R.id.tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
