/*
 * Binds the include_english_inline_loading layout, a progress bar and a text view under a
 * BLConstraintLayout root, into typed final fields. Both inflate methods end in bind, and bind can
 * also wrap a root that was inflated elsewhere, so a new instance only ever comes from a root in
 * which every child was found.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class IncludeEnglishInlineLoadingBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingText;

  private IncludeEnglishInlineLoadingBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEnglishInlineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEnglishInlineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still gives the root layout params suited to that parent.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_english_inline_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEnglishInlineLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // missing view.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // A root that is not a BLConstraintLayout fails here with ClassCastException.
      return new IncludeEnglishInlineLoadingBinding((BLConstraintLayout) rootView, pbLoading,
          tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
