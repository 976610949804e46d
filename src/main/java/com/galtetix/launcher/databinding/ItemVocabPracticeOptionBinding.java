/*
 * Wraps the item_vocab_practice_option layout so callers reach the option text and result icon
 * through fields. Inflation always runs through bind, which resolves both children in order and
 * either returns a finished binding or throws.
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

import com.galtetix.launcher.R;

/**
 * Binds one practice option: its text and the result icon shown after the answer.
 */
public final class ItemVocabPracticeOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final ImageView ivResult;

  private ItemVocabPracticeOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOption, @NonNull ImageView ivResult) {
    this.rootView = rootView;
    this.tvOption = tvOption;
    this.ivResult = ivResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabPracticeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ size attributes are not applied until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabPracticeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vocab_practice_option, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabPracticeOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming that view: if tv_option is
    // missing, iv_result is never looked up.
    missingId: {
      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so every field of the result is non-null.
      return new ItemVocabPracticeOptionBinding((LinearLayout) rootView, tvOption, ivResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
