/*
 * Gives typed access to the two text views of the item_vocab_level_test_textbook layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child once and stops with an error at the first one missing; otherwise it returns an object
 * whose fields never change.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds one textbook row of the level test dialog: name and select state.
 */
public final class ItemVocabLevelTestTextbookBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemVocabLevelTestTextbookBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabLevelTestTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabLevelTestTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout root, which is what bind needs. A
    // given parent still shapes the root's LayoutParams, and the view is attached only when asked.
    View root = inflater.inflate(R.layout.item_vocab_level_test_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabLevelTestTextbookBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return, so id still holds the ID that failed: if tv_name is found but
    // tv_state is not, the exception names tv_state.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemVocabLevelTestTextbookBinding((LinearLayout) rootView, tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
