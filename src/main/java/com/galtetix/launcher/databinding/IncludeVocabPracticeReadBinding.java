/*
 * Binds the include_vocab_practice_read layout to typed view fields. Both inflate overloads
 * inflate the layout and hand its root to bind, which looks up 31 child views by id and passes
 * them, with the root, to the private constructor. The constructor is private and every field is
 * final, so a binding exists only when every view was found, and its references never change
 * afterwards. If any view is missing, bind throws a NullPointerException naming that view's
 * resource, so callers get either a fully filled object or none.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

/**
 * Holds only the root and the view references; it sets no listeners, text or visibility, so all
 * behaviour lives in the code that reads these fields.
 */
public final class IncludeVocabPracticeReadBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout's root element must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnMyPron;

  @NonNull
  public final ImageView btnNextQuestion;

  @NonNull
  public final ImageView btnRecordMic;

  @NonNull
  public final LinearLayout columnWordInfo;

  /**
   * Typed as CardView, so the element carrying fl_word_image in the layout must be a CardView;
   * another class under that id makes the assignment in bind fail with ClassCastException instead
   * of being reported as a missing view.
   */
  @NonNull
  public final CardView flWordImage;

  @NonNull
  public final ImageView ivMyPronIcon;

  /**
   * This and the other PAGView fields are declared with the PAGView type whatever their name
   * prefix, and bind requires the views under their ids to be PAGView instances.
   */
  @NonNull
  public final PAGView ivPlayPhonetic;

  @NonNull
  public final PAGView ivPlayWord;

  @NonNull
  public final PAGView ivPlayWordInline;

  @NonNull
  public final PAGView ivReadStatus;

  @NonNull
  public final BLImageView ivWordImage;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llMyPron;

  @NonNull
  public final LinearLayout llNextQuestion;

  @NonNull
  public final PAGView pagMyPron;

  @NonNull
  public final PAGView pagWordImage;

  @NonNull
  public final ConstraintLayout panelWordContent;

  @NonNull
  public final LinearLayout rowPhonetic;

  @NonNull
  public final ConstraintLayout rowRecordActions;

  @NonNull
  public final LinearLayout rowStepPrompt;

  @NonNull
  public final LinearLayout rowWord;

  @NonNull
  public final LinearLayout rowWordSyllable;

  @NonNull
  public final TextView tvHoldSpeak;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvMyPron;

  @NonNull
  public final TextView tvNextQuestion;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordSyllable;

  @NonNull
  public final BLTextView tvWrongCount;

  /**
   * Private, so instances come only from bind; it stores each argument as given and checks
   * nothing, relying on bind to have rejected every null before calling it.
   */
  private IncludeVocabPracticeReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnMyPron, @NonNull ImageView btnNextQuestion,
      @NonNull ImageView btnRecordMic, @NonNull LinearLayout columnWordInfo,
      @NonNull CardView flWordImage, @NonNull ImageView ivMyPronIcon,
      @NonNull PAGView ivPlayPhonetic, @NonNull PAGView ivPlayWord,
      @NonNull PAGView ivPlayWordInline, @NonNull PAGView ivReadStatus,
      @NonNull BLImageView ivWordImage, @NonNull LinearLayout llMic,
      @NonNull LinearLayout llMyPron, @NonNull LinearLayout llNextQuestion,
      @NonNull PAGView pagMyPron, @NonNull PAGView pagWordImage,
      @NonNull ConstraintLayout panelWordContent, @NonNull LinearLayout rowPhonetic,
      @NonNull ConstraintLayout rowRecordActions, @NonNull LinearLayout rowStepPrompt,
      @NonNull LinearLayout rowWord, @NonNull LinearLayout rowWordSyllable,
      @NonNull TextView tvHoldSpeak, @NonNull TextView tvMeaning, @NonNull TextView tvMyPron,
      @NonNull TextView tvNextQuestion, @NonNull TextView tvPhonetic, @NonNull TextView tvStep,
      @NonNull TextView tvWord, @NonNull TextView tvWordSyllable, @NonNull BLTextView tvWrongCount) {
    this.rootView = rootView;
    this.btnMyPron = btnMyPron;
    this.btnNextQuestion = btnNextQuestion;
    this.btnRecordMic = btnRecordMic;
    this.columnWordInfo = columnWordInfo;
    this.flWordImage = flWordImage;
    this.ivMyPronIcon = ivMyPronIcon;
    this.ivPlayPhonetic = ivPlayPhonetic;
    this.ivPlayWord = ivPlayWord;
    this.ivPlayWordInline = ivPlayWordInline;
    this.ivReadStatus = ivReadStatus;
    this.ivWordImage = ivWordImage;
    this.llMic = llMic;
    this.llMyPron = llMyPron;
    this.llNextQuestion = llNextQuestion;
    this.pagMyPron = pagMyPron;
    this.pagWordImage = pagWordImage;
    this.panelWordContent = panelWordContent;
    this.rowPhonetic = rowPhonetic;
    this.rowRecordActions = rowRecordActions;
    this.rowStepPrompt = rowStepPrompt;
    this.rowWord = rowWord;
    this.rowWordSyllable = rowWordSyllable;
    this.tvHoldSpeak = tvHoldSpeak;
    this.tvMeaning = tvMeaning;
    this.tvMyPron = tvMyPron;
    this.tvNextQuestion = tvNextQuestion;
    this.tvPhonetic = tvPhonetic;
    this.tvStep = tvStep;
    this.tvWord = tvWord;
    this.tvWordSyllable = tvWordSyllable;
    this.tvWrongCount = tvWrongCount;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, so after the attaching inflate
   * overload it is the child that was added to the parent, not the parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere and gets no layout params
   * from a container; the caller must place binding.getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static IncludeVocabPracticeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; with
   * false, a non-null parent is used only so LayoutInflater can build layout params matching that
   * container.
   */
  @NonNull
  public static IncludeVocabPracticeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.include_vocab_practice_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the inflated
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Looks the views up one at a time in the order below and stops at the first one not found; with
   * both tv_meaning and btn_my_pron absent, the exception names btn_my_pron, because its lookup
   * runs first. Each result is assigned to its declared type, so a view of the wrong class under
   * an id throws ClassCastException rather than being treated as missing.
   */
  @NonNull
  public static IncludeVocabPracticeReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id still holding the id of the view that was not found and
    // skips the return; the throw below is reached only that way, since the block otherwise ends
    // by returning.
    missingId: {
      // id is updated before every lookup so that the error path after the block can name
      // whichever view failed.
      id = R.id.btn_my_pron;
      FrameLayout btnMyPron = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPron == null) {
        break missingId;
      }

      id = R.id.btn_next_question;
      ImageView btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.btn_record_mic;
      ImageView btnRecordMic = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordMic == null) {
        break missingId;
      }

      id = R.id.column_word_info;
      LinearLayout columnWordInfo = ViewBindings.findChildViewById(rootView, id);
      if (columnWordInfo == null) {
        break missingId;
      }

      id = R.id.fl_word_image;
      CardView flWordImage = ViewBindings.findChildViewById(rootView, id);
      if (flWordImage == null) {
        break missingId;
      }

      id = R.id.iv_my_pron_icon;
      ImageView ivMyPronIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPronIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_phonetic;
      PAGView ivPlayPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPhonetic == null) {
        break missingId;
      }

      id = R.id.iv_play_word;
      PAGView ivPlayWord = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWord == null) {
        break missingId;
      }

      id = R.id.iv_play_word_inline;
      PAGView ivPlayWordInline = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWordInline == null) {
        break missingId;
      }

      // This id and R.id.llMic use camelCase while the rest use underscores; each constant must
      // match the layout's android:id exactly, so the mixed style has to be kept when editing
      // either side.
      id = R.id.ivReadStatus;
      PAGView ivReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReadStatus == null) {
        break missingId;
      }

      id = R.id.iv_word_image;
      BLImageView ivWordImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWordImage == null) {
        break missingId;
      }

      id = R.id.llMic;
      LinearLayout llMic = ViewBindings.findChildViewById(rootView, id);
      if (llMic == null) {
        break missingId;
      }

      id = R.id.ll_my_pron;
      LinearLayout llMyPron = ViewBindings.findChildViewById(rootView, id);
      if (llMyPron == null) {
        break missingId;
      }

      id = R.id.ll_next_question;
      LinearLayout llNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llNextQuestion == null) {
        break missingId;
      }

      id = R.id.pag_my_pron;
      PAGView pagMyPron = ViewBindings.findChildViewById(rootView, id);
      if (pagMyPron == null) {
        break missingId;
      }

      id = R.id.pag_word_image;
      PAGView pagWordImage = ViewBindings.findChildViewById(rootView, id);
      if (pagWordImage == null) {
        break missingId;
      }

      id = R.id.panel_word_content;
      ConstraintLayout panelWordContent = ViewBindings.findChildViewById(rootView, id);
      if (panelWordContent == null) {
        break missingId;
      }

      id = R.id.row_phonetic;
      LinearLayout rowPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rowPhonetic == null) {
        break missingId;
      }

      id = R.id.row_record_actions;
      ConstraintLayout rowRecordActions = ViewBindings.findChildViewById(rootView, id);
      if (rowRecordActions == null) {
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

      id = R.id.row_word_syllable;
      LinearLayout rowWordSyllable = ViewBindings.findChildViewById(rootView, id);
      if (rowWordSyllable == null) {
        break missingId;
      }

      id = R.id.tv_hold_speak;
      TextView tvHoldSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldSpeak == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      TextView tvMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_my_pron;
      TextView tvMyPron = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPron == null) {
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

      id = R.id.tv_word_syllable;
      TextView tvWordSyllable = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSyllable == null) {
        break missingId;
      }

      id = R.id.tv_wrong_count;
      BLTextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 31 lookups succeed, so a wrong root
      // type together with a missing child reports the missing id first; with every child present,
      // a root of another class throws ClassCastException here.
      return new IncludeVocabPracticeReadBinding((ConstraintLayout) rootView, btnMyPron,
          btnNextQuestion, btnRecordMic, columnWordInfo, flWordImage, ivMyPronIcon, ivPlayPhonetic,
          ivPlayWord, ivPlayWordInline, ivReadStatus, ivWordImage, llMic, llMyPron, llNextQuestion,
          pagMyPron, pagWordImage, panelWordContent, rowPhonetic, rowRecordActions, rowStepPrompt,
          rowWord, rowWordSyllable, tvHoldSpeak, tvMeaning, tvMyPron, tvNextQuestion, tvPhonetic,
          tvStep, tvWord, tvWordSyllable, tvWrongCount);
    }
    // The message carries the full resource name. For example, if tv_word is absent it ends in
    // "com.galtetix.launcher:id/tv_word".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a binding failure must catch NullPointerException, since no
    // dedicated exception type is used; nothing is dereferenced at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
