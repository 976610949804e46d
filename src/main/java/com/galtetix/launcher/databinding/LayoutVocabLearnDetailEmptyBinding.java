/*
 * Wraps a LinearLayout-rooted empty state that has a retry button, an image and a text line. Each
 * inflate overload builds R.layout.layout_vocab_learn_detail_empty and passes the new root to
 * bind. bind finds the three children by ID and keeps them in final fields beside the root. bind
 * can also be called directly on a tree inflated elsewhere, as long as its root is a LinearLayout
 * holding all three IDs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class LayoutVocabLearnDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnRetry;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private LayoutVocabLearnDetailEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnRetry, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVocabLearnDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, so attachToParent
    // must stay false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVocabLearnDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it. false stops the
    // inflater from attaching, so the call returns the layout's own root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.layout_vocab_learn_detail_empty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVocabLearnDetailEmptyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.btn_retry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LayoutVocabLearnDetailEmptyBinding((LinearLayout) rootView, btnRetry, ivEmpty,
          tvEmpty);
    }
    // Reached only by a break, so id holds the ID that was not found; getResourceName gives it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
