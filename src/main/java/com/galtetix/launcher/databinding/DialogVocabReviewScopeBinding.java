/*
 * Binds the views of the dialog_vocab_review_scope layout to typed, non-null fields, so callers
 * reach its two BLTextView buttons, close icon, divider, title and RecyclerView without repeated
 * lookups. Both inflate overloads end in bind. bind finds six required child views, stops at the
 * first one that is absent, and only then passes them with the root to the private constructor.
 * Callers get the inflated BLConstraintLayout from getRoot and use the public fields to wire
 * clicks and fill the list.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class DialogVocabReviewScopeBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnConfirm;

  @NonNull
  public final View dividerFooter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvScopes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it has already checked every
   * argument; each field is assigned once here and never changes.
   */
  private DialogVocabReviewScopeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnConfirm,
      @NonNull View dividerFooter, @NonNull ImageView ivClose, @NonNull RecyclerView rvScopes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dividerFooter = dividerFooter;
    this.ivClose = ivClose;
    this.rvScopes = rvScopes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVocabReviewScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVocabReviewScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the branch below; with attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vocab_review_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVocabReviewScopeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break from this labelled block leaves id holding
    // the first missing view; e.g. with btn_cancel present and btn_confirm absent, id is
    // R.id.btn_confirm on exit.
    missingId: {
      id = R.id.btn_cancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_footer;
      View dividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerFooter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_scopes;
      RecyclerView rvScopes = ViewBindings.findChildViewById(rootView, id);
      if (rvScopes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of another class fails
      // here with ClassCastException, not with the missing-view message.
      return new DialogVocabReviewScopeBinding((BLConstraintLayout) rootView, btnCancel, btnConfirm,
          dividerFooter, ivClose, rvScopes, tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message ends in e.g. id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
