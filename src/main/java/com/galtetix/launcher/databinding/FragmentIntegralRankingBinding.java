/*
 * Binds seven named children of the fragment_integral_ranking layout into final fields under a
 * ConstraintLayout root. Either inflate overload inflates the layout detached, optionally adds it
 * to a parent, and hands the root to bind. bind creates the binding through the private
 * constructor only after every lookup returns a view; otherwise it throws before any instance
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds the ranking list and the learner's own row (avatar, name, grade, points, rank) of
 * fragment_integral_ranking, under a ConstraintLayout root.
 */
public final class FragmentIntegralRankingBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView ryRanking;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRankingNum;

  @NonNull
  public final TextView tvTotalIntegral;

  private FragmentIntegralRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead, @NonNull LinearLayout llUserInfo, @NonNull RecyclerView ryRanking, @NonNull TextView tvGrade, @NonNull TextView tvNickName, @NonNull TextView tvRankingNum, @NonNull TextView tvTotalIntegral) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llUserInfo = llUserInfo;
    this.ryRanking = ryRanking;
    this.tvGrade = tvGrade;
    this.tvNickName = tvNickName;
    this.tvRankingNum = tvRankingNum;
    this.tvTotalIntegral = tvTotalIntegral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root, not parent;
    // attaching happens next, through addView.
    View root = inflater.inflate(R.layout.fragment_integral_ranking, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declared order and stop at the first missing view, which is reported by
   * resource name through NullPointerException.
   */
  @NonNull
  public static FragmentIntegralRankingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // The ids use the underscored layout names, such as ll_user_info, while the fields use the
      // camel-case form, llUserInfo.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ry_ranking;
      RecyclerView ryRanking = ViewBindings.findChildViewById(rootView, id);
      if (ryRanking == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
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

      // Reached only when all seven lookups found views; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new FragmentIntegralRankingBinding((ConstraintLayout) rootView, ivHead, llUserInfo, ryRanking, tvGrade, tvNickName, tvRankingNum, tvTotalIntegral);
    }
    // Runs only after a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
