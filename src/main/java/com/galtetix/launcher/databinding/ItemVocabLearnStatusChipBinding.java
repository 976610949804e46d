/*
 * Wraps item_vocab_learn_status_chip, whose single BLTextView root is exposed through getRoot.
 * There are no child lookups, so bind only checks for null and casts.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Binds item_vocab_learn_status_chip, whose root BLTextView is the whole chip.
 */
public final class ItemVocabLearnStatusChipBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  private ItemVocabLearnStatusChipBinding(@NonNull BLTextView rootView) {
    this.rootView = rootView;
  }

  /**
   * Narrowed to BLTextView, so callers can set text and styling on the chip without casting.
   */
  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabLearnStatusChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabLearnStatusChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vocab_learn_status_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabLearnStatusChipBinding bind(@NonNull View rootView) {
    // Checked by hand because @NonNull is not enforced at run time. Without this check, a null
    // would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ItemVocabLearnStatusChipBinding((BLTextView) rootView);
  }
}
