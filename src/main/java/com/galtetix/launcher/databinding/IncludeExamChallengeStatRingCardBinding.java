/*
 * Binds the include_exam_challenge_stat_ring_card layout, a BLConstraintLayout root whose only
 * required child is a GradientRingProgressView. inflate builds the layout and hands its root to
 * bind. bind throws a NullPointerException naming ring_stat_value when that child is absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.GradientRingProgressView;

public final class IncludeExamChallengeStatRingCardBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Typed as the project's GradientRingProgressView, so the element with this id must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final GradientRingProgressView ringStatValue;

  private IncludeExamChallengeStatRingCardBinding(@NonNull BLConstraintLayout rootView,
      @NonNull GradientRingProgressView ringStatValue) {
    this.rootView = rootView;
    this.ringStatValue = ringStatValue;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExamChallengeStatRingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExamChallengeStatRingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.include_exam_challenge_stat_ring_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExamChallengeStatRingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ring_stat_value;
      GradientRingProgressView ringStatValue = ViewBindings.findChildViewById(rootView, id);
      if (ringStatValue == null) {
        break missingId;
      }

      // The root cast runs only after the ring was found, so a wrong root type shows up as
      // ClassCastException rather than the missing-view message.
      return new IncludeExamChallengeStatRingCardBinding((BLConstraintLayout) rootView,
          ringStatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
