/*
 * Holds typed references to the twenty views and nested sections of the activity_vocab_practice
 * layout. Either inflate overload creates the layout and hands its root to bind. bind resolves the
 * twenty ids in field order, wraps five of them in nested bindings, and builds the instance only
 * once all succeed. panelApply and panelRecognize share the type
 * IncludeVocabPracticeRecognizeBinding but are bound to different ids, so each holds its own set
 * of views with the same shape. A missing id aborts the whole bind with an exception that names
 * it, and the root must be a ConstraintLayout.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.widget.VocabSpellKeyboardView;

public final class ActivityVocabPracticeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to ConstraintLayout
   * after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout, not a button widget, so click handling for it has to be attached to
   * the layout itself.
   */
  @NonNull
  public final LinearLayout btnAddWordbook;

  @NonNull
  public final LinearLayout headerActions;

  @NonNull
  public final ImageView ivAddWordbook;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPanelBg1;

  /**
   * Holds a nested binding, not a LinearLayout: the view found under ll_practice_steps is used
   * only as input to IncludeVocabPracticeStepsBarBinding.bind.
   */
  @NonNull
  public final IncludeVocabPracticeStepsBarBinding llPracticeSteps;

  /**
   * Uses the same binding type as panelRecognize, but the two are separate instances over
   * different views. Changing that nested layout's required views therefore affects both fields.
   */
  @NonNull
  public final IncludeVocabPracticeRecognizeBinding panelApply;

  @NonNull
  public final ConstraintLayout panelContent;

  @NonNull
  public final BLConstraintLayout panelMain;

  @NonNull
  public final IncludeVocabPracticeReadBinding panelRead;

  @NonNull
  public final IncludeVocabPracticeRecognizeBinding panelRecognize;

  @NonNull
  public final IncludeVocabPracticeWriteBinding panelWrite;

  /**
   * The project's own view class is fetched by the same generic lookup as the platform widgets. If
   * the view under spell_keyboard is of another class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final VocabSpellKeyboardView spellKeyboard;

  @NonNull
  public final FrameLayout stepContentHost;

  @NonNull
  public final TextView tvAddWordbook;

  @NonNull
  public final TextView tvCorrectionTitle;

  @NonNull
  public final TextView tvCurrentUnit;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once
   * construction finishes.
   */
  private ActivityVocabPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddWordbook, @NonNull LinearLayout headerActions,
      @NonNull ImageView ivAddWordbook, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivPanelBg1, @NonNull IncludeVocabPracticeStepsBarBinding llPracticeSteps,
      @NonNull IncludeVocabPracticeRecognizeBinding panelApply,
      @NonNull ConstraintLayout panelContent, @NonNull BLConstraintLayout panelMain,
      @NonNull IncludeVocabPracticeReadBinding panelRead,
      @NonNull IncludeVocabPracticeRecognizeBinding panelRecognize,
      @NonNull IncludeVocabPracticeWriteBinding panelWrite,
      @NonNull VocabSpellKeyboardView spellKeyboard, @NonNull FrameLayout stepContentHost,
      @NonNull TextView tvAddWordbook, @NonNull TextView tvCorrectionTitle,
      @NonNull TextView tvCurrentUnit, @NonNull TextView tvProgress, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnAddWordbook = btnAddWordbook;
    this.headerActions = headerActions;
    this.ivAddWordbook = ivAddWordbook;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivPanelBg1 = ivPanelBg1;
    this.llPracticeSteps = llPracticeSteps;
    this.panelApply = panelApply;
    this.panelContent = panelContent;
    this.panelMain = panelMain;
    this.panelRead = panelRead;
    this.panelRecognize = panelRecognize;
    this.panelWrite = panelWrite;
    this.spellKeyboard = spellKeyboard;
    this.stepContentHost = stepContentHost;
    this.tvAddWordbook = tvAddWordbook;
    this.tvCorrectionTitle = tvCorrectionTitle;
    this.tvCurrentUnit = tvCurrentUnit;
    this.tvProgress = tvProgress;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent-derived layout params and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityVocabPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes layout params. Attaching is done by
    // the addView below, which throws a NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_vocab_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabPracticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_add_wordbook;
      LinearLayout btnAddWordbook = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWordbook == null) {
        break missingId;
      }

      id = R.id.header_actions;
      LinearLayout headerActions = ViewBindings.findChildViewById(rootView, id);
      if (headerActions == null) {
        break missingId;
      }

      id = R.id.iv_add_wordbook;
      ImageView ivAddWordbook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWordbook == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPanelBg1;
      ImageView ivPanelBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelBg1 == null) {
        break missingId;
      }

      id = R.id.ll_practice_steps;
      View llPracticeSteps = ViewBindings.findChildViewById(rootView, id);
      if (llPracticeSteps == null) {
        break missingId;
      }
      // Each nested bind runs immediately after its own view is found, before the remaining ids
      // are checked. Any exception it throws passes out of bind uncaught.
      IncludeVocabPracticeStepsBarBinding binding_llPracticeSteps = IncludeVocabPracticeStepsBarBinding.bind(llPracticeSteps);

      id = R.id.panel_apply;
      View panelApply = ViewBindings.findChildViewById(rootView, id);
      if (panelApply == null) {
        break missingId;
      }
      // The view under panel_apply is bound with the recognize include's binding type, so it must
      // contain every view that type requires.
      IncludeVocabPracticeRecognizeBinding binding_panelApply = IncludeVocabPracticeRecognizeBinding.bind(panelApply);

      id = R.id.panel_content;
      ConstraintLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.panel_main;
      BLConstraintLayout panelMain = ViewBindings.findChildViewById(rootView, id);
      if (panelMain == null) {
        break missingId;
      }

      id = R.id.panel_read;
      View panelRead = ViewBindings.findChildViewById(rootView, id);
      if (panelRead == null) {
        break missingId;
      }
      IncludeVocabPracticeReadBinding binding_panelRead = IncludeVocabPracticeReadBinding.bind(panelRead);

      id = R.id.panel_recognize;
      View panelRecognize = ViewBindings.findChildViewById(rootView, id);
      if (panelRecognize == null) {
        break missingId;
      }
      // This is the second IncludeVocabPracticeRecognizeBinding, built from a different view, so
      // it shares no view instances with binding_panelApply.
      IncludeVocabPracticeRecognizeBinding binding_panelRecognize = IncludeVocabPracticeRecognizeBinding.bind(panelRecognize);

      id = R.id.panel_write;
      View panelWrite = ViewBindings.findChildViewById(rootView, id);
      if (panelWrite == null) {
        break missingId;
      }
      IncludeVocabPracticeWriteBinding binding_panelWrite = IncludeVocabPracticeWriteBinding.bind(panelWrite);

      id = R.id.spell_keyboard;
      VocabSpellKeyboardView spellKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (spellKeyboard == null) {
        break missingId;
      }

      id = R.id.step_content_host;
      FrameLayout stepContentHost = ViewBindings.findChildViewById(rootView, id);
      if (stepContentHost == null) {
        break missingId;
      }

      id = R.id.tv_add_wordbook;
      TextView tvAddWordbook = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWordbook == null) {
        break missingId;
      }

      id = R.id.tv_correction_title;
      TextView tvCorrectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_unit;
      TextView tvCurrentUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUnit == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only after all twenty lookups and five nested binds succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityVocabPracticeBinding((ConstraintLayout) rootView, btnAddWordbook,
          headerActions, ivAddWordbook, ivBack, ivBg, ivPanelBg1, binding_llPracticeSteps,
          binding_panelApply, panelContent, panelMain, binding_panelRead, binding_panelRecognize,
          binding_panelWrite, spellKeyboard, stepContentHost, tvAddWordbook, tvCorrectionTitle,
          tvCurrentUnit, tvProgress, tvTimer);
    }
    // Example: if panel_write is absent, the four nested bindings already built for
    // ll_practice_steps, panel_apply, panel_read and panel_recognize are discarded, and the
    // message names panel_write.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
