/*
 * Wraps the inflated activity_user_details layout in an object whose fields hold direct references
 * to its named views, so callers can skip repeated id lookups. The inflate methods create the view
 * tree and pass it to bind, which finds each required view by id, fails on the first one absent,
 * and only then calls the private constructor. Once built, the binding is read-only: every field
 * is final and is set exactly once by that constructor. The root ConstraintLayout is exposed both
 * through getRoot and through the main field.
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

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;

/**
 * Instances exist only through bind, so a caller holding one can rely on every view field being
 * non-null.
 */
public final class ActivityUserDetailsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot and usually handed to setContentView or used
   * as an adapter item view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blDetailsLeft;

  @NonNull
  public final BLTextView btnLoginOut;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final BLView ivRound;

  @NonNull
  public final ImageView ivVipFlg;

  @NonNull
  public final BLLinearLayout llChangePassword;

  @NonNull
  public final BLLinearLayout llContent;

  @NonNull
  public final LinearLayout llMyPoints;

  @NonNull
  public final BLLinearLayout llNickName;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTopActions;

  /**
   * The very same object as rootView, taken by casting the root rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rySubjectVersion;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvComplaint;

  /**
   * Declared as ImageView even though the name starts with tv, so TextView methods are not
   * available on it without a cast; tvParentNameSet below is the same.
   */
  @NonNull
  public final ImageView tvEditAvatar;

  @NonNull
  public final TextView tvEditFlg;

  @NonNull
  public final TextView tvEditNickName;

  @NonNull
  public final TextView tvFatherAccount;

  @NonNull
  public final TextView tvGradeAndSystem;

  @NonNull
  public final TextView tvIntegralAward;

  @NonNull
  public final TextView tvMyPoints;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final ImageView tvParentNameSet;

  @NonNull
  public final BLTextView tvPurchaseVip;

  @NonNull
  public final TextView tvQrcodeTips;

  @NonNull
  public final BLTextView tvRankingNum;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final TextView tvSubjectVersion;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final BLTextView tvUpdate;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that no binding can be built with missing views; bind passes arguments in the same
   * order as these parameters, and the field assignments simply copy each one.
   */
  private ActivityUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blDetailsLeft, @NonNull BLTextView btnLoginOut,
      @NonNull ConstraintLayout clAbout, @NonNull ImageView imgBack,
      @NonNull CircleImageView imgHead, @NonNull BLView ivRound, @NonNull ImageView ivVipFlg,
      @NonNull BLLinearLayout llChangePassword, @NonNull BLLinearLayout llContent,
      @NonNull LinearLayout llMyPoints, @NonNull BLLinearLayout llNickName,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTopActions,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rySubjectVersion,
      @NonNull TextView tvAbout, @NonNull TextView tvAttention, @NonNull TextView tvComplaint,
      @NonNull ImageView tvEditAvatar, @NonNull TextView tvEditFlg,
      @NonNull TextView tvEditNickName, @NonNull TextView tvFatherAccount,
      @NonNull TextView tvGradeAndSystem, @NonNull TextView tvIntegralAward,
      @NonNull TextView tvMyPoints, @NonNull TextView tvNickName, @NonNull TextView tvOrgName,
      @NonNull ImageView tvParentNameSet, @NonNull BLTextView tvPurchaseVip,
      @NonNull TextView tvQrcodeTips, @NonNull BLTextView tvRankingNum,
      @NonNull TextView tvSignOut, @NonNull TextView tvSubjectVersion, @NonNull TextView tvTips,
      @NonNull BLTextView tvUpdate, @NonNull TextView tvUserType, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.blDetailsLeft = blDetailsLeft;
    this.btnLoginOut = btnLoginOut;
    this.clAbout = clAbout;
    this.imgBack = imgBack;
    this.imgHead = imgHead;
    this.ivRound = ivRound;
    this.ivVipFlg = ivVipFlg;
    this.llChangePassword = llChangePassword;
    this.llContent = llContent;
    this.llMyPoints = llMyPoints;
    this.llNickName = llNickName;
    this.llTitle = llTitle;
    this.llTopActions = llTopActions;
    this.main = main;
    this.rySubjectVersion = rySubjectVersion;
    this.tvAbout = tvAbout;
    this.tvAttention = tvAttention;
    this.tvComplaint = tvComplaint;
    this.tvEditAvatar = tvEditAvatar;
    this.tvEditFlg = tvEditFlg;
    this.tvEditNickName = tvEditNickName;
    this.tvFatherAccount = tvFatherAccount;
    this.tvGradeAndSystem = tvGradeAndSystem;
    this.tvIntegralAward = tvIntegralAward;
    this.tvMyPoints = tvMyPoints;
    this.tvNickName = tvNickName;
    this.tvOrgName = tvOrgName;
    this.tvParentNameSet = tvParentNameSet;
    this.tvPurchaseVip = tvPurchaseVip;
    this.tvQrcodeTips = tvQrcodeTips;
    this.tvRankingNum = tvRankingNum;
    this.tvSignOut = tvSignOut;
    this.tvSubjectVersion = tvSubjectVersion;
    this.tvTips = tvTips;
    this.tvUpdate = tvUpdate;
    this.tvUserType = tvUserType;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an activity screen, with no parent supplied and no attachment.
   */
  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // LayoutParams, but it returns the inflated root itself rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_user_details, parent, false);
    // The attachment is done by hand so that root, not the parent, is what reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and
   * it contains every required id.
   */
  @NonNull
  public static ActivityUserDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labelled block stands in for a chain of nested ifs: any break skips the return and falls
    // through to the error path below, with id still holding the id that was just searched.
    missingId: {
      // id must be set before each lookup, because the error message reads whatever id holds at
      // the moment of the break.
      id = R.id.bl_details_left;
      // The generic result type is inferred from the variable, so a view that exists but has a
      // different class fails with a ClassCastException here rather than the missing-view error.
      ConstraintLayout blDetailsLeft = ViewBindings.findChildViewById(rootView, id);
      if (blDetailsLeft == null) {
        break missingId;
      }

      id = R.id.btn_login_out;
      BLTextView btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.clAbout;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_round;
      BLView ivRound = ViewBindings.findChildViewById(rootView, id);
      if (ivRound == null) {
        break missingId;
      }

      id = R.id.iv_vip_flg;
      ImageView ivVipFlg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlg == null) {
        break missingId;
      }

      id = R.id.llChangePassword;
      BLLinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.llContent;
      BLLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMyPoints;
      LinearLayout llMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llMyPoints == null) {
        break missingId;
      }

      id = R.id.ll_nickName;
      BLLinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTopActions;
      LinearLayout llTopActions = ViewBindings.findChildViewById(rootView, id);
      if (llTopActions == null) {
        break missingId;
      }

      // No lookup is made for main; if the root is not a ConstraintLayout this cast throws a
      // ClassCastException after the earlier lookups have already passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ry_subject_version;
      RecyclerView rySubjectVersion = ViewBindings.findChildViewById(rootView, id);
      if (rySubjectVersion == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvComplaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_edit_avatar;
      ImageView tvEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAvatar == null) {
        break missingId;
      }

      id = R.id.tv_edit_flg;
      TextView tvEditFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvEditFlg == null) {
        break missingId;
      }

      id = R.id.tv_edit_nickName;
      TextView tvEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNickName == null) {
        break missingId;
      }

      id = R.id.tv_father_account;
      TextView tvFatherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFatherAccount == null) {
        break missingId;
      }

      id = R.id.tv_grade_and_system;
      TextView tvGradeAndSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeAndSystem == null) {
        break missingId;
      }

      id = R.id.tvIntegralAward;
      TextView tvIntegralAward = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralAward == null) {
        break missingId;
      }

      id = R.id.tvMyPoints;
      TextView tvMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoints == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_parent_name_set;
      ImageView tvParentNameSet = ViewBindings.findChildViewById(rootView, id);
      if (tvParentNameSet == null) {
        break missingId;
      }

      id = R.id.tvPurchaseVip;
      BLTextView tvPurchaseVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseVip == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_tips;
      TextView tvQrcodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeTips == null) {
        break missingId;
      }

      id = R.id.tv_ranking_num;
      BLTextView tvRankingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingNum == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tv_subject_version;
      TextView tvSubjectVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectVersion == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_update;
      BLTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView
      // parameter and is also passed as main.
      return new ActivityUserDetailsBinding((ConstraintLayout) rootView, blDetailsLeft,
          btnLoginOut, clAbout, imgBack, imgHead, ivRound, ivVipFlg, llChangePassword, llContent,
          llMyPoints, llNickName, llTitle, llTopActions, main, rySubjectVersion, tvAbout,
          tvAttention, tvComplaint, tvEditAvatar, tvEditFlg, tvEditNickName, tvFatherAccount,
          tvGradeAndSystem, tvIntegralAward, tvMyPoints, tvNickName, tvOrgName, tvParentNameSet,
          tvPurchaseVip, tvQrcodeTips, tvRankingNum, tvSignOut, tvSubjectVersion, tvTips, tvUpdate,
          tvUserType, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if only
    // tv_user_type is absent, every earlier check passes and id still equals R.id.tv_user_type, so
    // the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
