/*
 * Binds the adapter_point_video_ques layout to an ImageView, ivAnswer, and a BLTextView, tvSeq.
 * inflate builds the view tree and hands it to bind. bind resolves both children in that order and
 * constructs the instance only when neither is missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class AdapterPointVideoQuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final BLTextView tvSeq;

  private AdapterPointVideoQuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull BLTextView tvSeq) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPointVideoQuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPointVideoQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; parent only supplies layout
    // parameters, and the optional attach follows.
    View root = inflater.inflate(R.layout.adapter_point_video_ques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPointVideoQuesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      // The search is limited to this rootView, so sharing R.id.tvSeq with
      // AdapterExamCorrectSeqBinding does not cause a clash.
      id = R.id.tvSeq;
      BLTextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      return new AdapterPointVideoQuesBinding((ConstraintLayout) rootView, ivAnswer, tvSeq);
    }
    // id holds whichever lookup returned null. For example, it holds ivAnswer when the first
    // lookup fails, and in that case tvSeq is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
