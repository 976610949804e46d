/*
 * Holds typed references to the views of the activity_vocab_level_test_practice layout, built the
 * same way as the detail-screen binding: inflate creates the tree and optionally adds it to a
 * parent, then bind resolves each required child by id. Lookups run in a fixed order, and the
 * first absent view ends bind with a NullPointerException naming that id. All references are final
 * and assigned once by the private constructor, so an instance always describes one inflated tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.widget.VocabSpellKeyboardView;

import org.libpag.PAGView;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so every one of the
 * twenty-two child fields is non-null once construction succeeds.
 */
public final class ActivityVocabLevelTestPracticeBinding implements ViewBinding {
  /**
   * bind stores the root after casting it, so getRoot always hands back a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierStem;

  @NonNull
  public final BLTextView btnNext;

  @NonNull
  public final BLTextView btnSubmit;

  @NonNull
  public final BLConstraintLayout cardIndex;

  @NonNull
  public final BLConstraintLayout cardQuestion;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final ImageView ivAnswerPlaceholder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PAGView ivPlayAudio;

  @NonNull
  public final LinearLayout llIndexHeader;

  @NonNull
  public final LinearLayout rowPrompt;

  @NonNull
  public final RecyclerView rvIndex;

  @NonNull
  public final RecyclerView rvOptions;

  /**
   * Answer content sits inside this NestedScrollView; it is bound like any other child, so the
   * layout must give it the scroll_answer_content id.
   */
  @NonNull
  public final NestedScrollView scrollAnswerContent;

  /**
   * A project widget type that bind receives through an inferred cast; a view of a different class
   * under spell_keyboard would raise ClassCastException during binding.
   */
  @NonNull
  public final VocabSpellKeyboardView spellKeyboard;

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

  /**
   * Called only from bind with arguments in the same order as declared; several arguments share a
   * type, so a swapped pair would compile and silently bind the wrong views.
   */
  private ActivityVocabLevelTestPracticeBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull Barrier barrierStem, @NonNull BLTextView btnNext,
                                                @NonNull BLTextView btnSubmit, @NonNull BLConstraintLayout cardIndex,
                                                @NonNull BLConstraintLayout cardQuestion, @NonNull EditText etAnswer,
                                                @NonNull FrameLayout flAnswer, @NonNull ImageView ivAnswerPlaceholder,
                                                @NonNull ImageView ivBack, @NonNull PAGView ivPlayAudio,
                                                @NonNull LinearLayout llIndexHeader, @NonNull LinearLayout rowPrompt,
                                                @NonNull RecyclerView rvIndex, @NonNull RecyclerView rvOptions,
                                                @NonNull NestedScrollView scrollAnswerContent,
                                                @NonNull VocabSpellKeyboardView spellKeyboard,
                                                @NonNull TextView tvPrompt, @NonNull TextView tvQuestion,
                                                @NonNull TextView tvQuestionProgress, @NonNull TextView tvTimer,
                                                @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.barrierStem = barrierStem;
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.cardIndex = cardIndex;
    this.cardQuestion = cardQuestion;
    this.etAnswer = etAnswer;
    this.flAnswer = flAnswer;
    this.ivAnswerPlaceholder = ivAnswerPlaceholder;
    this.ivBack = ivBack;
    this.ivPlayAudio = ivPlayAudio;
    this.llIndexHeader = llIndexHeader;
    this.rowPrompt = rowPrompt;
    this.rvIndex = rvIndex;
    this.rvOptions = rvOptions;
    this.scrollAnswerContent = scrollAnswerContent;
    this.spellKeyboard = spellKeyboard;
    this.tvPrompt = tvPrompt;
    this.tvQuestion = tvQuestion;
    this.tvQuestionProgress = tvQuestionProgress;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  /**
   * Required by ViewBinding and returns the stored root without creating anything.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabLevelTestPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and the
    // tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabLevelTestPracticeBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, when given, only supplies layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_vocab_level_test_practice, parent, false);
    // A true flag with a null parent fails on the addView call, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root applies the same checks that a caller binding an existing view would
    // face.
    return bind(root);
  }

  @NonNull
  public static ActivityVocabLevelTestPracticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // id is set before each lookup, so after a break it holds the failing view; if spell_keyboard
    // is the first one absent, id equals R.id.spell_keyboard and the lookups after it are skipped.
    missingId: {
      id = R.id.barrier_stem;
      // The lookup searches beneath rootView and casts to the variable's type, so an absent view
      // yields null while a view of the wrong class throws.
      Barrier barrierStem = ViewBindings.findChildViewById(rootView, id);
      if (barrierStem == null) {
        break missingId;
      }

      id = R.id.btn_next;
      BLTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      BLTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.iv_answer_placeholder;
      ImageView ivAnswerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      PAGView ivPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.ll_index_header;
      LinearLayout llIndexHeader = ViewBindings.findChildViewById(rootView, id);
      if (llIndexHeader == null) {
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

      id = R.id.scroll_answer_content;
      NestedScrollView scrollAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollAnswerContent == null) {
        break missingId;
      }

      id = R.id.spell_keyboard;
      VocabSpellKeyboardView spellKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (spellKeyboard == null) {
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

      // The cast of rootView runs only after every child lookup has passed, so a root of another
      // class fails here rather than earlier.
      return new ActivityVocabLevelTestPracticeBinding((ConstraintLayout) rootView, barrierStem,
          btnNext, btnSubmit, cardIndex, cardQuestion, etAnswer, flAnswer, ivAnswerPlaceholder,
          ivBack, ivPlayAudio, llIndexHeader, rowPrompt, rvIndex, rvOptions, scrollAnswerContent,
          spellKeyboard, tvPrompt, tvQuestion, tvQuestionProgress, tvTimer, tvTitle, tvTotal);
    }
    // Converts the numeric id into its package:type/entry name so the message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
