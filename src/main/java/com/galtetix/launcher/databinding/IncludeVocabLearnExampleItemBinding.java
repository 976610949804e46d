/*
 * Binds include_vocab_learn_example_item: two TextViews and a PAGView under a LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind resolves the sentence, translation and
 * play ids in that order and throws at the first missing one, so the constructor only ever sees
 * three non-null children.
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

import org.libpag.PAGView;
import com.galtetix.launcher.R;

/**
 * Binds one example sentence row: sentence, translation and its play animation.
 */
public final class IncludeVocabLearnExampleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExampleSentence;

  @NonNull
  public final TextView tvExampleTranslation;

  /**
   * Declared as PAGView despite its iv prefix. The element with iv_play_example must be a PAGView,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final PAGView ivPlayExample;

  private IncludeVocabLearnExampleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExampleSentence, @NonNull TextView tvExampleTranslation, @NonNull PAGView ivPlayExample) {
    this.rootView = rootView;
    this.tvExampleSentence = tvExampleSentence;
    this.tvExampleTranslation = tvExampleTranslation;
    this.ivPlayExample = ivPlayExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVocabLearnExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVocabLearnExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for LayoutParams keeps the returned view as this item's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.include_vocab_learn_example_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVocabLearnExampleItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the first absent view. With only
    // tv_example_translation missing, the sentence is found, the translation check breaks, and the
    // play view is never looked up.
    int id;
    missingId: {
      id = R.id.tv_example_sentence;
      TextView tvExampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleSentence == null) {
        break missingId;
      }

      id = R.id.tv_example_translation;
      TextView tvExampleTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTranslation == null) {
        break missingId;
      }

      id = R.id.iv_play_example;
      PAGView ivPlayExample = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayExample == null) {
        break missingId;
      }

      return new IncludeVocabLearnExampleItemBinding((LinearLayout) rootView, tvExampleSentence, tvExampleTranslation, ivPlayExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
