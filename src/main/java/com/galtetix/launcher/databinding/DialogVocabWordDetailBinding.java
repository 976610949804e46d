/*
 * Binds the views of the dialog_vocab_word_detail layout to typed fields. These include the word,
 * phonetic, syllable and meaning texts, three PAGViews, image and video-cover frames, example and
 * status-chip containers, a scroll view, a loading bar and an error text. Both inflate overloads
 * pass the created tree to bind. bind looks up twenty-nine required descendants in the written
 * order and throws on the first one missing. If all are present, the private constructor stores
 * them with the root, which getRoot returns as a BLConstraintLayout.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

public final class DialogVocabWordDetailBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddWordbook;

  /**
   * A second BLConstraintLayout nested inside the root; its id is written in camelCase and looked
   * up as written.
   */
  @NonNull
  public final BLConstraintLayout clWord;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final FrameLayout flVideoCover;

  @NonNull
  public final FlexboxLayout flWordHeader;

  @NonNull
  public final FrameLayout flWordImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExampleTitle;

  @NonNull
  public final ImageView ivPicTitle;

  /**
   * ivPlayPhonetic, ivPlayWord and pagWordImage are PAGViews, so the layout must declare that
   * class, or a subclass, for these ids.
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

  /**
   * Typed BLImageView, so the view with id iv_word_image must be that class or a subclass, while
   * the other image fields accept any ImageView.
   */
  @NonNull
  public final BLImageView ivWordImage;

  @NonNull
  public final LinearLayout llExamples;

  @NonNull
  public final LinearLayout llStatusChips;

  @NonNull
  public final PAGView pagWordImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NestedScrollView scrollDetail;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvExampleLabel;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoLabel;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordSyllable;

  /**
   * Private, so instances exist only after bind has found every view; each of the twenty-nine
   * references is stored once and the fields are final.
   */
  private DialogVocabWordDetailBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView btnAddWordbook, @NonNull BLConstraintLayout clWord,
      @NonNull View dividerHeader, @NonNull FrameLayout flVideoCover,
      @NonNull FlexboxLayout flWordHeader, @NonNull FrameLayout flWordImage,
      @NonNull ImageView ivClose, @NonNull ImageView ivExampleTitle, @NonNull ImageView ivPicTitle,
      @NonNull PAGView ivPlayPhonetic, @NonNull PAGView ivPlayWord,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoCoverPlay,
      @NonNull ImageView ivVideoTitle, @NonNull BLImageView ivWordImage,
      @NonNull LinearLayout llExamples, @NonNull LinearLayout llStatusChips,
      @NonNull PAGView pagWordImage, @NonNull ProgressBar pbLoading,
      @NonNull NestedScrollView scrollDetail, @NonNull TextView tvError,
      @NonNull TextView tvExampleLabel, @NonNull TextView tvMeaning, @NonNull TextView tvPhonetic,
      @NonNull TextView tvPicTitle, @NonNull TextView tvTitle, @NonNull TextView tvVideoLabel,
      @NonNull TextView tvWord, @NonNull TextView tvWordSyllable) {
    this.rootView = rootView;
    this.btnAddWordbook = btnAddWordbook;
    this.clWord = clWord;
    this.dividerHeader = dividerHeader;
    this.flVideoCover = flVideoCover;
    this.flWordHeader = flWordHeader;
    this.flWordImage = flWordImage;
    this.ivClose = ivClose;
    this.ivExampleTitle = ivExampleTitle;
    this.ivPicTitle = ivPicTitle;
    this.ivPlayPhonetic = ivPlayPhonetic;
    this.ivPlayWord = ivPlayWord;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoCoverPlay = ivVideoCoverPlay;
    this.ivVideoTitle = ivVideoTitle;
    this.ivWordImage = ivWordImage;
    this.llExamples = llExamples;
    this.llStatusChips = llStatusChips;
    this.pagWordImage = pagWordImage;
    this.pbLoading = pbLoading;
    this.scrollDetail = scrollDetail;
    this.tvError = tvError;
    this.tvExampleLabel = tvExampleLabel;
    this.tvMeaning = tvMeaning;
    this.tvPhonetic = tvPhonetic;
    this.tvPicTitle = tvPicTitle;
    this.tvTitle = tvTitle;
    this.tvVideoLabel = tvVideoLabel;
    this.tvWord = tvWord;
    this.tvWordSyllable = tvWordSyllable;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVocabWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by delegating with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVocabWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching is done by the branch
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_vocab_word_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVocabWordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out of this labelled block leaves id set
    // to the first missing view, and the code after the block reports that one.
    missingId: {
      id = R.id.btn_add_wordbook;
      // findChildViewById is generic, so the expected class comes from the variable it is assigned
      // to; a view with this id but of an unrelated class throws ClassCastException here instead
      // of breaking out.
      ImageView btnAddWordbook = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWordbook == null) {
        break missingId;
      }

      // Mixed id styles such as clWord, ivExampleTitle and tvPicTitle sit beside snake_case ids;
      // each is referenced exactly as declared in the layout.
      id = R.id.clWord;
      BLConstraintLayout clWord = ViewBindings.findChildViewById(rootView, id);
      if (clWord == null) {
        break missingId;
      }

      id = R.id.divider_header;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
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
      FrameLayout flWordImage = ViewBindings.findChildViewById(rootView, id);
      if (flWordImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // Both play views are PAGView; a plain ImageView with this id would fail the assignment with
      // ClassCastException.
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

      id = R.id.ll_examples;
      LinearLayout llExamples = ViewBindings.findChildViewById(rootView, id);
      if (llExamples == null) {
        break missingId;
      }

      // Required like every other child, so the chip container must exist in the layout even when
      // it holds no chips.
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

      // The loading bar, error text and scroll view are all required together, so the layout must
      // carry every state view at once.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.scroll_detail;
      NestedScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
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

      // tv_title is a different id from tvPicTitle, although the names are close; they are two
      // separate lookups.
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

      // The root is cast only after all twenty-nine lookups succeed, so a root of another class
      // fails with ClassCastException rather than the missing-view message.
      return new DialogVocabWordDetailBinding((BLConstraintLayout) rootView, btnAddWordbook, clWord,
          dividerHeader, flVideoCover, flWordHeader, flWordImage, ivClose, ivExampleTitle,
          ivPicTitle, ivPlayPhonetic, ivPlayWord, ivVideoCover, ivVideoCoverPlay, ivVideoTitle,
          ivWordImage, llExamples, llStatusChips, pagWordImage, pbLoading, scrollDetail, tvError,
          tvExampleLabel, tvMeaning, tvPhonetic, tvPicTitle, tvTitle, tvVideoLabel, tvWord,
          tvWordSyllable);
    }
    // getResourceName gives a package:type/entry string; e.g. a missing tv_word_syllable produces
    // a message ending in id/tv_word_syllable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
