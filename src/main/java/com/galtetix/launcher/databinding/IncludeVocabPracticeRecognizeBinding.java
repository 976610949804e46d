/*
 * Binds the include_vocab_practice_recognize layout to typed fields. Both inflate overloads
 * inflate the layout and call bind, which finds 17 child views by id and passes them with the
 * ConstraintLayout root to the private constructor. Every field is final and set once, so a
 * binding object holds all its views or is never created. The first view found missing, in the
 * order bind checks them, ends binding with a NullPointerException naming its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

public final class IncludeVocabPracticeRecognizeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so the element with btn_analysis must be a LinearLayout; bind throws
   * ClassCastException if it is a button or any other class.
   */
  @NonNull
  public final LinearLayout btnAnalysis;

  @NonNull
  public final ImageView btnNextQuestion;

  @NonNull
  public final LinearLayout btnVideo;

  /**
   * PAGView, like ivPlayWord below; the layout must use that class under iv_answer_result or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final PAGView ivAnswerResult;

  @NonNull
  public final PAGView ivPlayWord;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llNextQuestion;

  @NonNull
  public final LinearLayout rowPhonetic;

  @NonNull
  public final LinearLayout rowStepPrompt;

  @NonNull
  public final LinearLayout rowWord;

  /**
   * Only the reference is bound; no adapter or layout manager is set here, so the option list
   * shows nothing until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvNextQuestion;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final BLTextView tvQuestionCountdown;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final BLTextView tvWrongCount;

  /**
   * Private, so only bind creates instances; it stores each argument unchecked, relying on bind's
   * null tests.
   */
  private IncludeVocabPracticeRecognizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAnalysis, @NonNull ImageView btnNextQuestion,
      @NonNull LinearLayout btnVideo, @NonNull PAGView ivAnswerResult,
      @NonNull PAGView ivPlayWord, @NonNull LinearLayout llLeftActions,
      @NonNull LinearLayout llNextQuestion, @NonNull LinearLayout rowPhonetic,
      @NonNull LinearLayout rowStepPrompt, @NonNull LinearLayout rowWord,
      @NonNull RecyclerView rvOptions, @NonNull TextView tvNextQuestion,
      @NonNull TextView tvPhonetic, @NonNull BLTextView tvQuestionCountdown,
      @NonNull TextView tvStep, @NonNull TextView tvWord, @NonNull BLTextView tvWrongCount) {
    this.rootView = rootView;
    this.btnAnalysis = btnAnalysis;
    this.btnNextQuestion = btnNextQuestion;
    this.btnVideo = btnVideo;
    this.ivAnswerResult = ivAnswerResult;
    this.ivPlayWord = ivPlayWord;
    this.llLeftActions = llLeftActions;
    this.llNextQuestion = llNextQuestion;
    this.rowPhonetic = rowPhonetic;
    this.rowStepPrompt = rowStepPrompt;
    this.rowWord = rowWord;
    this.rvOptions = rvOptions;
    this.tvNextQuestion = tvNextQuestion;
    this.tvPhonetic = tvPhonetic;
    this.tvQuestionCountdown = tvQuestionCountdown;
    this.tvStep = tvStep;
    this.tvWord = tvWord;
    this.tvWrongCount = tvWrongCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching: the root gets no container layout params, and the caller must
   * add getRoot() to a hierarchy.
   */
  @NonNull
  public static IncludeVocabPracticeRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static IncludeVocabPracticeRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root, not the parent, which is
    // what bind must search and cast.
    View root = inflater.inflate(R.layout.include_vocab_practice_recognize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in the order below, and the first null stops them; if both rv_options and tv_word
   * are absent, only rv_options is reported.
   */
  @NonNull
  public static IncludeVocabPracticeRecognizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break jumps past the return to the throw with id set to the failed lookup; that is the only
    // way to reach the throw.
    missingId: {
      id = R.id.btn_analysis;
      LinearLayout btnAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_next_question;
      ImageView btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.iv_answer_result;
      PAGView ivAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerResult == null) {
        break missingId;
      }

      id = R.id.iv_play_word;
      PAGView ivPlayWord = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWord == null) {
        break missingId;
      }

      id = R.id.ll_left_actions;
      LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.ll_next_question;
      LinearLayout llNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llNextQuestion == null) {
        break missingId;
      }

      id = R.id.row_phonetic;
      LinearLayout rowPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rowPhonetic == null) {
        break missingId;
      }

      id = R.id.row_step_prompt;
      LinearLayout rowStepPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rowStepPrompt == null) {
        break missingId;
      }

      id = R.id.row_word;
      LinearLayout rowWord = ViewBindings.findChildViewById(rootView, id);
      if (rowWord == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_next_question;
      TextView tvNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNextQuestion == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_question_countdown;
      BLTextView tvQuestionCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCountdown == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_wrong_count;
      BLTextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // The root cast runs only after all 17 lookups pass, so a missing child is reported before a
      // wrong root type, which would throw ClassCastException here.
      return new IncludeVocabPracticeRecognizeBinding((ConstraintLayout) rootView, btnAnalysis,
          btnNextQuestion, btnVideo, ivAnswerResult, ivPlayWord, llLeftActions, llNextQuestion,
          rowPhonetic, rowStepPrompt, rowWord, rvOptions, tvNextQuestion, tvPhonetic,
          tvQuestionCountdown, tvStep, tvWord, tvWrongCount);
    }
    // For a missing rv_options, getResourceName returns a package-qualified name ending in
    // "id/rv_options", which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
