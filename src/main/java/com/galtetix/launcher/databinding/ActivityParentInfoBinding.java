/*
 * Gives typed access to the 21 required views of the activity_parent_info layout. Callers either
 * inflate the layout through one of the inflate methods or pass an existing tree to bind. bind
 * looks up each view by id in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name. Only when all lookups succeed does it call the private
 * constructor, so every public field of a returned instance refers to a live view in the tree
 * under getRoot. Nothing here sets view state; callers fill in text, images and listeners.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;

public final class ActivityParentInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivBuyVip;

  /**
   * Typed as the app's own CircleImageView, so bind fails with ClassCastException if the iv_head
   * view in the layout is a plain ImageView.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContext;

  /**
   * A BLLinearLayout, taken from the llReview id, which is written in camel case unlike most ids
   * here.
   */
  @NonNull
  public final BLLinearLayout llReview;

  @NonNull
  public final TextView tvAndroidPassword;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvChangeParentPhone;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvFlgs;

  @NonNull
  public final TextView tvParentName;

  /**
   * Holds an ImageView despite its tv prefix, matching the lookup of tv_parent_name_set in bind,
   * so it takes images, not text.
   */
  @NonNull
  public final ImageView tvParentNameSet;

  @NonNull
  public final TextView tvParentPhone;

  @NonNull
  public final TextView tvSetAndroidPassword;

  /**
   * tvSignOut and tvUpdate are BLTextView rather than TextView; their lookups in bind must keep
   * that type or the assignments fail.
   */
  @NonNull
  public final BLTextView tvSignOut;

  @NonNull
  public final BLTextView tvUpdate;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * argument. Adjacent parameters often share a type, such as imgBack, ivBuyVip and ivHead's
   * neighbours, so the order in bind's call must follow this list exactly.
   */
  private ActivityParentInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginOut,
      @NonNull ImageView imgBack, @NonNull ImageView ivBuyVip, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivVip, @NonNull LinearLayout llBack, @NonNull LinearLayout llContext,
      @NonNull BLLinearLayout llReview, @NonNull TextView tvAndroidPassword,
      @NonNull TextView tvAttention, @NonNull TextView tvChangeParentPhone,
      @NonNull TextView tvFeedBack, @NonNull TextView tvFlgs, @NonNull TextView tvParentName,
      @NonNull ImageView tvParentNameSet, @NonNull TextView tvParentPhone,
      @NonNull TextView tvSetAndroidPassword, @NonNull BLTextView tvSignOut,
      @NonNull BLTextView tvUpdate, @NonNull TextView tvUserType, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLoginOut = btnLoginOut;
    this.imgBack = imgBack;
    this.ivBuyVip = ivBuyVip;
    this.ivHead = ivHead;
    this.ivVip = ivVip;
    this.llBack = llBack;
    this.llContext = llContext;
    this.llReview = llReview;
    this.tvAndroidPassword = tvAndroidPassword;
    this.tvAttention = tvAttention;
    this.tvChangeParentPhone = tvChangeParentPhone;
    this.tvFeedBack = tvFeedBack;
    this.tvFlgs = tvFlgs;
    this.tvParentName = tvParentName;
    this.tvParentNameSet = tvParentNameSet;
    this.tvParentPhone = tvParentPhone;
    this.tvSetAndroidPassword = tvSetAndroidPassword;
    this.tvSignOut = tvSignOut;
    this.tvUpdate = tvUpdate;
    this.tvUserType = tvUserType;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams until it
   * is added to a container.
   */
  @NonNull
  public static ActivityParentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for LayoutParams and always with attachToRoot false, then
   * adds the root by hand when asked. A null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityParentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the inflated root as the return value; attaching inside inflate would
    // return parent instead and break bind.
    View root = inflater.inflate(R.layout.activity_parent_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before looking it up, so at a break id names the first missing view.
    // With tv_flgs and tv_version both absent, for example, the message names tv_flgs.
    missingId: {
      id = R.id.btn_login_out;
      // findChildViewById searches only below rootView and returns null if rootView is not a
      // ViewGroup, in which case this first lookup already breaks out.
      Button btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_buy_vip;
      ImageView ivBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyVip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_context;
      LinearLayout llContext = ViewBindings.findChildViewById(rootView, id);
      if (llContext == null) {
        break missingId;
      }

      id = R.id.llReview;
      BLLinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.tv_android_password;
      TextView tvAndroidPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidPassword == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_change_parent_phone;
      TextView tvChangeParentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeParentPhone == null) {
        break missingId;
      }

      id = R.id.tvFeedBack;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_flgs;
      TextView tvFlgs = ViewBindings.findChildViewById(rootView, id);
      if (tvFlgs == null) {
        break missingId;
      }

      id = R.id.tv_parent_name;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      id = R.id.tv_parent_name_set;
      ImageView tvParentNameSet = ViewBindings.findChildViewById(rootView, id);
      if (tvParentNameSet == null) {
        break missingId;
      }

      id = R.id.tv_parent_phone;
      TextView tvParentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvParentPhone == null) {
        break missingId;
      }

      id = R.id.tv_set_android_password;
      TextView tvSetAndroidPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAndroidPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      BLTextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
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

      // Runs only after all 21 lookups found their views. It throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new ActivityParentInfoBinding((LinearLayout) rootView, btnLoginOut, imgBack, ivBuyVip,
          ivHead, ivVip, llBack, llContext, llReview, tvAndroidPassword, tvAttention,
          tvChangeParentPhone, tvFeedBack, tvFlgs, tvParentName, tvParentNameSet, tvParentPhone,
          tvSetAndroidPassword, tvSignOut, tvUpdate, tvUserType, tvVersion);
    }
    // getResourceName gives the package:id/entry form of the failing id, which is appended to the
    // message of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
