/*
 * Gives typed access to the seven named children of the item_grammar_practice_record layout, whose
 * root is a BLConstraintLayout. The inflate overloads inflate the layout, add it to a parent if
 * asked, and pass it to bind. bind finds each child by ID in a fixed order and builds the binding
 * only when every one is present.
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
import com.galtetix.launcher.R;

/**
 * The root is stored and returned as BLConstraintLayout, so callers of getRoot can use that type's
 * methods without casting.
 */
public final class ItemGrammarPracticeRecordBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivContentIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvQuestionCount;

  /**
   * The parameters follow the order in which bind looks the views up.
   */
  private ItemGrammarPracticeRecordBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivContentIcon, @NonNull ImageView ivStatus, @NonNull TextView tvAccuracy,
      @NonNull TextView tvContentTitle, @NonNull TextView tvDatetime, @NonNull TextView tvDuration,
      @NonNull TextView tvQuestionCount) {
    this.rootView = rootView;
    this.ivContentIcon = ivContentIcon;
    this.ivStatus = ivStatus;
    this.tvAccuracy = tvAccuracy;
    this.tvContentTitle = tvContentTitle;
    this.tvDatetime = tvDatetime;
    this.tvDuration = tvDuration;
    this.tvQuestionCount = tvQuestionCount;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without layout params taken from a parent.
   */
  @NonNull
  public static ItemGrammarPracticeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is added only after inflation, so bind
   * receives the item itself.
   */
  @NonNull
  public static ItemGrammarPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_practice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarPracticeRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_content_icon;
      ImageView ivContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContentIcon == null) {
        break missingId;
      }

      // The layout ID here is written ivStatus, so a missing-view message for it ends in
      // id/ivStatus.
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_question_count;
      TextView tvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCount == null) {
        break missingId;
      }

      // The cast to BLConstraintLayout runs only after all seven children are found; a root of
      // another type throws ClassCastException here.
      return new ItemGrammarPracticeRecordBinding((BLConstraintLayout) rootView, ivContentIcon,
          ivStatus, tvAccuracy, tvContentTitle, tvDatetime, tvDuration, tvQuestionCount);
    }
    // For example, a layout without tv_duration gives a message ending in id/tv_duration, and
    // tv_question_count is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
