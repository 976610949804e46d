/*
 * Gives typed, non-null references to the views of the activity_vocab_level_test_detail layout.
 * The inflate overloads build the view tree from that resource, optionally add it to a parent, and
 * hand the root to bind. bind looks up each child by id, stops at the first one that is absent,
 * and otherwise passes every reference to the private constructor. The object holds only final
 * references set once, so it reflects the tree from a single bind call and must be rebuilt if that
 * tree is replaced.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.widget.VocabOnOffSwitch;

import org.libpag.PAGView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so any instance that exists has all thirty-one child references filled.
 */
public final class ActivityVocabLevelTestDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it is given to that class; it is private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than a drawn widget, yet bind requires it
   * by id like any other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierStem;

  @NonNull
  public final LinearLayout btnAnalysis;

  @NonNull
  public final BLTextView btnNext;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final BLConstraintLayout cardIndex;

  @NonNull
  public final BLConstraintLayout cardQuestion;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final ImageView ivAnswerOwl;

  @NonNull
  public final ImageView ivAnswerPlaceholder;

  @NonNull
  public final ImageView ivAnswerStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOptionsOwl;

  /**
   * Typed as PAGView rather than ImageView despite its prefix, so callers get the PAG animation
   * API here and none of the ImageView methods.
   */
  @NonNull
  public final PAGView ivPlayAudio;

  @NonNull
  public final LinearLayout layoutWrongOnly;

  @NonNull
  public final BLLinearLayout llCheckReport;

  @NonNull
  public final BLLinearLayout llCheckWrongBook;

  @NonNull
  public final LinearLayout llIndexHeader;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout rowPrompt;

  /**
   * This class sets no adapter on either RecyclerView, so the owning screen must supply one before
   * any rows appear.
   */
  @NonNull
  public final RecyclerView rvIndex;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * A project widget type; the generic lookup in bind casts to it, so a view of another class
   * carrying switch_wrong_only fails there with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final VocabOnOffSwitch switchWrongOnly;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionProgress;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWrongOnly;

  /**
   * Only bind calls this, and its argument order must match that call exactly; swapping two
   * arguments of the same type, such as two TextViews, still compiles but wires each field to the
   * wrong view.
   */
  private ActivityVocabLevelTestDetailBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull Barrier barrierStem, @NonNull LinearLayout btnAnalysis,
                                              @NonNull BLTextView btnNext, @NonNull LinearLayout btnVideo,
                                              @NonNull BLConstraintLayout cardIndex, @NonNull BLConstraintLayout cardQuestion,
                                              @NonNull EditText etAnswer, @NonNull FrameLayout flAnswer,
                                              @NonNull ImageView ivAnswerOwl, @NonNull ImageView ivAnswerPlaceholder,
                                              @NonNull ImageView ivAnswerStatus, @NonNull ImageView ivBack,
                                              @NonNull ImageView ivOptionsOwl, @NonNull PAGView ivPlayAudio,
                                              @NonNull LinearLayout layoutWrongOnly, @NonNull BLLinearLayout llCheckReport,
                                              @NonNull BLLinearLayout llCheckWrongBook, @NonNull LinearLayout llIndexHeader,
                                              @NonNull LinearLayout llLeftActions, @NonNull LinearLayout rowPrompt,
                                              @NonNull RecyclerView rvIndex, @NonNull RecyclerView rvOptions,
                                              @NonNull VocabOnOffSwitch switchWrongOnly, @NonNull TextView tvCorrectAnswer,
                                              @NonNull TextView tvPrompt, @NonNull TextView tvQuestion,
                                              @NonNull TextView tvQuestionProgress, @NonNull TextView tvTimer,
                                              @NonNull TextView tvTitle, @NonNull TextView tvTotal,
                                              @NonNull TextView tvWrongOnly) {
    this.rootView = rootView;
    this.barrierStem = barrierStem;
    this.btnAnalysis = btnAnalysis;
    this.btnNext = btnNext;
    this.btnVideo = btnVideo;
    this.cardIndex = cardIndex;
    this.cardQuestion = cardQuestion;
    this.etAnswer = etAnswer;
    this.flAnswer = flAnswer;
    this.ivAnswerOwl = ivAnswerOwl;
    this.ivAnswerPlaceholder = ivAnswerPlaceholder;
    this.ivAnswerStatus = ivAnswerStatus;
    this.ivBack = ivBack;
    this.ivOptionsOwl = ivOptionsOwl;
    this.ivPlayAudio = ivPlayAudio;
    this.layoutWrongOnly = layoutWrongOnly;
    this.llCheckReport = llCheckReport;
    this.llCheckWrongBook = llCheckWrongBook;
    this.llIndexHeader = llIndexHeader;
    this.llLeftActions = llLeftActions;
    this.rowPrompt = rowPrompt;
    this.rvIndex = rvIndex;
    this.rvOptions = rvOptions;
    this.switchWrongOnly = switchWrongOnly;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvPrompt = tvPrompt;
    this.tvQuestion = tvQuestion;
    this.tvQuestionProgress = tvQuestionProgress;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvWrongOnly = tvWrongOnly;
  }

  /**
   * Returns the same root object on every call, the view that callers attach or set as content; it
   * carries no state beyond what bind stored.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabLevelTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes from the XML have no parent to
    // be resolved against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabLevelTestDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params; attaching is
    // done separately below, which lets this method return the binding either way.
    View root = inflater.inflate(R.layout.activity_vocab_level_test_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so the same id checks apply whether the caller
    // inflates here or binds an existing view.
    return bind(root);
  }

  @NonNull
  public static ActivityVocabLevelTestDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Each step assigns id before its lookup, so at a break id still names the view that failed;
    // for example, if btn_next is absent, id equals R.id.btn_next and none of the later lookups
    // run.
    missingId: {
      id = R.id.barrier_stem;
      // findChildViewById searches below rootView and infers its return type from the variable, so
      // a view found with an unexpected class throws ClassCastException here instead of returning
      // null.
      Barrier barrierStem = ViewBindings.findChildViewById(rootView, id);
      if (barrierStem == null) {
        break missingId;
      }

      id = R.id.btn_analysis;
      LinearLayout btnAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_next;
      BLTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.card_index;
      BLConstraintLayout cardIndex = ViewBindings.findChildViewById(rootView, id);
      if (cardIndex == null) {
        break missingId;
      }

      id = R.id.card_question;
      BLConstraintLayout cardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardQuestion == null) {
        break missingId;
      }

      id = R.id.et_answer;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FrameLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.iv_answer_owl;
      ImageView ivAnswerOwl = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerOwl == null) {
        break missingId;
      }

      id = R.id.iv_answer_placeholder;
      ImageView ivAnswerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_answer_status;
      ImageView ivAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_options_owl;
      ImageView ivOptionsOwl = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionsOwl == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      PAGView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.layout_wrong_only;
      LinearLayout layoutWrongOnly = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrongOnly == null) {
        break missingId;
      }

      id = R.id.llCheckReport;
      BLLinearLayout llCheckReport = ViewBindings.findChildViewById(rootView, id);
      if (llCheckReport == null) {
        break missingId;
      }

      id = R.id.llCheckWrongBook;
      BLLinearLayout llCheckWrongBook = ViewBindings.findChildViewById(rootView, id);
      if (llCheckWrongBook == null) {
        break missingId;
      }

      id = R.id.ll_index_header;
      LinearLayout llIndexHeader = ViewBindings.findChildViewById(rootView, id);
      if (llIndexHeader == null) {
        break missingId;
      }

      id = R.id.ll_left_actions;
      LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.row_prompt;
      LinearLayout rowPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rowPrompt == null) {
        break missingId;
      }

      id = R.id.rv_index;
      RecyclerView rvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvIndex == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.switch_wrong_only;
      VocabOnOffSwitch switchWrongOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchWrongOnly == null) {
        break missingId;
      }

      id = R.id.tv_correct_answer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_progress;
      TextView tvQuestionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionProgress == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_wrong_only;
      TextView tvWrongOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongOnly == null) {
        break missingId;
      }

      // The cast comes only after all thirty-one children are found, so a layout whose root is not
      // a ConstraintLayout still passes every lookup and then fails here with ClassCastException.
      return new ActivityVocabLevelTestDetailBinding((ConstraintLayout) rootView, barrierStem,
          btnAnalysis, btnNext, btnVideo, cardIndex, cardQuestion, etAnswer, flAnswer, ivAnswerOwl,
          ivAnswerPlaceholder, ivAnswerStatus, ivBack, ivOptionsOwl, ivPlayAudio, layoutWrongOnly,
          llCheckReport, llCheckWrongBook, llIndexHeader, llLeftActions, rowPrompt, rvIndex,
          rvOptions, switchWrongOnly, tvCorrectAnswer, tvPrompt, tvQuestion, tvQuestionProgress,
          tvTimer, tvTitle, tvTotal, tvWrongOnly);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, for example one
    // ending in id/btn_next, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial object keeps every @NonNull field true for the life
    // of each instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
