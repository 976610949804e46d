/*
 * Binds the include_exam_challenge_stat_score_card layout: a BLConstraintLayout root with a linear
 * layout, two text views and an image view, each found by id. It uses the same ll_stat_label,
 * tv_stat_label, tv_stat_value and view_stat_icon_bg ids as IncludeExamChallengeStatCardBinding
 * but has no ivTimeOut. Code written against those four fields can handle either binding's views
 * alike. inflate creates the layout, then bind fills the fields or throws.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class IncludeExamChallengeStatScoreCardBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LinearLayout llStatLabel;

  @NonNull
  public final TextView tvStatLabel;

  @NonNull
  public final TextView tvStatValue;

  /**
   * Typed as ImageView despite the view prefix in its name. The element under view_stat_icon_bg
   * must be an ImageView for bind to assign it.
   */
  @NonNull
  public final ImageView viewStatIconBg;

  private IncludeExamChallengeStatScoreCardBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LinearLayout llStatLabel, @NonNull TextView tvStatLabel,
      @NonNull TextView tvStatValue, @NonNull ImageView viewStatIconBg) {
    this.rootView = rootView;
    this.llStatLabel = llStatLabel;
    this.tvStatLabel = tvStatLabel;
    this.tvStatValue = tvStatValue;
    this.viewStatIconBg = viewStatIconBg;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExamChallengeStatScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExamChallengeStatScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached from parent. Attaching is done by addView only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.include_exam_challenge_stat_score_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExamChallengeStatScoreCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in declaration order, and id is overwritten before each one. With both
    // tv_stat_value and view_stat_icon_bg absent, the error names tv_stat_value.
    missingId: {
      id = R.id.ll_stat_label;
      LinearLayout llStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (llStatLabel == null) {
        break missingId;
      }

      id = R.id.tv_stat_label;
      TextView tvStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatLabel == null) {
        break missingId;
      }

      id = R.id.tv_stat_value;
      TextView tvStatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue == null) {
        break missingId;
      }

      id = R.id.view_stat_icon_bg;
      ImageView viewStatIconBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStatIconBg == null) {
        break missingId;
      }

      // The constructor order is llStatLabel, tvStatLabel, tvStatValue, viewStatIconBg. The two
      // TextViews share a type, so swapping them here would still compile but fill the wrong
      // fields.
      return new IncludeExamChallengeStatScoreCardBinding((BLConstraintLayout) rootView, llStatLabel,
          tvStatLabel, tvStatValue, viewStatIconBg);
    }
    // Reached only through a break, with id left at the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
