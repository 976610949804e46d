/*
 * Binds the popupwindwow_ai_rule layout, whose root is a ConstraintLayout, to five typed views.
 * Both inflate overloads inflate the layout unattached, attach it by hand if asked, and call bind.
 * bind finds the five ids in order and throws a NullPointerException naming the first one that is
 * absent. Only when all are found does it cast the root and call the private constructor.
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

import com.galtetix.launcher.R;

/**
 * Fields are final and non-null from construction, because bind never creates a partial binding.
 */
public final class PopupwindwowAiRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRankImg;

  @NonNull
  public final LinearLayout llRankInfo;

  @NonNull
  public final TextView tvRuleTips;

  @NonNull
  public final TextView tvTitle;

  private PopupwindwowAiRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRankImg, @NonNull LinearLayout llRankInfo,
      @NonNull TextView tvRuleTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRankImg = llRankImg;
    this.llRankInfo = llRankInfo;
    this.tvRuleTips = tvRuleTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowAiRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching manually keeps the returned view the layout root. With
   * attachToParent true, parent must not be null.
   */
  @NonNull
  public static PopupwindwowAiRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindwow_ai_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindwowAiRuleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the missing view when the block is left early.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView. A view under this id that is not an ImageView
      // throws ClassCastException rather than counting as missing.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_rank_img;
      LinearLayout llRankImg = ViewBindings.findChildViewById(rootView, id);
      if (llRankImg == null) {
        break missingId;
      }

      id = R.id.ll_rank_info;
      LinearLayout llRankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRankInfo == null) {
        break missingId;
      }

      id = R.id.tv_rule_tips;
      TextView tvRuleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, but only
      // after all five lookups succeed.
      return new PopupwindwowAiRuleBinding((ConstraintLayout) rootView, ivClose, llRankImg,
          llRankInfo, tvRuleTips, tvTitle);
    }
    // Example: if tv_rule_tips is absent, id remains R.id.tv_rule_tips and its package:type/entry
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
