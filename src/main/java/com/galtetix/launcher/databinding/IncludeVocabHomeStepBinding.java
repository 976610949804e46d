/*
 * Binds a LinearLayout whose two children, an ImageView and a TextView, are exposed as fields.
 * inflate produces the tree and bind resolves iv_step_icon and then tv_step_label. The private
 * constructor stores the views only when both are found.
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
 * Binds one step of the vocab home step bar (icon and label); ActivityVocabHomeBinding binds it once per include.
 */
public final class IncludeVocabHomeStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStepIcon;

  @NonNull
  public final TextView tvStepLabel;

  /**
   * Private so that a binding with missing views cannot be built; bind is its only caller.
   */
  private IncludeVocabHomeStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStepIcon, @NonNull TextView tvStepLabel) {
    this.rootView = rootView;
    this.ivStepIcon = ivStepIcon;
    this.tvStepLabel = tvStepLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVocabHomeStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVocabHomeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the step's own root even when a parent is
    // given, and bind relies on that to find the two children.
    View root = inflater.inflate(R.layout.include_vocab_home_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVocabHomeStepBinding bind(@NonNull View rootView) {
    // If iv_step_icon is missing, the block breaks with id still set to it, and tv_step_label is
    // never looked up.
    int id;
    missingId: {
      id = R.id.iv_step_icon;
      ImageView ivStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStepIcon == null) {
        break missingId;
      }

      id = R.id.tv_step_label;
      TextView tvStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new IncludeVocabHomeStepBinding((LinearLayout) rootView, ivStepIcon, tvStepLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
