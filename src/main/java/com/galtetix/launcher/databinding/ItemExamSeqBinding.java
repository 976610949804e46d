/*
 * Binds item_exam_seq, a LinearLayout root holding one TextView, tv_seq. inflate inflates the
 * layout, adds it to a parent if asked, and passes the root to bind. bind finds tv_seq and returns
 * the binding, or throws a NullPointerException naming the missing id.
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

public final class ItemExamSeqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSeq;

  private ItemExamSeqBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamSeqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params apply. attachToParent is false, so the addView
    // branch never reaches the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamSeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exam_seq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamSeqBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException and no binding is
      // created.
      return new ItemExamSeqBinding((LinearLayout) rootView, tvSeq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
