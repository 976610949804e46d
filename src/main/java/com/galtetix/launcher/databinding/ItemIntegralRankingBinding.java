/*
 * Binds the item_integral_ranking layout and holds its ten required child views plus the root
 * LinearLayout. The root is reachable both through getRoot and through the public rlRoot field.
 * inflate produces the view tree and delegates to bind. bind queries each child by id in a fixed
 * sequence, stops at the first one that is absent, and throws a NullPointerException built from
 * that id's resource name. The private constructor only stores references, so each instance
 * returned by inflate or bind has all fields set.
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

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;

public final class ItemIntegralRankingBinding implements ViewBinding {
  /**
   * Backing field for getRoot. bind passes the same instance for rlRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivHeadBorder;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivRankingRight;

  @NonNull
  public final LinearLayout llRanking;

  @NonNull
  public final LinearLayout llRyTitle;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvIntegralAward;

  @NonNull
  public final TextView tvRankingNum;

  @NonNull
  public final TextView tvTotalIntegral;

  private ItemIntegralRankingBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivHeadBorder, @NonNull ImageView ivLine,
      @NonNull ImageView ivRankingRight, @NonNull LinearLayout llRanking,
      @NonNull LinearLayout llRyTitle, @NonNull LinearLayout rlRoot, @NonNull TextView tvGrade,
      @NonNull TextView tvIntegralAward, @NonNull TextView tvRankingNum,
      @NonNull TextView tvTotalIntegral) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivHeadBorder = ivHeadBorder;
    this.ivLine = ivLine;
    this.ivRankingRight = ivRankingRight;
    this.llRanking = llRanking;
    this.llRyTitle = llRyTitle;
    this.rlRoot = rlRoot;
    this.tvGrade = tvGrade;
    this.tvIntegralAward = tvIntegralAward;
    this.tvRankingNum = tvRankingNum;
    this.tvTotalIntegral = tvTotalIntegral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false regardless of the flag. Attaching here would make inflate
    // return parent instead of the item root that bind expects.
    View root = inflater.inflate(R.layout.item_integral_ranking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralRankingBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break the message names the first view not found.
    int id;
    missingId: {
      // Lookup order is iv_head, iv_head_border, iv_line, iv_ranking_right, ll_ranking,
      // ll_ry_title, then tv_grade, tv_integral_award, tv_ranking_num and tv_totalIntegral. If
      // iv_line and tv_grade are both missing, only iv_line is reported.
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_border;
      ImageView ivHeadBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBorder == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_ranking_right;
      ImageView ivRankingRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingRight == null) {
        break missingId;
      }

      id = R.id.ll_ranking;
      LinearLayout llRanking = ViewBindings.findChildViewById(rootView, id);
      if (llRanking == null) {
        break missingId;
      }

      id = R.id.ll_ry_title;
      LinearLayout llRyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRyTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a LinearLayout throws
      // ClassCastException here, after the six earlier lookups have succeeded.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_integral_award;
      TextView tvIntegralAward = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralAward == null) {
        break missingId;
      }

      id = R.id.tv_ranking_num;
      TextView tvRankingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingNum == null) {
        break missingId;
      }

      id = R.id.tv_totalIntegral;
      TextView tvTotalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIntegral == null) {
        break missingId;
      }

      return new ItemIntegralRankingBinding((LinearLayout) rootView, ivHead, ivHeadBorder, ivLine,
          ivRankingRight, llRanking, llRyTitle, rlRoot, tvGrade, tvIntegralAward, tvRankingNum,
          tvTotalIntegral);
    }
    // Resolves the failing int id to a name of the form package:id/entry, such as
    // com.galtetix.launcher:id/tv_ranking_num, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
