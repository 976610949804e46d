/*
 * Binds the views of the activity_my_collect layout to typed final fields for direct access.
 * Either inflate overload builds the tree and passes its root to bind, which can also be called on
 * a tree inflated elsewhere. bind looks up fourteen children by id in a fixed order, exposes the
 * root itself a second time as the main field, and throws on the first id it cannot find. A
 * returned binding therefore has all fifteen public fields non-null, and its root is a
 * ConstraintLayout reachable through both getRoot and main.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galtetix.launcher.R;

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDel;

  /**
   * Despite its prefix, this child is typed and cast as a ConstraintLayout, so the layout must
   * declare ll_back as that type or one of its subclasses.
   */
  @NonNull
  public final ConstraintLayout llBack;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llDelSubmit;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSelectAll;

  /**
   * Holds the same object as rootView, not a separate child, because bind assigns it from the root
   * instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDelCancel;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyCollectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull ImageView ivDel, @NonNull ConstraintLayout llBack,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llDelSubmit, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llSelectAll, @NonNull ConstraintLayout main,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCheck, @NonNull TextView tvDel,
      @NonNull TextView tvDelCancel, @NonNull TextView tvTitleLeft, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivDel = ivDel;
    this.llBack = llBack;
    this.llDel = llDel;
    this.llDelSubmit = llDelSubmit;
    this.llEdit = llEdit;
    this.llSelectAll = llSelectAll;
    this.main = main;
    this.tabLayout = tabLayout;
    this.tvCheck = tvCheck;
    this.tvDel = tvDel;
    this.tvDelCancel = tvDelCancel;
    this.tvTitleLeft = tvTitleLeft;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; with false the
    // root stays detached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this block with id holding the id that failed, and the code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_back;
      ConstraintLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_del_submit;
      LinearLayout llDelSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llDelSubmit == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      // Unlike every other field, main is taken by casting the root, and this cast runs midway
      // through the lookups. If the root is not a ConstraintLayout but the first eight children
      // exist, bind throws a ClassCastException here before tab_layout is ever checked. If iv_back
      // is missing, the NullPointerException comes first and this cast never runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_del_cancel;
      TextView tvDelCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelCancel == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cast cannot fail, since the same
      // object has already passed the cast for main.
      return new ActivityMyCollectBinding((ConstraintLayout) rootView, ivBack, ivCheck, ivDel,
          llBack, llDel, llDelSubmit, llEdit, llSelectAll, main, tabLayout, tvCheck, tvDel,
          tvDelCancel, tvTitleLeft, viewPager);
    }
    // For a missing view_pager, for example, id still holds R.id.view_pager, and the message ends
    // in the resolved name id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
