/*
 * Binds the advanced-challenge layout, whose root is a ConstraintLayout. The binding holds three
 * images, six text labels and one BLTextView task button. inflate always goes through bind. bind
 * fetches the ten children in field order and either builds the binding or throws naming the first
 * id that is not found. Callers reach the views through the public final fields and the root
 * through getRoot.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Every field is set once in the private constructor and never changes, so a binding stays tied to
 * the view tree it was built from.
 */
public final class ActivityAdvancedChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgFinalProblem;

  @NonNull
  public final ImageView bgOlympiad;

  @NonNull
  public final ImageView ivChain;

  /**
   * Here tvBack is a plain TextView, while the feedback-success layout uses a BLTextView for the
   * same id. Code that handles both bindings must not assume one type.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMedalFinalProblem;

  @NonNull
  public final TextView tvMedalOlympiad;

  @NonNull
  public final TextView tvStartFinalProblem;

  @NonNull
  public final TextView tvStartOlympiad;

  /**
   * The only BLTextView in this layout. The view declared under tvTask must be that class for the
   * typed assignment in bind to hold.
   */
  @NonNull
  public final BLTextView tvTask;

  @NonNull
  public final TextView tvTextBook;

  private ActivityAdvancedChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgFinalProblem, @NonNull ImageView bgOlympiad, @NonNull ImageView ivChain,
      @NonNull TextView tvBack, @NonNull TextView tvMedalFinalProblem,
      @NonNull TextView tvMedalOlympiad, @NonNull TextView tvStartFinalProblem,
      @NonNull TextView tvStartOlympiad, @NonNull BLTextView tvTask, @NonNull TextView tvTextBook) {
    this.rootView = rootView;
    this.bgFinalProblem = bgFinalProblem;
    this.bgOlympiad = bgOlympiad;
    this.ivChain = ivChain;
    this.tvBack = tvBack;
    this.tvMedalFinalProblem = tvMedalFinalProblem;
    this.tvMedalOlympiad = tvMedalOlympiad;
    this.tvStartFinalProblem = tvStartFinalProblem;
    this.tvStartOlympiad = tvStartOlympiad;
    this.tvTask = tvTask;
    this.tvTextBook = tvTextBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent is still passed so that its layout params
    // apply. The attach is done separately when requested, and a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.activity_advanced_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All ten lookups happen in bind, so an inflated layout missing any required id fails here
    // rather than on a later field access.
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, from bgFinalProblem to tvTextBook. For example, if ivChain and
    // tvTask were both absent, id would still hold R.id.ivChain when the block is left, and the
    // exception would name ivChain.
    missingId: {
      id = R.id.bgFinalProblem;
      ImageView bgFinalProblem = ViewBindings.findChildViewById(rootView, id);
      if (bgFinalProblem == null) {
        break missingId;
      }

      id = R.id.bgOlympiad;
      ImageView bgOlympiad = ViewBindings.findChildViewById(rootView, id);
      if (bgOlympiad == null) {
        break missingId;
      }

      id = R.id.ivChain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvMedalFinalProblem;
      TextView tvMedalFinalProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalFinalProblem == null) {
        break missingId;
      }

      id = R.id.tvMedalOlympiad;
      TextView tvMedalOlympiad = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalOlympiad == null) {
        break missingId;
      }

      id = R.id.tvStartFinalProblem;
      TextView tvStartFinalProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvStartFinalProblem == null) {
        break missingId;
      }

      id = R.id.tvStartOlympiad;
      TextView tvStartOlympiad = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOlympiad == null) {
        break missingId;
      }

      id = R.id.tvTask;
      BLTextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tvTextBook;
      TextView tvTextBook = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBook == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout. Any other root type throws
      // ClassCastException here even though every child lookup succeeded.
      return new ActivityAdvancedChallengeBinding((ConstraintLayout) rootView, bgFinalProblem,
          bgOlympiad, ivChain, tvBack, tvMedalFinalProblem, tvMedalOlympiad, tvStartFinalProblem,
          tvStartOlympiad, tvTask, tvTextBook);
    }
    // getResourceName turns the stored id into its full resource name. The message therefore shows
    // a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
