/*
 * Gives typed access to the views of the activity_user_info layout, whose root is a
 * RelativeLayout. Either inflate method builds the tree and hands it to bind, which looks up each
 * required id in turn and builds the binding only when all are found; otherwise it throws, naming
 * the first missing id. The fields are final and are set once by the private constructor.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

/**
 * Every view field is non-null in any instance, because the constructor is reached only after all
 * lookups succeed.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLConstraintLayout clAddOne;

  @NonNull
  public final BLConstraintLayout clAddTwo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserAvatar1;

  @NonNull
  public final RecyclerView recUser;

  /**
   * Found by id within the root's descendants, so it is a separate RelativeLayout from the root
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as plain View, so any widget class carrying this id passes; viewAdd1 is the same.
   */
  @NonNull
  public final View viewAdd;

  @NonNull
  public final View viewAdd1;

  /**
   * Parameter order matches the argument list in bind; the body copies each argument into its
   * field.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull BLConstraintLayout clAddOne, @NonNull BLConstraintLayout clAddTwo,
      @NonNull ImageView imgBack, @NonNull ImageView ivUserAvatar, @NonNull ImageView ivUserAvatar1,
      @NonNull RecyclerView recUser, @NonNull RelativeLayout rl, @NonNull TextView tvParent,
      @NonNull TextView tvTips, @NonNull View viewAdd, @NonNull View viewAdd1) {
    this.rootView = rootView;
    this.clAddOne = clAddOne;
    this.clAddTwo = clAddTwo;
    this.imgBack = imgBack;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserAvatar1 = ivUserAvatar1;
    this.recUser = recUser;
    this.rl = rl;
    this.tvParent = tvParent;
    this.tvTips = tvTips;
    this.viewAdd = viewAdd;
    this.viewAdd1 = viewAdd1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's LayoutParams; attachToRoot is kept false so the
    // inflated root itself is returned.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and that contains every listed id; a view of
   * the wrong class fails at its assignment with a ClassCastException.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, and a null result breaks out with that id still set,
    // which is what the error message below relies on.
    missingId: {
      id = R.id.cl_add_one;
      BLConstraintLayout clAddOne = ViewBindings.findChildViewById(rootView, id);
      if (clAddOne == null) {
        break missingId;
      }

      id = R.id.cl_add_two;
      BLConstraintLayout clAddTwo = ViewBindings.findChildViewById(rootView, id);
      if (clAddTwo == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar1;
      ImageView ivUserAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar1 == null) {
        break missingId;
      }

      id = R.id.rec_user;
      RecyclerView recUser = ViewBindings.findChildViewById(rootView, id);
      if (recUser == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_parent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_add;
      View viewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd == null) {
        break missingId;
      }

      id = R.id.view_add1;
      View viewAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a different root type fails only after all
      // lookups have passed.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, clAddOne, clAddTwo, imgBack,
          ivUserAvatar, ivUserAvatar1, recUser, rl, tvParent, tvTips, viewAdd, viewAdd1);
    }
    // For example, if view_add1 is the only view missing, id holds R.id.view_add1, and its
    // resource name is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
