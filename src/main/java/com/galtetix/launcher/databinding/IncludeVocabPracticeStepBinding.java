/*
 * Binds the include_vocab_practice_step layout, whose FrameLayout root holds a text label and two
 * BLView children: inflate builds the views, and bind fills the three final fields by id or throws
 * a NullPointerException naming the first one missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class IncludeVocabPracticeStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvStepLabel;

  @NonNull
  public final BLView viewStepDot;

  @NonNull
  public final BLView viewStepHalo;

  /**
   * Private, so only bind builds instances; the arguments are stored unchecked.
   */
  private IncludeVocabPracticeStepBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvStepLabel, @NonNull BLView viewStepDot, @NonNull BLView viewStepHalo) {
    this.rootView = rootView;
    this.tvStepLabel = tvStepLabel;
    this.viewStepDot = viewStepDot;
    this.viewStepHalo = viewStepHalo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVocabPracticeStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for addView; the inflater always gets false, so
   * bind receives the inflated FrameLayout, not the parent.
   */
  @NonNull
  public static IncludeVocabPracticeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_vocab_practice_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_step_label, view_step_dot and view_step_halo in that order; if the dot and the halo
   * are both absent, the message names view_step_dot.
   */
  @NonNull
  public static IncludeVocabPracticeStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_step_label;
      TextView tvStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLabel == null) {
        break missingId;
      }

      id = R.id.view_step_dot;
      BLView viewStepDot = ViewBindings.findChildViewById(rootView, id);
      if (viewStepDot == null) {
        break missingId;
      }

      id = R.id.view_step_halo;
      BLView viewStepHalo = ViewBindings.findChildViewById(rootView, id);
      if (viewStepHalo == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new IncludeVocabPracticeStepBinding((FrameLayout) rootView, tvStepLabel, viewStepDot,
          viewStepHalo);
    }
    // For an absent view_step_halo, the message ends in "id/view_step_halo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
