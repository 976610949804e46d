/*
 * Binds item_exam_seq_exam_new, a ConstraintLayout root holding ivAnswerNew, a BLView called
 * seqBg, and tv_seq. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the three children in turn, stops at the first absent one, and otherwise builds the
 * binding through the private constructor. The fields keep references to live views, so they stay
 * valid only as long as that view tree is in use.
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

import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class ItemExamSeqExamNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswerNew;

  @NonNull
  public final BLView seqBg;

  @NonNull
  public final TextView tvSeq;

  private ItemExamSeqExamNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswerNew, @NonNull BLView seqBg, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.ivAnswerNew = ivAnswerNew;
    this.seqBg = seqBg;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamSeqExamNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamSeqExamNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ConstraintLayout root itself, not the parent, so
    // bind receives the right view.
    View root = inflater.inflate(R.layout.item_exam_seq_exam_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamSeqExamNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if only seqBg is absent, id holds R.id.seqBg when the block exits.
    missingId: {
      id = R.id.ivAnswerNew;
      ImageView ivAnswerNew = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerNew == null) {
        break missingId;
      }

      id = R.id.seqBg;
      // findChildViewById is generic, so assigning to BLView adds a cast. A view with this id but
      // of another type throws ClassCastException rather than breaking out.
      BLView seqBg = ViewBindings.findChildViewById(rootView, id);
      if (seqBg == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemExamSeqExamNewBinding((ConstraintLayout) rootView, ivAnswerNew, seqBg, tvSeq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
