/*
 * Binds the language button item layout. inflate builds it and bind checks for its single required
 * TextView, throwing a NullPointerException that names tv_button if it is absent, then wraps the
 * root, cast to LinearLayout, with that text view.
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

public final class ItemAiLanguageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvButton;

  private ItemAiLanguageButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvButton) {
    this.rootView = rootView;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiLanguageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiLanguageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent while keeping the
    // returned view as the item root; attachment happens below only when asked.
    View root = inflater.inflate(R.layout.item_ai_language_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiLanguageButtonBinding bind(@NonNull View rootView) {
    // With one required view there is no id tracking, so the check and the error message both use
    // R.id.tv_button directly.
    TextView tvButton = ViewBindings.findChildViewById(rootView, R.id.tv_button);
    if (tvButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemAiLanguageButtonBinding((LinearLayout) rootView, tvButton);
  }
}
