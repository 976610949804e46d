/*
 * Inflates or wraps the dialog_vocab_exit_confirm layout and exposes its BLConstraintLayout root
 * with two BLTextView controls, a LinearLayout and two TextViews. Both inflate paths finish in
 * bind, which looks up all five children by id and builds the binding only when every lookup
 * succeeds. No listeners or text are set here; the views are only handed to the caller.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class DialogVocabExitConfirmBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its concrete type, so callers get the root without a
   * cast.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnContinue;

  @NonNull
  public final BLTextView btnExit;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogVocabExitConfirmBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnContinue, @NonNull BLTextView btnExit, @NonNull LinearLayout llTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnExit = btnExit;
    this.llTitle = llTitle;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVocabExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and its own layout_ attributes
    // stay unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVocabExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vocab_exit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVocabExitConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      BLTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      BLTextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The checks run in the order btn_continue, btn_exit, ll_title, tv_message, tv_title; if
      // btn_exit and tv_title are both absent, btn_exit is the one reported.
      return new DialogVocabExitConfirmBinding((BLConstraintLayout) rootView, btnContinue, btnExit,
          llTitle, tvMessage, tvTitle);
    }
    // getResourceName gives the full name with package and type, for example the entry for
    // tv_message when it is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
