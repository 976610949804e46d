/*
 * Holds typed references to the views of the activity_vocab_review layout, so callers reach them
 * as fields instead of looking each one up by id. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required id beneath that root and wraps three
 * included sub-layouts in their own binding classes. Only then does it call the private
 * constructor, so a returned instance has every final field filled, and a layout lacking any id
 * fails at bind time instead of later.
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

public final class ActivityVocabReviewBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view passed to bind, cast to ConstraintLayout. Callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivPanelBg1;

  /**
   * This is not a view but the binding of the included steps bar, built by
   * IncludeVocabReviewStepsBarBinding.bind on the view found under ll_review_steps. The views
   * inside that include are reached through its own fields.
   */
  @NonNull
  public final IncludeVocabReviewStepsBarBinding llReviewSteps;

  @NonNull
  public final ConstraintLayout panelContent;

  @NonNull
  public final BLConstraintLayout panelMain;

  /**
   * Like llReviewSteps, this is a nested binding for an included layout, here the one found under
   * panel_recognize. panelWrite below is built the same way from panel_write.
   */
  @NonNull
  public final IncludeVocabPracticeRecognizeBinding panelRecognize;

  @NonNull
  public final IncludeVocabPracticeWriteBinding panelWrite;

  @NonNull
  public final VocabSpellKeyboardView spellKeyboard;

  @NonNull
  public final FrameLayout stepContentHost;

  @NonNull
  public final TextView tvAddWordbook;

  @NonNull
  public final TextView tvCurrentUnit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so bind is the only way to get an instance. bind calls it only after all lookups have
   * succeeded, and each argument is stored as given.
   */
  private ActivityVocabReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddWordbook, @NonNull LinearLayout headerActions,
      @NonNull ImageView ivAddWordbook, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivPanelBg1,
      @NonNull IncludeVocabReviewStepsBarBinding llReviewSteps,
      @NonNull ConstraintLayout panelContent, @NonNull BLConstraintLayout panelMain,
      @NonNull IncludeVocabPracticeRecognizeBinding panelRecognize,
      @NonNull IncludeVocabPracticeWriteBinding panelWrite,
      @NonNull VocabSpellKeyboardView spellKeyboard, @NonNull FrameLayout stepContentHost,
      @NonNull TextView tvAddWordbook, @NonNull TextView tvCurrentUnit, @NonNull TextView tvEmpty,
      @NonNull TextView tvProgress, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnAddWordbook = btnAddWordbook;
    this.headerActions = headerActions;
    this.ivAddWordbook = ivAddWordbook;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivEmpty = ivEmpty;
    this.ivPanelBg1 = ivPanelBg1;
    this.llReviewSteps = llReviewSteps;
    this.panelContent = panelContent;
    this.panelMain = panelMain;
    this.panelRecognize = panelRecognize;
    this.panelWrite = panelWrite;
    this.spellKeyboard = spellKeyboard;
    this.stepContentHost = stepContentHost;
    this.tvAddWordbook = tvAddWordbook;
    this.tvCurrentUnit = tvCurrentUnit;
    this.tvEmpty = tvEmpty;
    this.tvProgress = tvProgress;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's root rather
    // than parent, which bind needs. A given parent only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_vocab_review, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    // Lookups run in a fixed order and id is overwritten before each one, so after a break it
    // still holds the id that failed. For example, if iv_back is absent, the three earlier lookups
    // succeed and the message names iv_back.
    missingId: {
      id = R.id.btn_add_wordbook;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
      // matches. A view with this id but a different class fails with ClassCastException at this
      // assignment.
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

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivPanelBg1;
      ImageView ivPanelBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelBg1 == null) {
        break missingId;
      }

      id = R.id.ll_review_steps;
      View llReviewSteps = ViewBindings.findChildViewById(rootView, id);
      if (llReviewSteps == null) {
        break missingId;
      }
      // The include's root is handed to the nested bind, which does its own lookups inside it.
      // That bind may throw for a view missing there before the remaining ids here are checked.
      IncludeVocabReviewStepsBarBinding binding_llReviewSteps = IncludeVocabReviewStepsBarBinding.bind(llReviewSteps);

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

      id = R.id.panel_recognize;
      View panelRecognize = ViewBindings.findChildViewById(rootView, id);
      if (panelRecognize == null) {
        break missingId;
      }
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

      id = R.id.tv_current_unit;
      TextView tvCurrentUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUnit == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // Reached only when every lookup returned non-null. A root that is not a ConstraintLayout
      // still throws ClassCastException here, even with all ids found.
      return new ActivityVocabReviewBinding((ConstraintLayout) rootView, btnAddWordbook,
          headerActions, ivAddWordbook, ivBack, ivBg, ivEmpty, ivPanelBg1, binding_llReviewSteps,
          panelContent, panelMain, binding_panelRecognize, binding_panelWrite, spellKeyboard,
          stepContentHost, tvAddWordbook, tvCurrentUnit, tvEmpty, tvProgress, tvTimer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
