/*
 * Exposes the six child views of one item_vocab_review_scope row as typed fields. A root from
 * either inflate overload, or one that already exists, goes through bind. bind resolves the two
 * images and four texts in a fixed order and builds the binding only when all six are present. The
 * instance holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds one review scope row: cover, name, last learn time, pending count, recommended tag and check mark.
 */
public final class ItemVocabReviewScopeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it with that type in place of
   * the plain View in the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLastLearn;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvRecommended;

  @NonNull
  public final ImageView ivCheck;

  private ItemVocabReviewScopeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvLastLearn, @NonNull TextView tvPendingCount, @NonNull TextView tvRecommended, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvLastLearn = tvLastLearn;
    this.tvPendingCount = tvPendingCount;
    this.tvRecommended = tvRecommended;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabReviewScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabReviewScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row's root rather than the parent; any
    // attaching is done just below.
    View root = inflater.inflate(R.layout.item_vocab_review_scope, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabReviewScopeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. For example, if iv_cover and tv_name resolve but
    // tv_last_learn does not, control breaks out with id set to tv_last_learn, the last three
    // views are never searched, and the message names tv_last_learn.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_last_learn;
      TextView tvLastLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLearn == null) {
        break missingId;
      }

      id = R.id.tv_pending_count;
      TextView tvPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      TextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemVocabReviewScopeBinding((LinearLayout) rootView, ivCover, tvName, tvLastLearn, tvPendingCount, tvRecommended, ivCheck);
    }
    // getResourceName gives the full package:id/entry name, so the error shows which ID is missing
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
