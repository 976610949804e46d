/*
 * Inflates or wraps the item_special_training_course layout, whose root is a BLConstraintLayout,
 * and holds typed references to its study button, two images and three text views. Both inflate
 * overloads end in bind. bind looks up the six children in a fixed order and throws on the first
 * id not found. A returned binding therefore has every field non-null.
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

public final class ItemSpecialTrainingCourseBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnStudy;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvReward;

  /**
   * Private, so instances only come from bind after all six lookups have passed.
   */
  private ItemSpecialTrainingCourseBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnStudy, @NonNull ImageView ivCardBg, @NonNull ImageView ivTitle,
      @NonNull TextView tvDifficulty, @NonNull TextView tvLevelTitle, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.btnStudy = btnStudy;
    this.ivCardBg = ivCardBg;
    this.ivTitle = ivTitle;
    this.tvDifficulty = tvDifficulty;
    this.tvLevelTitle = tvLevelTitle;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialTrainingCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTrainingCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutParams can be built. The view is attached by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_special_training_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTrainingCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is btn_study, iv_card_bg, iv_title, tv_difficulty, tv_level_title, tv_reward. If
    // iv_title and tv_reward are both missing, id still holds iv_title when the block is left, so
    // only iv_title is reported.
    missingId: {
      id = R.id.btn_study;
      BLTextView btnStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_difficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BLConstraintLayout, after all
      // children were found.
      return new ItemSpecialTrainingCourseBinding((BLConstraintLayout) rootView, btnStudy, ivCardBg,
          ivTitle, tvDifficulty, tvLevelTitle, tvReward);
    }
    // The message ends in the entry name, for example ":id/tv_reward".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
