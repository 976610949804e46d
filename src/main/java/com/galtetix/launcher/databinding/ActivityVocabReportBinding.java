/*
 * Holds typed references to the seven views of the activity_vocab_report layout: one image view,
 * four text views and two BLTextView tabs. Either inflate overload inflates the layout and passes
 * its root to bind. bind resolves each id in field order and builds the instance only when all are
 * found; otherwise it throws with the first missing id. There are no nested bindings here, and the
 * root must be a ConstraintLayout.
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

public final class ActivityVocabReportBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it holds the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvReviewProgress;

  @NonNull
  public final TextView tvStats;

  @NonNull
  public final TextView tvSummary;

  /**
   * Typed as BLTextView rather than TextView, so the view under tv_tab_daily must be of that
   * class, or the assignment in bind throws ClassCastException. tvTabOverall follows the same
   * rule.
   */
  @NonNull
  public final BLTextView tvTabDaily;

  @NonNull
  public final BLTextView tvTabOverall;

  @NonNull
  public final TextView tvTitle;

  private ActivityVocabReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvReviewProgress, @NonNull TextView tvStats, @NonNull TextView tvSummary,
      @NonNull BLTextView tvTabDaily, @NonNull BLTextView tvTabOverall, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvReviewProgress = tvReviewProgress;
    this.tvStats = tvStats;
    this.tvSummary = tvSummary;
    this.tvTabDaily = tvTabDaily;
    this.tvTabOverall = tvTabOverall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created detached and without parent-derived layout params.
   */
  @NonNull
  public static ActivityVocabReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent only informs its layout params.
    // Attaching happens through addView, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_vocab_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabReportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_review_progress;
      TextView tvReviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewProgress == null) {
        break missingId;
      }

      id = R.id.tv_stats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tab_daily;
      BLTextView tvTabDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDaily == null) {
        break missingId;
      }

      id = R.id.tv_tab_overall;
      BLTextView tvTabOverall = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOverall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityVocabReportBinding((ConstraintLayout) rootView, ivBack, tvReviewProgress,
          tvStats, tvSummary, tvTabDaily, tvTabOverall, tvTitle);
    }
    // Example: if only tv_title is absent, the six earlier lookups pass and id is left as
    // R.id.tv_title, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
