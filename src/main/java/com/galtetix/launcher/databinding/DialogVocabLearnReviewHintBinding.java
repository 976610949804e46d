/*
 * Inflates or wraps the dialog_vocab_learn_review_hint layout and binds its BLConstraintLayout
 * root to two BLTextView controls, a LinearLayout and two TextViews. An instance can be built only
 * through bind, reached directly or through either inflate overload, and bind fails fast on the
 * first child it cannot find. Each field is final and non-null, so a built binding stays fixed to
 * the views found at bind time.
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

public final class DialogVocabLearnReviewHintBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnContinueLearn;

  @NonNull
  public final BLTextView btnGoReview;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind has already checked every argument for null before this runs.
   */
  private DialogVocabLearnReviewHintBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnContinueLearn, @NonNull BLTextView btnGoReview,
      @NonNull LinearLayout llTitle, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinueLearn = btnContinueLearn;
    this.btnGoReview = btnGoReview;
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
  public static DialogVocabLearnReviewHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVocabLearnReviewHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params during inflation; attaching, if requested, is a separate
    // addView that throws when parent is null.
    View root = inflater.inflate(R.layout.dialog_vocab_learn_review_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVocabLearnReviewHintBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_continue_learn;
      BLTextView btnContinueLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueLearn == null) {
        break missingId;
      }

      id = R.id.btn_go_review;
      BLTextView btnGoReview = ViewBindings.findChildViewById(rootView, id);
      if (btnGoReview == null) {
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

      // The root cast runs only after all five lookups pass, so a wrong root class surfaces as
      // ClassCastException, never as the missing-view exception.
      return new DialogVocabLearnReviewHintBinding((BLConstraintLayout) rootView, btnContinueLearn,
          btnGoReview, llTitle, tvMessage, tvTitle);
    }
    // If btn_go_review is the first absent child, id was last set to it, so the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
