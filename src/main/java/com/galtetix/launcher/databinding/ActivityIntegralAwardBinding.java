/*
 * Binds the twenty children of the activity_integral_award layout to typed final fields under a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes the new root to
 * bind, and a caller holding an inflated root may call bind directly. bind looks up each child in
 * a fixed order and throws, naming the first id it cannot find. It creates the instance only after
 * all twenty lookups succeed.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ActivityIntegralAwardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its ConstraintLayout type matches the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivGoHome;

  @NonNull
  public final ImageView ivIntegralBg;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivRightBg;

  @NonNull
  public final ImageView ivRightIntegralRecord;

  /**
   * Typed as BLLinearLayout from the background library rather than a plain LinearLayout, so the
   * view carrying ll_ry_title must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final BLLinearLayout llRyTitle;

  @NonNull
  public final RecyclerView ryRecord;

  /**
   * Held separately from viewpager. This class only exposes both views and does nothing to link
   * the tabs to the pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAlreadyRedeemed;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvIntegralAward;

  @NonNull
  public final TextView tvIntegralNum;

  @NonNull
  public final TextView tvIntegralRecord;

  @NonNull
  public final TextView tvLj;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvRewardRules;

  @NonNull
  public final TextView tvYdh;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * bind is the only caller of this private constructor, and it passes the views in parameter
   * order. Reordering or adding a parameter therefore needs the same change at the call in bind.
   */
  private ActivityIntegralAwardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull ImageView ivGoHome, @NonNull ImageView ivIntegralBg, @NonNull ImageView ivLine,
      @NonNull ImageView ivRightBg, @NonNull ImageView ivRightIntegralRecord,
      @NonNull BLLinearLayout llRyTitle, @NonNull RecyclerView ryRecord,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAlreadyRedeemed, @NonNull TextView tvDate,
      @NonNull TextView tvGrandTotal, @NonNull TextView tvIntegralAward,
      @NonNull TextView tvIntegralNum, @NonNull TextView tvIntegralRecord, @NonNull TextView tvLj,
      @NonNull TextView tvMyIntegral, @NonNull TextView tvRewardRules, @NonNull TextView tvYdh,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivGoHome = ivGoHome;
    this.ivIntegralBg = ivIntegralBg;
    this.ivLine = ivLine;
    this.ivRightBg = ivRightBg;
    this.ivRightIntegralRecord = ivRightIntegralRecord;
    this.llRyTitle = llRyTitle;
    this.ryRecord = ryRecord;
    this.tabLayout = tabLayout;
    this.tvAlreadyRedeemed = tvAlreadyRedeemed;
    this.tvDate = tvDate;
    this.tvGrandTotal = tvGrandTotal;
    this.tvIntegralAward = tvIntegralAward;
    this.tvIntegralNum = tvIntegralNum;
    this.tvIntegralRecord = tvIntegralRecord;
    this.tvLj = tvLj;
    this.tvMyIntegral = tvMyIntegral;
    this.tvRewardRules = tvRewardRules;
    this.tvYdh = tvYdh;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // keeps the later cast in bind aimed at the right view.
    View root = inflater.inflate(R.layout.activity_integral_award, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. Because the root is added before bind, it remains in parent even if
    // bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralAwardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If the view with id tabLayout is absent, the eight lookups before it succeed and the break
    // leaves id equal to R.id.tabLayout. The message names that id, and the later views through
    // viewpager are never searched.
    missingId: {
      id = R.id.iv_coin;
      // The result is assigned to the declared type, so a view of a different class under this id
      // throws a ClassCastException instead of reaching the missing-view path.
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_go_home;
      ImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHome == null) {
        break missingId;
      }

      id = R.id.iv_integral_bg;
      ImageView ivIntegralBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralBg == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_right_bg;
      ImageView ivRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBg == null) {
        break missingId;
      }

      id = R.id.iv_right_integral_record;
      ImageView ivRightIntegralRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIntegralRecord == null) {
        break missingId;
      }

      id = R.id.ll_ry_title;
      BLLinearLayout llRyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRyTitle == null) {
        break missingId;
      }

      id = R.id.ry_record;
      RecyclerView ryRecord = ViewBindings.findChildViewById(rootView, id);
      if (ryRecord == null) {
        break missingId;
      }

      // This id is camelCase while most here are snake_case. The field name is the id in camel
      // case either way, so a rename in the layout must be mirrored here and in the field.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_already_redeemed;
      TextView tvAlreadyRedeemed = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyRedeemed == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_grand_total;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tv_integral_award;
      TextView tvIntegralAward = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralAward == null) {
        break missingId;
      }

      id = R.id.tv_integral_num;
      TextView tvIntegralNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_integral_record;
      TextView tvIntegralRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralRecord == null) {
        break missingId;
      }

      id = R.id.tv_lj;
      TextView tvLj = ViewBindings.findChildViewById(rootView, id);
      if (tvLj == null) {
        break missingId;
      }

      id = R.id.tv_my_integral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tv_reward_rules;
      TextView tvRewardRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRules == null) {
        break missingId;
      }

      id = R.id.tv_ydh;
      TextView tvYdh = ViewBindings.findChildViewById(rootView, id);
      if (tvYdh == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Checked last, so a missing pager is reported only when every earlier child exists.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast throws a ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityIntegralAwardBinding((ConstraintLayout) rootView, ivCoin, ivGoHome,
          ivIntegralBg, ivLine, ivRightBg, ivRightIntegralRecord, llRyTitle, ryRecord, tabLayout,
          tvAlreadyRedeemed, tvDate, tvGrandTotal, tvIntegralAward, tvIntegralNum, tvIntegralRecord,
          tvLj, tvMyIntegral, tvRewardRules, tvYdh, viewpager);
    }
    // Converts the failed numeric id into its full package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
