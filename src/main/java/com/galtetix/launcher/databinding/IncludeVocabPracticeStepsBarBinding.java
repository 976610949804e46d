/*
 * Binds the views of the include_vocab_practice_steps_bar layout to typed fields, so callers reach
 * them without repeated lookups. A caller can inflate the layout through inflate, which hands the
 * new tree to bind. A caller can also pass an already inflated tree straight to bind. bind finds
 * four step children and wraps each in its own IncludeVocabPracticeStepBinding, then finds the
 * track and progress fill views. It builds the binding only when all six are present; otherwise it
 * throws, naming the first id it could not find.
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

public final class IncludeVocabPracticeStepsBarBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts it to FrameLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each step field holds a nested binding built from the matching included view, not the raw view
   * itself.
   */
  @NonNull
  public final IncludeVocabPracticeStepBinding stepApply;

  @NonNull
  public final IncludeVocabPracticeStepBinding stepRead;

  @NonNull
  public final IncludeVocabPracticeStepBinding stepRecognize;

  @NonNull
  public final IncludeVocabPracticeStepBinding stepWrite;

  @NonNull
  public final BLView viewStepProgressFill;

  @NonNull
  public final BLView viewStepTrack;

  private IncludeVocabPracticeStepsBarBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeVocabPracticeStepBinding stepApply,
      @NonNull IncludeVocabPracticeStepBinding stepRead,
      @NonNull IncludeVocabPracticeStepBinding stepRecognize,
      @NonNull IncludeVocabPracticeStepBinding stepWrite, @NonNull BLView viewStepProgressFill,
      @NonNull BLView viewStepTrack) {
    this.rootView = rootView;
    this.stepApply = stepApply;
    this.stepRead = stepRead;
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
  public static IncludeVocabPracticeStepsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVocabPracticeStepsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, so parent only supplies layout parameters. Attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_vocab_practice_steps_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVocabPracticeStepsBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // missing. For example, if step_read is absent, step_apply has already been found, the break
    // happens with id equal to R.id.step_read, and later ids are never looked up.
    missingId: {
      id = R.id.step_apply;
      View stepApply = ViewBindings.findChildViewById(rootView, id);
      if (stepApply == null) {
        break missingId;
      }
      // The step view is turned into its nested binding right away, before the next id is checked.
      IncludeVocabPracticeStepBinding binding_stepApply = IncludeVocabPracticeStepBinding.bind(stepApply);

      id = R.id.step_read;
      View stepRead = ViewBindings.findChildViewById(rootView, id);
      if (stepRead == null) {
        break missingId;
      }
      IncludeVocabPracticeStepBinding binding_stepRead = IncludeVocabPracticeStepBinding.bind(stepRead);

      id = R.id.step_recognize;
      View stepRecognize = ViewBindings.findChildViewById(rootView, id);
      if (stepRecognize == null) {
        break missingId;
      }
      IncludeVocabPracticeStepBinding binding_stepRecognize = IncludeVocabPracticeStepBinding.bind(stepRecognize);

      id = R.id.step_write;
      View stepWrite = ViewBindings.findChildViewById(rootView, id);
      if (stepWrite == null) {
        break missingId;
      }
      IncludeVocabPracticeStepBinding binding_stepWrite = IncludeVocabPracticeStepBinding.bind(stepWrite);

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

      return new IncludeVocabPracticeStepsBarBinding((FrameLayout) rootView, binding_stepApply,
          binding_stepRead, binding_stepRecognize, binding_stepWrite, viewStepProgressFill,
          viewStepTrack);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
