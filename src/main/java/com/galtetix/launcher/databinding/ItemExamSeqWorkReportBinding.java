/*
 * Binds item_exam_seq_work_report, a LinearLayout root with one TextView, tv_seq. inflate produces
 * the view, optionally attaches it, and delegates to bind. bind locates tv_seq and wraps both
 * views, or throws if tv_seq is absent.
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

import com.galtetix.launcher.R;

public final class ItemExamSeqWorkReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeq;

  private ItemExamSeqWorkReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamSeqWorkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamSeqWorkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. A non-null
    // parent still lends its layout params.
    View root = inflater.inflate(R.layout.item_exam_seq_work_report, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. The caller must then pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamSeqWorkReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new ItemExamSeqWorkReportBinding((LinearLayout) rootView, tvSeq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of tv_seq, taken from the id left set by the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
