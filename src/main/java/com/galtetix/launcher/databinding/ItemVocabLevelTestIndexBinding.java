/*
 * Binds item_vocab_level_test_index, a FrameLayout holding a plain View, a TextView and an
 * ImageView. inflate creates the tree and hands its root to bind. bind looks up the three ids in
 * field order, throws naming the first missing one, and otherwise builds the binding.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds one question index circle of the level test: number, selection ring and result icon.
 */
public final class ItemVocabLevelTestIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class can carry view_selection_ring and the lookup never
   * fails on its type.
   */
  @NonNull
  public final View viewSelectionRing;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView ivResult;

  private ItemVocabLevelTestIndexBinding(@NonNull FrameLayout rootView, @NonNull View viewSelectionRing, @NonNull TextView tvIndex, @NonNull ImageView ivResult) {
    this.rootView = rootView;
    this.viewSelectionRing = viewSelectionRing;
    this.tvIndex = tvIndex;
    this.ivResult = ivResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabLevelTestIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabLevelTestIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. Attachment is done below when requested, so bind always
    // gets this item's root.
    View root = inflater.inflate(R.layout.item_vocab_level_test_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabLevelTestIndexBinding bind(@NonNull View rootView) {
    // Records the id being resolved. A tree without iv_result passes the first two lookups, and
    // the message names iv_result.
    int id;
    missingId: {
      id = R.id.view_selection_ring;
      View viewSelectionRing = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectionRing == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all three children are found.
      return new ItemVocabLevelTestIndexBinding((FrameLayout) rootView, viewSelectionRing, tvIndex, ivResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
