/*
 * Binds one answer-sheet cell of an exam report, with a ConstraintLayout root and four children:
 * an ImageView, a BLView, a TextView and a BLTextView. bind looks them up in the order ivAnswer,
 * seqBg, tv_seq, tvUnanswered. The first one not found is named in a thrown NullPointerException,
 * and otherwise all four are stored in the private constructor. getRoot returns the root for use
 * as the cell view.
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
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class ItemReportExamSeqExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  /**
   * Typed as BLView, so the seqBg id in this layout must be that class. The point-details binding
   * uses the same id constant with a plain View type.
   */
  @NonNull
  public final BLView seqBg;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final BLTextView tvUnanswered;

  private ItemReportExamSeqExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull BLView seqBg, @NonNull TextView tvSeq,
      @NonNull BLTextView tvUnanswered) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.seqBg = seqBg;
    this.tvSeq = tvSeq;
    this.tvUnanswered = tvUnanswered;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportExamSeqExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportExamSeqExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_exam_seq_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportExamSeqExamBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      // R.id constants are shared across the app, so seqBg here is the same integer used by other
      // layouts. findChildViewById searches only under this root.
      id = R.id.seqBg;
      BLView seqBg = ViewBindings.findChildViewById(rootView, id);
      if (seqBg == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      id = R.id.tvUnanswered;
      BLTextView tvUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (tvUnanswered == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The row's root must stay that type, or bind
      // fails with ClassCastException after every child has been found.
      return new ItemReportExamSeqExamBinding((ConstraintLayout) rootView, ivAnswer, seqBg, tvSeq,
          tvUnanswered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
