/*
 * Connects the dialog_dictation_exam_report layout, whose root is a BLConstraintLayout, to five
 * typed child views: an ImageView, three TextViews and one BLTextView. inflate builds the tree
 * without attaching during inflation, optionally adds it to a parent, then calls bind. bind
 * resolves each child by id in the order written and constructs the binding only after all are
 * found. The first absent id ends bind with a NullPointerException naming it, so every field of a
 * returned binding refers to a real view.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * The fields are final and public; they are set once from bind's results.
 */
public final class DialogDictationExamReportBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvExamInfo;

  @NonNull
  public final TextView tvExamTips;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogDictationExamReportBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull TextView tvExamInfo, @NonNull TextView tvExamTips,
      @NonNull BLTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvExamInfo = tvExamInfo;
    this.tvExamTips = tvExamTips;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDictationExamReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDictationExamReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater still uses parent for layout params but returns the inflated
    // root, which bind must receive; attaching is done by hand next.
    View root = inflater.inflate(R.layout.dialog_dictation_exam_report, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and needs a non-null parent then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDictationExamReportBinding bind(@NonNull View rootView) {
    int id;
    // The break jumps past the return to the error path. Because id is reassigned before every
    // lookup, it names the view that failed: if iv_cancel and tv_exam_info exist but tv_exam_tips
    // does not, the message names tv_exam_tips.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_exam_info;
      TextView tvExamInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExamInfo == null) {
        break missingId;
      }

      id = R.id.tv_exam_tips;
      TextView tvExamTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      // The lookup is generic, so a view under this id that is not a BLTextView fails with
      // ClassCastException rather than the missing-view error.
      BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a BLConstraintLayout or the
      // cast throws.
      return new DialogDictationExamReportBinding((BLConstraintLayout) rootView, ivCancel, tvExamInfo,
          tvExamTips, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
