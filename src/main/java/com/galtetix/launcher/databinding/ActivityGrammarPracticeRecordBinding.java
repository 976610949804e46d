/*
 * Binds the activity_grammar_practice_record layout to typed, non-null fields: ConstraintLayouts,
 * ImageViews, TextViews, one RecyclerView and one BLView. The inflate methods build the view tree
 * and pass its root to bind. bind looks each view up by id and calls the private constructor only
 * once all eight are found. Unlike ActivityGrammarBinding it has no included layouts, so every
 * field is a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class ActivityGrammarPracticeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final ConstraintLayout statePlaceholder;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewPageBg;

  /**
   * Private so that bind is the only way to create an instance with all fields filled.
   */
  private ActivityGrammarPracticeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivStateIcon,
      @NonNull RecyclerView rvRecords, @NonNull ConstraintLayout statePlaceholder,
      @NonNull TextView tvStateMessage, @NonNull TextView tvTitle, @NonNull BLView viewPageBg) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivStateIcon = ivStateIcon;
    this.rvRecords = rvRecords;
    this.statePlaceholder = statePlaceholder;
    this.tvStateMessage = tvStateMessage;
    this.tvTitle = tvTitle;
    this.viewPageBg = viewPageBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarPracticeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are generated from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarPracticeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_grammar_practice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarPracticeRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before each lookup so that it still names the failing view after a break; the
    // first missing view in this order is the one reported.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.state_placeholder;
      ConstraintLayout statePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statePlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_state_message;
      TextView tvStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStateMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_page_bg;
      BLView viewPageBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPageBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGrammarPracticeRecordBinding((ConstraintLayout) rootView, clTitle, ivBack,
          ivStateIcon, rvRecords, statePlaceholder, tvStateMessage, tvTitle, viewPageBg);
    }
    // getResourceName gives a package:type/entry name; for example, the message ends in
    // id/rv_records when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
