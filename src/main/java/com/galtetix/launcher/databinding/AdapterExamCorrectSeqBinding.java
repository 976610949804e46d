/*
 * Binds the adapter_exam_correct_seq layout to two BLTextView children, tvBg and tvSeq, which bind
 * looks up in that order. Both inflate variants go through bind, which either returns a complete
 * instance or throws NullPointerException naming the first absent ID.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class AdapterExamCorrectSeqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvBg;

  @NonNull
  public final BLTextView tvSeq;

  private AdapterExamCorrectSeqBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvBg, @NonNull BLTextView tvSeq) {
    this.rootView = rootView;
    this.tvBg = tvBg;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExamCorrectSeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExamCorrectSeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; parent only supplies layout
    // parameters, and the optional attach happens afterwards.
    View root = inflater.inflate(R.layout.adapter_exam_correct_seq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExamCorrectSeqBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // R.id.tvSeq is also looked up by AdapterPointVideoQuesBinding. Each lookup is limited to
      // its own rootView, so the two layouts can share the ID name without clashing.
      id = R.id.tvBg;
      BLTextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvSeq;
      BLTextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterExamCorrectSeqBinding((ConstraintLayout) rootView, tvBg, tvSeq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
