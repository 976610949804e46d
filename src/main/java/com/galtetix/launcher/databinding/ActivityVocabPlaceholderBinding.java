/*
 * Holds typed references to the eight views of the activity_vocab_placeholder layout: a
 * BLTextView, two image views, two linear layouts, a progress bar and two text views. Unlike the
 * other bindings in this package, inflate puts the layout's views directly into the given parent
 * and then binds the parent itself. As a result the parent acts as root, and getRoot returns it.
 * bind checks each required id in order and throws with the first one missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityVocabPlaceholderBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind receives. After inflate it is the
   * caller's parent ViewGroup, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLTextView btnVocabRetry;

  @NonNull
  public final ImageView ivVocabEmpty;

  @NonNull
  public final ImageView ivVocabError;

  @NonNull
  public final LinearLayout llVocabEmpty;

  @NonNull
  public final LinearLayout llVocabError;

  @NonNull
  public final ProgressBar pbVocabLoading;

  @NonNull
  public final TextView tvVocabEmpty;

  @NonNull
  public final TextView tvVocabError;

  private ActivityVocabPlaceholderBinding(@NonNull View rootView,
      @NonNull BLTextView btnVocabRetry, @NonNull ImageView ivVocabEmpty,
      @NonNull ImageView ivVocabError, @NonNull LinearLayout llVocabEmpty,
      @NonNull LinearLayout llVocabError, @NonNull ProgressBar pbVocabLoading,
      @NonNull TextView tvVocabEmpty, @NonNull TextView tvVocabError) {
    this.rootView = rootView;
    this.btnVocabRetry = btnVocabRetry;
    this.ivVocabEmpty = ivVocabEmpty;
    this.ivVocabError = ivVocabError;
    this.llVocabEmpty = llVocabEmpty;
    this.llVocabError = llVocabError;
    this.pbVocabLoading = pbVocabLoading;
    this.tvVocabEmpty = tvVocabEmpty;
    this.tvVocabError = tvVocabError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it needs parent because the inflated views are added
   * straight into it.
   */
  @NonNull
  public static ActivityVocabPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull does not stop a null from Java callers. It
    // fails fast with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate adds the inflated content to parent. The lookups
    // then search parent's children and take the first match, so other children of parent that
    // carry the same ids can be matched instead.
    inflater.inflate(R.layout.activity_vocab_placeholder, parent);
    // In this case inflate also returns parent, so binding parent directly gives the same root.
    return bind(parent);
  }

  @NonNull
  public static ActivityVocabPlaceholderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_vocab_retry;
      BLTextView btnVocabRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnVocabRetry == null) {
        break missingId;
      }

      id = R.id.iv_vocab_empty;
      ImageView ivVocabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabEmpty == null) {
        break missingId;
      }

      id = R.id.iv_vocab_error;
      ImageView ivVocabError = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabError == null) {
        break missingId;
      }

      id = R.id.ll_vocab_empty;
      LinearLayout llVocabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llVocabEmpty == null) {
        break missingId;
      }

      id = R.id.ll_vocab_error;
      LinearLayout llVocabError = ViewBindings.findChildViewById(rootView, id);
      if (llVocabError == null) {
        break missingId;
      }

      id = R.id.pb_vocab_loading;
      ProgressBar pbVocabLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVocabLoading == null) {
        break missingId;
      }

      id = R.id.tv_vocab_empty;
      TextView tvVocabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabEmpty == null) {
        break missingId;
      }

      id = R.id.tv_vocab_error;
      TextView tvVocabError = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabError == null) {
        break missingId;
      }

      // There is no cast: rootView is stored as given, so any View works as long as all eight ids
      // are found beneath it.
      return new ActivityVocabPlaceholderBinding(rootView, btnVocabRetry, ivVocabEmpty,
          ivVocabError, llVocabEmpty, llVocabError, pbVocabLoading, tvVocabEmpty, tvVocabError);
    }
    // Example: if ll_vocab_empty is absent, the three lookups before it have succeeded and id
    // holds R.id.ll_vocab_empty, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
