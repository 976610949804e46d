/*
 * Binds the two children of the include_vocab_review_step layout, a step label and a halo view,
 * beneath a ConstraintLayout root. It can be used on its own through inflate or bind.
 * IncludeVocabReviewStepsBarBinding also uses it as the nested binding for each of its two steps.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class IncludeVocabReviewStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStepLabel;

  @NonNull
  public final BLView viewStepHalo;

  private IncludeVocabReviewStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvStepLabel, @NonNull BLView viewStepHalo) {
    this.rootView = rootView;
    this.tvStepLabel = tvStepLabel;
    this.viewStepHalo = viewStepHalo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVocabReviewStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVocabReviewStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then attached by hand, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.include_vocab_review_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVocabReviewStepBinding bind(@NonNull View rootView) {
    int id;
    // tv_step_label is checked before view_step_halo, so when both are absent the exception names
    // tv_step_label. The root is cast to ConstraintLayout only after both children are found.
    missingId: {
      id = R.id.tv_step_label;
      TextView tvStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLabel == null) {
        break missingId;
      }

      id = R.id.view_step_halo;
      BLView viewStepHalo = ViewBindings.findChildViewById(rootView, id);
      if (viewStepHalo == null) {
        break missingId;
      }

      return new IncludeVocabReviewStepBinding((ConstraintLayout) rootView, tvStepLabel,
          viewStepHalo);
    }
    // The id left at the break becomes a package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
