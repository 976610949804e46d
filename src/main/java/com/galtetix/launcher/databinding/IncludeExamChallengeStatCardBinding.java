/*
 * Binds the include_exam_challenge_stat_card layout: five typed child views under a
 * BLConstraintLayout root, namely two image views, a linear layout and two text views. bind looks
 * the children up in a fixed order and builds the binding only when all five are present. inflate
 * creates the layout and passes its root to bind.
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

public final class IncludeExamChallengeStatCardBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Its resource id is ivTimeOut in camel case, unlike the snake-case ids of the other views here.
   * Renaming it in the layout changes R.id.ivTimeOut in bind.
   */
  @NonNull
  public final ImageView ivTimeOut;

  @NonNull
  public final LinearLayout llStatLabel;

  @NonNull
  public final TextView tvStatLabel;

  @NonNull
  public final TextView tvStatValue;

  /**
   * Typed as ImageView although its id starts with view. An element of an unrelated type under
   * that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView viewStatIconBg;

  private IncludeExamChallengeStatCardBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivTimeOut, @NonNull LinearLayout llStatLabel,
      @NonNull TextView tvStatLabel, @NonNull TextView tvStatValue,
      @NonNull ImageView viewStatIconBg) {
    this.rootView = rootView;
    this.ivTimeOut = ivTimeOut;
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
  public static IncludeExamChallengeStatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExamChallengeStatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_exam_challenge_stat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExamChallengeStatCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivTimeOut, ll_stat_label, tv_stat_label, tv_stat_value,
    // view_stat_icon_bg. If both tv_stat_label and tv_stat_value are missing, the exception names
    // tv_stat_label, because the first break ends the search.
    missingId: {
      id = R.id.ivTimeOut;
      ImageView ivTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeOut == null) {
        break missingId;
      }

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

      return new IncludeExamChallengeStatCardBinding((BLConstraintLayout) rootView, ivTimeOut,
          llStatLabel, tvStatLabel, tvStatValue, viewStatIconBg);
    }
    // getResourceName yields the package:type/entry form of the failing id, appended after the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
