/*
 * Binds the item_vocab_word_select layout, whose BLLinearLayout root carries a checkbox image, a
 * star image and four text views for spelling, meaning, status and wrong count. inflate builds the
 * views from the resource and passes the root to bind. bind finds all six children by id in
 * declaration order and stops at the first absent one, reporting its resource name. A returned
 * binding therefore never holds a null field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ItemVocabWordSelectBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvSpelling;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWrongCount;

  private ItemVocabWordSelectBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivStar, @NonNull TextView tvMeaning,
      @NonNull TextView tvSpelling, @NonNull TextView tvStatus, @NonNull TextView tvWrongCount) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivStar = ivStar;
    this.tvMeaning = tvMeaning;
    this.tvSpelling = tvSpelling;
    this.tvStatus = tvStatus;
    this.tvWrongCount = tvWrongCount;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabWordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only contributes layout params. addView then
    // attaches it only when requested, which fails if the parent is null.
    View root = inflater.inflate(R.layout.item_vocab_word_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabWordSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed. For example, if
    // only tv_status is missing, the first four lookups succeed, id becomes R.id.tv_status, the
    // null check breaks out, and tv_wrong_count is never searched.
    missingId: {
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

      id = R.id.tv_wrong_count;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout, so a layout whose root is another class throws
      // ClassCastException even though all six children were found.
      return new ItemVocabWordSelectBinding((BLLinearLayout) rootView, ivCheckbox, ivStar,
          tvMeaning, tvSpelling, tvStatus, tvWrongCount);
    }
    // The thrown exception is a NullPointerException carrying the resource name resolved from id,
    // not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
