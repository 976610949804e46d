/*
 * Maps the dialog_vocab_word_video layout onto its FrameLayout root and four required children.
 * Both inflate overloads end in bind, which can also wrap a view that is already inflated. bind
 * checks the children in declaration order and throws NullPointerException naming the first
 * missing id. A binding that is returned therefore never holds a null field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.galtetix.launcher.R;

/**
 * Binds dialog_vocab_word_video: the word video player with its loading, error and close views.
 */
public final class DialogVocabWordVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ImageView ivClose;

  private DialogVocabWordVideoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView, @NonNull ProgressBar pbLoading, @NonNull TextView tvError, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVocabWordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVocabWordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added at most once, by the addView below. A null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_vocab_word_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVocabWordVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found. For example,
    // with player_view present and pb_loading absent, the message names pb_loading.
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast needs the root to be a FrameLayout.
      return new DialogVocabWordVideoBinding((FrameLayout) rootView, playerView, pbLoading, tvError, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
