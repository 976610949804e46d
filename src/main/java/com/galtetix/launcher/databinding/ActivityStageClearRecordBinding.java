/*
 * Binds R.layout.activity_stage_clear_record: inflate inflates the layout and hands its root to
 * bind, which checks six required ids in order and builds the binding from them. One of those ids,
 * titleLayout, is an included sub-layout. bind wraps it in its own ItemStageClearRecordBinding
 * instead of storing the raw view. A missing id ends bind with a NullPointerException naming that
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityStageClearRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the result of ItemStageClearRecordBinding.bind applied to the view found under
   * titleLayout, not that view itself.
   */
  @NonNull
  public final ItemStageClearRecordBinding titleLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvEmpty;

  private ActivityStageClearRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivTitle, @NonNull RecyclerView recyclerView,
      @NonNull ItemStageClearRecordBinding titleLayout, @NonNull TextView tvBack,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvBack = tvBack;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStageClearRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStageClearRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so bind receives the layout's own root.
    // The parent is then attached by hand only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stage_clear_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStageClearRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from the nested binding built on the next line.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This runs before tvBack and tvEmpty are checked. Any exception from the nested bind
      // therefore surfaces first, even when those two views are also missing.
      ItemStageClearRecordBinding binding_titleLayout = ItemStageClearRecordBinding.bind(titleLayout);

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all six lookups and the
      // nested bind have succeeded.
      return new ActivityStageClearRecordBinding((ConstraintLayout) rootView, ivBg, ivTitle,
          recyclerView, binding_titleLayout, tvBack, tvEmpty);
    }
    // For example, a tree that lacks tvEmpty arrives here with id equal to R.id.tvEmpty, since
    // that was the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
