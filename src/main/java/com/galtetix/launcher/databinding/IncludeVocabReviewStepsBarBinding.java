/*
 * Binds the include_vocab_review_steps_bar layout: two review steps plus track and progress fill
 * views under a FrameLayout root. bind finds each step view and immediately turns it into an
 * IncludeVocabReviewStepBinding, so each step's label and halo are checked in the same call. It
 * then finds the track and fill, and builds the binding only when all of them are present. Callers
 * reach a step's label through the nested binding, for example stepRecognize.tvStepLabel.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class IncludeVocabReviewStepsBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding whose own root is the view found under step_recognize; stepWrite is built the
   * same way from step_write.
   */
  @NonNull
  public final IncludeVocabReviewStepBinding stepRecognize;

  @NonNull
  public final IncludeVocabReviewStepBinding stepWrite;

  @NonNull
  public final BLView viewStepProgressFill;

  @NonNull
  public final BLView viewStepTrack;

  private IncludeVocabReviewStepsBarBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeVocabReviewStepBinding stepRecognize,
      @NonNull IncludeVocabReviewStepBinding stepWrite,
      @NonNull BLView viewStepProgressFill, @NonNull BLView viewStepTrack) {
    this.rootView = rootView;
    this.stepRecognize = stepRecognize;
    this.stepWrite = stepWrite;
    this.viewStepProgressFill = viewStepProgressFill;
    this.viewStepTrack = viewStepTrack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVocabReviewStepsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVocabReviewStepsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached by hand below, so a null parent is valid only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.include_vocab_review_steps_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVocabReviewStepsBarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id naming the first missing view.
    // Lookups run in this fixed order: step_recognize, step_write, the progress fill, then the
    // track.
    missingId: {
      id = R.id.step_recognize;
      View stepRecognize = ViewBindings.findChildViewById(rootView, id);
      if (stepRecognize == null) {
        break missingId;
      }
      // IncludeVocabReviewStepBinding.bind throws on its own if this step lacks tv_step_label or
      // view_step_halo. In that case the message names the inner id rather than step_recognize,
      // and step_write is never looked up.
      IncludeVocabReviewStepBinding binding_stepRecognize = IncludeVocabReviewStepBinding.bind(stepRecognize);

      id = R.id.step_write;
      View stepWrite = ViewBindings.findChildViewById(rootView, id);
      if (stepWrite == null) {
        break missingId;
      }
      IncludeVocabReviewStepBinding binding_stepWrite = IncludeVocabReviewStepBinding.bind(stepWrite);

      id = R.id.view_step_progress_fill;
      BLView viewStepProgressFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStepProgressFill == null) {
        break missingId;
      }

      id = R.id.view_step_track;
      BLView viewStepTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewStepTrack == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup has succeeded.
      return new IncludeVocabReviewStepsBarBinding((FrameLayout) rootView, binding_stepRecognize,
          binding_stepWrite, viewStepProgressFill, viewStepTrack);
    }
    // The numeric id becomes a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
