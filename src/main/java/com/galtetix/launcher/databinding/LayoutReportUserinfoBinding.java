/*
 * Binds the report user info layout, a ConstraintLayout root holding two image views and fourteen
 * text views. inflate reads R.layout.layout_report_userinfo, optionally adds the result to a
 * parent, and passes it to bind. bind looks up each child by ID in declaration order and stops at
 * the first one missing, so a binding is built only when every view exists. The root is stored
 * twice, as the private rootView behind getRoot and as the public llLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class LayoutReportUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivScene;

  /**
   * Refers to the root itself, not a nested layout; bind casts rootView and stores it here.
   */
  @NonNull
  public final ConstraintLayout llLayout;

  @NonNull
  public final TextView tvBookName1;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNj;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvScanLookInfo;

  @NonNull
  public final TextView tvStudyInfo;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvXm;

  @NonNull
  public final TextView tvXxjc;

  @NonNull
  public final TextView tvXz;

  @NonNull
  public final TextView tvZh;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutReportUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivScene, @NonNull ConstraintLayout llLayout,
      @NonNull TextView tvBookName1, @NonNull TextView tvGrade, @NonNull TextView tvNickName,
      @NonNull TextView tvNj, @NonNull TextView tvPhone, @NonNull TextView tvScanLookInfo,
      @NonNull TextView tvStudyInfo, @NonNull TextView tvSystem, @NonNull TextView tvUserName,
      @NonNull TextView tvXm, @NonNull TextView tvXxjc, @NonNull TextView tvXz,
      @NonNull TextView tvZh) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivScene = ivScene;
    this.llLayout = llLayout;
    this.tvBookName1 = tvBookName1;
    this.tvGrade = tvGrade;
    this.tvNickName = tvNickName;
    this.tvNj = tvNj;
    this.tvPhone = tvPhone;
    this.tvScanLookInfo = tvScanLookInfo;
    this.tvStudyInfo = tvStudyInfo;
    this.tvSystem = tvSystem;
    this.tvUserName = tvUserName;
    this.tvXm = tvXm;
    this.tvXxjc = tvXxjc;
    this.tvXz = tvXz;
    this.tvZh = tvZh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always given to the inflater so that only layout params come from
    // the parent. Adding the view is done by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_report_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportUserinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when the block is left early, id
    // identifies the view that was missing.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      // The cast comes after iv_left and iv_scene are found. A root that is not a ConstraintLayout
      // throws ClassCastException here, and the text view checks never run.
      ConstraintLayout llLayout = (ConstraintLayout) rootView;

      id = R.id.tv_book_name1;
      TextView tvBookName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName1 == null) {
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

      id = R.id.tv_nj;
      TextView tvNj = ViewBindings.findChildViewById(rootView, id);
      if (tvNj == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_scan_look_info;
      TextView tvScanLookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScanLookInfo == null) {
        break missingId;
      }

      id = R.id.tv_study_info;
      TextView tvStudyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyInfo == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_xm;
      TextView tvXm = ViewBindings.findChildViewById(rootView, id);
      if (tvXm == null) {
        break missingId;
      }

      id = R.id.tv_xxjc;
      TextView tvXxjc = ViewBindings.findChildViewById(rootView, id);
      if (tvXxjc == null) {
        break missingId;
      }

      id = R.id.tv_xz;
      TextView tvXz = ViewBindings.findChildViewById(rootView, id);
      if (tvXz == null) {
        break missingId;
      }

      id = R.id.tv_zh;
      TextView tvZh = ViewBindings.findChildViewById(rootView, id);
      if (tvZh == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside llLayout, so both fields hold one object.
      return new LayoutReportUserinfoBinding((ConstraintLayout) rootView, ivLeft, ivScene, llLayout,
          tvBookName1, tvGrade, tvNickName, tvNj, tvPhone, tvScanLookInfo, tvStudyInfo, tvSystem,
          tvUserName, tvXm, tvXxjc, tvXz, tvZh);
    }
    // For example, if tv_phone and tv_xm are both missing, tv_phone is named, because it is looked
    // up first. getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
