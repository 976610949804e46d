/*
 * Holds typed references to the eight named children of the item_grammar_practice_card layout,
 * which has a ConstraintLayout root. Callers get an instance through either inflate overload, or
 * by calling bind on an existing view. bind checks each ID in turn and throws a
 * NullPointerException naming the first absent view. The three star images are separate fields
 * with separate IDs; no array or count links them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemGrammarPracticeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnStageAction;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivStageCover;

  /**
   * ivStar1, ivStar2 and ivStar3 map one to one to iv_star_1, iv_star_2 and iv_star_3, and bind
   * checks them in numeric order.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final LinearLayout llDifficulty;

  @NonNull
  public final TextView tvStageTitle;

  /**
   * Assigns the views that bind found, without further checks; only bind can call it.
   */
  private ItemGrammarPracticeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnStageAction, @NonNull ImageView ivCardBg,
      @NonNull ImageView ivStageCover, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull LinearLayout llDifficulty,
      @NonNull TextView tvStageTitle) {
    this.rootView = rootView;
    this.btnStageAction = btnStageAction;
    this.ivCardBg = ivCardBg;
    this.ivStageCover = ivStageCover;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.llDifficulty = llDifficulty;
    this.tvStageTitle = tvStageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ItemGrammarPracticeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarPracticeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the item root,
    // because an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_grammar_practice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarPracticeCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If, say, iv_star_2 is missing, id still holds R.id.iv_star_2 when the block breaks, and
    // iv_star_3 and later IDs are never searched.
    missingId: {
      id = R.id.btn_stage_action;
      BLTextView btnStageAction = ViewBindings.findChildViewById(rootView, id);
      if (btnStageAction == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.iv_stage_cover;
      ImageView ivStageCover = ViewBindings.findChildViewById(rootView, id);
      if (ivStageCover == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty;
      LinearLayout llDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_stage_title;
      TextView tvStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after all eight children are found; a root of
      // another type throws ClassCastException here.
      return new ItemGrammarPracticeCardBinding((ConstraintLayout) rootView, btnStageAction,
          ivCardBg, ivStageCover, ivStar1, ivStar2, ivStar3, llDifficulty, tvStageTitle);
    }
    // Resources.getResourceName gives the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
