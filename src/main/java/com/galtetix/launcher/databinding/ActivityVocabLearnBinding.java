/*
 * Holds typed references to the views of the vocabulary learning screen so callers can reach them
 * without doing their own ID lookups. Either inflate method builds the view tree from
 * R.layout.activity_vocab_learn and hands its root to bind. bind finds every required child by ID,
 * wraps the empty-detail sub-layout in its own binding, and passes everything to the private
 * constructor. Every reference is final and set once, so a binding stays tied to the one tree it
 * was made from. bind throws instead of returning a binding with some views left unset.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

/**
 * 单词学习页的 ViewBinding。
 */
public final class ActivityVocabLearnBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot as the ViewBinding
   * interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddWordbook;

  @NonNull
  public final BLTextView btnSkipPractice;

  @NonNull
  public final BLConstraintLayout clWord;

  @NonNull
  public final FrameLayout flVideoCover;

  @NonNull
  public final FlexboxLayout flWordHeader;

  @NonNull
  public final CardView flWordImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivExampleTitle;

  @NonNull
  public final ImageView ivPicTitle;

  /**
   * Typed as PAGView even though the name reads like an ImageView, so callers get PAGView's
   * methods here and not ImageView's; ivPlayWord is the same.
   */
  @NonNull
  public final PAGView ivPlayPhonetic;

  @NonNull
  public final PAGView ivPlayWord;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoCoverPlay;

  @NonNull
  public final ImageView ivVideoTitle;

  @NonNull
  public final BLImageView ivWordImage;

  /**
   * A nested binding rather than a View: bind finds the sub-layout's root by ID and builds this
   * object from it, so that sub-layout's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutVocabLearnDetailEmptyBinding layoutDetailEmpty;

  @NonNull
  public final LinearLayout llExamples;

  @NonNull
  public final LinearLayout llStatusChips;

  @NonNull
  public final PAGView pagWordImage;

  @NonNull
  public final BLConstraintLayout panelLeft;

  @NonNull
  public final BLConstraintLayout panelRight;

  @NonNull
  public final RecyclerView rvWordList;

  @NonNull
  public final NestedScrollView scrollDetail;

  @NonNull
  public final TextView tvExampleLabel;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvPicTitle;

  /**
   * Typed as BLLinearLayout despite its name, so it is a container and TextView methods are not
   * available on it.
   */
  @NonNull
  public final BLLinearLayout tvSettings;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoLabel;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordSyllable;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null from
   * construction on. Arguments must follow the field order exactly: many parameters share a type,
   * and a swap would still compile.
   */
  private ActivityVocabLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddWordbook, @NonNull BLTextView btnSkipPractice,
      @NonNull BLConstraintLayout clWord, @NonNull FrameLayout flVideoCover,
      @NonNull FlexboxLayout flWordHeader, @NonNull CardView flWordImage, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivExampleTitle, @NonNull ImageView ivPicTitle,
      @NonNull PAGView ivPlayPhonetic, @NonNull PAGView ivPlayWord, @NonNull ImageView ivVideoCover,
      @NonNull ImageView ivVideoCoverPlay, @NonNull ImageView ivVideoTitle,
      @NonNull BLImageView ivWordImage,
      @NonNull LayoutVocabLearnDetailEmptyBinding layoutDetailEmpty,
      @NonNull LinearLayout llExamples, @NonNull LinearLayout llStatusChips,
      @NonNull PAGView pagWordImage, @NonNull BLConstraintLayout panelLeft,
      @NonNull BLConstraintLayout panelRight, @NonNull RecyclerView rvWordList,
      @NonNull NestedScrollView scrollDetail, @NonNull TextView tvExampleLabel,
      @NonNull TextView tvMeaning, @NonNull TextView tvPhonetic, @NonNull TextView tvPicTitle,
      @NonNull BLLinearLayout tvSettings, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoLabel, @NonNull TextView tvWord, @NonNull TextView tvWordSyllable) {
    this.rootView = rootView;
    this.btnAddWordbook = btnAddWordbook;
    this.btnSkipPractice = btnSkipPractice;
    this.clWord = clWord;
    this.flVideoCover = flVideoCover;
    this.flWordHeader = flWordHeader;
    this.flWordImage = flWordImage;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivExampleTitle = ivExampleTitle;
    this.ivPicTitle = ivPicTitle;
    this.ivPlayPhonetic = ivPlayPhonetic;
    this.ivPlayWord = ivPlayWord;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoCoverPlay = ivVideoCoverPlay;
    this.ivVideoTitle = ivVideoTitle;
    this.ivWordImage = ivWordImage;
    this.layoutDetailEmpty = layoutDetailEmpty;
    this.llExamples = llExamples;
    this.llStatusChips = llStatusChips;
    this.pagWordImage = pagWordImage;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.rvWordList = rvWordList;
    this.scrollDetail = scrollDetail;
    this.tvExampleLabel = tvExampleLabel;
    this.tvMeaning = tvMeaning;
    this.tvPhonetic = tvPhonetic;
    this.tvPicTitle = tvPicTitle;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
    this.tvVideoLabel = tvVideoLabel;
    this.tvWord = tvWord;
    this.tvWordSyllable = tvWordSyllable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view bind received, cast to ConstraintLayout; every field is a descendant
    // of it.
    return rootView;
  }

  @NonNull
  public static ActivityVocabLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always receives the layout's own root
    // rather than the parent; parent is still passed so the root gets LayoutParams that suit it.
    View root = inflater.inflate(R.layout.activity_vocab_learn, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // Attaching happens before bind, so if bind then fails the view has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabLearnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so when a view is missing and break leaves the block, id still
    // holds the ID that failed. Lookups run in field order and stop at the first miss, so only one
    // missing ID is reported even if several are absent.
    missingId: {
      id = R.id.btn_add_wordbook;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type on assignment, so a view with the right ID but an unrelated
      // class fails with ClassCastException rather than taking the missing-view path.
      ImageView btnAddWordbook = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWordbook == null) {
        break missingId;
      }

      id = R.id.btn_skip_practice;
      BLTextView btnSkipPractice = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipPractice == null) {
        break missingId;
      }

      id = R.id.clWord;
      BLConstraintLayout clWord = ViewBindings.findChildViewById(rootView, id);
      if (clWord == null) {
        break missingId;
      }

      id = R.id.fl_video_cover;
      FrameLayout flVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (flVideoCover == null) {
        break missingId;
      }

      id = R.id.fl_word_header;
      FlexboxLayout flWordHeader = ViewBindings.findChildViewById(rootView, id);
      if (flWordHeader == null) {
        break missingId;
      }

      id = R.id.fl_word_image;
      CardView flWordImage = ViewBindings.findChildViewById(rootView, id);
      if (flWordImage == null) {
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

      id = R.id.ivExampleTitle;
      ImageView ivExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleTitle == null) {
        break missingId;
      }

      id = R.id.ivPicTitle;
      ImageView ivPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPicTitle == null) {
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

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_cover_play;
      ImageView ivVideoCoverPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCoverPlay == null) {
        break missingId;
      }

      id = R.id.ivVideoTitle;
      ImageView ivVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoTitle == null) {
        break missingId;
      }

      id = R.id.iv_word_image;
      BLImageView ivWordImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWordImage == null) {
        break missingId;
      }

      id = R.id.layout_detail_empty;
      // Looked up as a plain View, because here only its presence is checked; its typed children
      // are resolved by LayoutVocabLearnDetailEmptyBinding.bind from this view.
      View layoutDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailEmpty == null) {
        break missingId;
      }
      LayoutVocabLearnDetailEmptyBinding binding_layoutDetailEmpty = LayoutVocabLearnDetailEmptyBinding.bind(layoutDetailEmpty);

      id = R.id.ll_examples;
      LinearLayout llExamples = ViewBindings.findChildViewById(rootView, id);
      if (llExamples == null) {
        break missingId;
      }

      id = R.id.ll_status_chips;
      LinearLayout llStatusChips = ViewBindings.findChildViewById(rootView, id);
      if (llStatusChips == null) {
        break missingId;
      }

      id = R.id.pag_word_image;
      PAGView pagWordImage = ViewBindings.findChildViewById(rootView, id);
      if (pagWordImage == null) {
        break missingId;
      }

      id = R.id.panel_left;
      BLConstraintLayout panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }

      id = R.id.panel_right;
      BLConstraintLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = R.id.rv_word_list;
      RecyclerView rvWordList = ViewBindings.findChildViewById(rootView, id);
      if (rvWordList == null) {
        break missingId;
      }

      id = R.id.scroll_detail;
      NestedScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      id = R.id.tv_example_label;
      TextView tvExampleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleLabel == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      TextView tvMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tvPicTitle;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      BLLinearLayout tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_label;
      TextView tvVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLabel == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; if bind is handed some other
      // view that happens to contain all these IDs, this line throws ClassCastException.
      return new ActivityVocabLearnBinding((ConstraintLayout) rootView, btnAddWordbook,
          btnSkipPractice, clWord, flVideoCover, flWordHeader, flWordImage, ivBack, ivBg,
          ivExampleTitle, ivPicTitle, ivPlayPhonetic, ivPlayWord, ivVideoCover, ivVideoCoverPlay,
          ivVideoTitle, ivWordImage, binding_layoutDetailEmpty, llExamples, llStatusChips,
          pagWordImage, panelLeft, panelRight, rvWordList, scrollDetail, tvExampleLabel, tvMeaning,
          tvPhonetic, tvPicTitle, tvSettings, tvTitle, tvVideoLabel, tvWord, tvWordSyllable);
    }
    // Reached only through a break, with id left at the failed lookup. For example, if tv_word is
    // absent, getResourceName returns a name of the form package:id/tv_word, and the exception
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
