/*
 * Binds the home screen layout to typed fields so callers reach its views without repeated
 * lookups. Either inflate overload creates the view tree and hands it to bind. bind looks up each
 * required child view by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Only when every lookup succeeds does bind call the private
 * constructor, so a returned instance never holds a null field. The root must be a
 * ConstraintLayout; it is stored privately for getRoot and also exposed as llRootview.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;
import com.galtetix.launcher.widget.chart.SwipeMenuLayout;

public final class ActivityNewHomeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind stores the same object in llRootview,
   * so both names point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView imgBorder;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final ConstraintLayout llCoin;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through it
   * affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout llRootview;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ConstraintLayout llUser;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGrade1;

  @NonNull
  public final ImageView tvNext;

  @NonNull
  public final BLTextView tvRanking;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final BLTextView tvVip;

  @NonNull
  public final BLView viewNext;

  @NonNull
  public final ViewPager viewpage;

  /**
   * Private, so bind is the only way to build an instance; it only stores each reference and does
   * no checks of its own, because bind has already rejected any null lookup.
   */
  private ActivityNewHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BLView imgBorder,
      @NonNull CircleImageView imgHead, @NonNull ImageView ivCoin, @NonNull ImageView ivUserVip,
      @NonNull ConstraintLayout llCoin, @NonNull ConstraintLayout llRootview,
      @NonNull LinearLayout llTop, @NonNull ConstraintLayout llUser,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull TabLayout tablayout,
      @NonNull TextView tvCoinNum, @NonNull TextView tvGrade, @NonNull TextView tvGrade1,
      @NonNull ImageView tvNext, @NonNull BLTextView tvRanking, @NonNull TextView tvUsername,
      @NonNull BLTextView tvVip, @NonNull BLView viewNext, @NonNull ViewPager viewpage) {
    this.rootView = rootView;
    this.imgBorder = imgBorder;
    this.imgHead = imgHead;
    this.ivCoin = ivCoin;
    this.ivUserVip = ivUserVip;
    this.llCoin = llCoin;
    this.llRootview = llRootview;
    this.llTop = llTop;
    this.llUser = llUser;
    this.swipeLayout = swipeLayout;
    this.tablayout = tablayout;
    this.tvCoinNum = tvCoinNum;
    this.tvGrade = tvGrade;
    this.tvGrade1 = tvGrade1;
    this.tvNext = tvNext;
    this.tvRanking = tvRanking;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
    this.viewNext = viewNext;
    this.viewpage = viewpage;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the inflated tree, for callers
   * to attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes get no parent
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams of
    // the parent's type, and leaves adding the view to the next step. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in declaration order; the first null result skips the
   * constructor and ends in the exception below.
   */
  @NonNull
  public static ActivityNewHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps straight to the error path, with id still holding the
    // lookup that failed. For example, if ll_top is absent, every view before it was found, and
    // the message names ll_top.
    missingId: {
      id = R.id.img_border;
      BLView imgBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgBorder == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      ConstraintLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      // The root itself is reused here instead of being found by id. This cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout, before any later
      // lookup runs.
      ConstraintLayout llRootview = (ConstraintLayout) rootView;

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_user;
      ConstraintLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeMenuLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade1;
      TextView tvGrade1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade1 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ImageView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      BLTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      BLTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.view_next;
      BLView viewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewNext == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root is cast again for the private
      // rootView field.
      return new ActivityNewHomeBinding((ConstraintLayout) rootView, imgBorder, imgHead, ivCoin,
          ivUserVip, llCoin, llRootview, llTop, llUser, swipeLayout, tablayout, tvCoinNum, tvGrade,
          tvGrade1, tvNext, tvRanking, tvUsername, tvVip, viewNext, viewpage);
    }
    // Converts the failing numeric id back to its package:type/name form so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so a layout without a required view fails the caller of
    // bind or inflate right away.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
