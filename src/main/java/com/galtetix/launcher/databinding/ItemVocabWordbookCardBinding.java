/*
 * Binds the item_vocab_wordbook_card layout: a ConstraintLayout root holding a PAGView, checkbox
 * and star images, and text views for spelling, phonetic, meaning, status and textbook. inflate
 * builds the tree from the resource and hands it to bind, which looks up the eight children by id
 * in declaration order. The first absent child ends binding with a NullPointerException naming its
 * id, so an instance exists only when every field is set.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

import org.libpag.PAGView;

public final class ItemVocabWordbookCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a PAGView, not an ImageView. The view declared under iv_audio must be that
   * class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PAGView ivAudio;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTextbook;

  private ItemVocabWordbookCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView ivAudio, @NonNull ImageView ivCheckbox, @NonNull ImageView ivStar,
      @NonNull TextView tvMeaning, @NonNull TextView tvPhonetic, @NonNull TextView tvSpelling,
      @NonNull TextView tvStatus, @NonNull TextView tvTextbook) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivCheckbox = ivCheckbox;
    this.ivStar = ivStar;
    this.tvMeaning = tvMeaning;
    this.tvPhonetic = tvPhonetic;
    this.tvSpelling = tvSpelling;
    this.tvStatus = tvStatus;
    this.tvTextbook = tvTextbook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabWordbookCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabWordbookCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_vocab_wordbook_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabWordbookCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The eight lookups run from iv_audio to tv_textbook. With several views absent, the earliest
    // in this order is reported and the later ones are never searched.
    missingId: {
      id = R.id.iv_audio;
      PAGView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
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

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_textbook;
      TextView tvTextbook = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbook == null) {
        break missingId;
      }

      // The root is cast to the androidx ConstraintLayout. A root that is not that class or a
      // subclass throws ClassCastException here, after all lookups have succeeded.
      return new ItemVocabWordbookCardBinding((ConstraintLayout) rootView, ivAudio, ivCheckbox,
          ivStar, tvMeaning, tvPhonetic, tvSpelling, tvStatus, tvTextbook);
    }
    // This resolves the stored id to its resource name so the failure message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
