/*
 * Binds the widgets of the include_vocab_practice_write layout to typed public fields under a
 * ConstraintLayout root. The layout holds a spelling input, a slot container, two animation views,
 * action buttons and several labels. inflate creates the tree unattached and hands it to bind.
 * bind looks up nineteen ids one after another, in alphabetical order of id name. It returns a
 * binding only when every lookup succeeds, so no field of a returned instance is null. On the
 * first failed lookup it throws with that id's resource name.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

public final class IncludeVocabPracticeWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Controls are typed by their actual widget class. btnAnalysis and btnVideo are LinearLayouts,
   * while btnNextQuestion and btnSubmit are ImageViews, so code setting their content must use the
   * matching API.
   */
  @NonNull
  public final LinearLayout btnAnalysis;

  @NonNull
  public final ImageView btnNextQuestion;

  @NonNull
  public final ImageView btnSubmit;

  @NonNull
  public final LinearLayout btnVideo;

  /**
   * The only editable widget in this binding.
   */
  @NonNull
  public final EditText etSpellingInput;

  /**
   * Despite the iv prefix, this field and ivPlayWord are libpag PAGView instances, not ImageViews,
   * so they are driven through the PAGView API rather than image drawables.
   */
  @NonNull
  public final PAGView ivAnswerResult;

  @NonNull
  public final PAGView ivPlayWord;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llNextQuestion;

  /**
   * Despite its ll prefix this container is a FlexboxLayout, so children added to it take
   * FlexboxLayout layout parameters rather than LinearLayout ones.
   */
  @NonNull
  public final FlexboxLayout llSpellingSlots;

  @NonNull
  public final LinearLayout rowMeaning;

  @NonNull
  public final LinearLayout rowStepPrompt;

  @NonNull
  public final NestedScrollView scrollWriteContent;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvNextQuestion;

  /**
   * Typed as BLTextView, a TextView subtype, so ordinary TextView calls such as setting text still
   * apply. tvWrongCount has the same type.
   */
  @NonNull
  public final BLTextView tvQuestionCountdown;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvSubmitLabel;

  @NonNull
  public final BLTextView tvWrongCount;

  /**
   * Private, so instances come only from bind (directly or through inflate), which never calls
   * this with a missing view.
   */
  private IncludeVocabPracticeWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAnalysis, @NonNull ImageView btnNextQuestion,
      @NonNull ImageView btnSubmit, @NonNull LinearLayout btnVideo,
      @NonNull EditText etSpellingInput, @NonNull PAGView ivAnswerResult,
      @NonNull PAGView ivPlayWord, @NonNull LinearLayout llLeftActions,
      @NonNull LinearLayout llNextQuestion, @NonNull FlexboxLayout llSpellingSlots,
      @NonNull LinearLayout rowMeaning, @NonNull LinearLayout rowStepPrompt,
      @NonNull NestedScrollView scrollWriteContent, @NonNull TextView tvMeaning,
      @NonNull TextView tvNextQuestion, @NonNull BLTextView tvQuestionCountdown,
      @NonNull TextView tvStep, @NonNull TextView tvSubmitLabel,
      @NonNull BLTextView tvWrongCount) {
    this.rootView = rootView;
    this.btnAnalysis = btnAnalysis;
    this.btnNextQuestion = btnNextQuestion;
    this.btnSubmit = btnSubmit;
    this.btnVideo = btnVideo;
    this.etSpellingInput = etSpellingInput;
    this.ivAnswerResult = ivAnswerResult;
    this.ivPlayWord = ivPlayWord;
    this.llLeftActions = llLeftActions;
    this.llNextQuestion = llNextQuestion;
    this.llSpellingSlots = llSpellingSlots;
    this.rowMeaning = rowMeaning;
    this.rowStepPrompt = rowStepPrompt;
    this.scrollWriteContent = scrollWriteContent;
    this.tvMeaning = tvMeaning;
    this.tvNextQuestion = tvNextQuestion;
    this.tvQuestionCountdown = tvQuestionCountdown;
    this.tvStep = tvStep;
    this.tvSubmitLabel = tvSubmitLabel;
    this.tvWrongCount = tvWrongCount;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVocabPracticeWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVocabPracticeWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only contributes layout parameters. A null
    // parent is allowed only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.include_vocab_practice_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVocabPracticeWriteBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that a break leaves it naming the missing view. Lookups
    // go alphabetically by id name. If both tv_meaning and tv_step were absent, the break happens
    // at tv_meaning and only that name reaches the message.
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

      id = R.id.btn_submit;
      ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.et_spelling_input;
      EditText etSpellingInput = ViewBindings.findChildViewById(rootView, id);
      if (etSpellingInput == null) {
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

      id = R.id.ll_spelling_slots;
      FlexboxLayout llSpellingSlots = ViewBindings.findChildViewById(rootView, id);
      if (llSpellingSlots == null) {
        break missingId;
      }

      id = R.id.row_meaning;
      LinearLayout rowMeaning = ViewBindings.findChildViewById(rootView, id);
      if (rowMeaning == null) {
        break missingId;
      }

      id = R.id.row_step_prompt;
      LinearLayout rowStepPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rowStepPrompt == null) {
        break missingId;
      }

      id = R.id.scroll_write_content;
      NestedScrollView scrollWriteContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollWriteContent == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      TextView tvMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_next_question;
      TextView tvNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNextQuestion == null) {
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

      id = R.id.tv_submit_label;
      TextView tvSubmitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLabel == null) {
        break missingId;
      }

      id = R.id.tv_wrong_count;
      BLTextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast still throws ClassCastException
      // if the root is not a ConstraintLayout, even though every child was found.
      return new IncludeVocabPracticeWriteBinding((ConstraintLayout) rootView, btnAnalysis,
          btnNextQuestion, btnSubmit, btnVideo, etSpellingInput, ivAnswerResult, ivPlayWord,
          llLeftActions, llNextQuestion, llSpellingSlots, rowMeaning, rowStepPrompt,
          scrollWriteContent, tvMeaning, tvNextQuestion, tvQuestionCountdown, tvStep, tvSubmitLabel,
          tvWrongCount);
    }
    // Converts the numeric id held at the break into its package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
