/*
 * Exposes the views of the item_home_work_new layout, rooted in a ConstraintLayout, as sixteen
 * public final fields. The control path runs from inflate, which creates the tree and optionally
 * attaches it, into bind. bind resolves one ImageView, four LinearLayouts and ten TextViews by id,
 * one after another. A single missing child aborts construction with an exception naming it, so a
 * returned binding never holds a null view.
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

public final class ItemHomeWorkNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root itself, obtained in bind by casting, not a descendant. It is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivHomeWorkItem;

  @NonNull
  public final LinearLayout llHomeWorkInfo;

  @NonNull
  public final LinearLayout llHomeWorkRate;

  @NonNull
  public final LinearLayout llHomeWorkScore;

  @NonNull
  public final LinearLayout llHomeWorkState;

  @NonNull
  public final TextView tvHomeWorkCreateTime;

  @NonNull
  public final TextView tvHomeWorkDeadline;

  @NonNull
  public final TextView tvHomeWorkHandIn;

  @NonNull
  public final TextView tvHomeWorkName;

  @NonNull
  public final TextView tvHomeWorkOrigin;

  @NonNull
  public final TextView tvHomeWorkRate;

  @NonNull
  public final TextView tvHomeWorkState;

  @NonNull
  public final TextView tvHomeWorkState1;

  @NonNull
  public final TextView tvHomeWorkSubject;

  @NonNull
  public final TextView tvScore;

  /**
   * This private constructor is reachable only through bind, which supplies the views already
   * checked. Since most parameters are TextViews, the position of each argument, not its type,
   * decides which field it lands in.
   */
  private ItemHomeWorkNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivHomeWorkItem,
      @NonNull LinearLayout llHomeWorkInfo, @NonNull LinearLayout llHomeWorkRate,
      @NonNull LinearLayout llHomeWorkScore, @NonNull LinearLayout llHomeWorkState,
      @NonNull TextView tvHomeWorkCreateTime, @NonNull TextView tvHomeWorkDeadline,
      @NonNull TextView tvHomeWorkHandIn, @NonNull TextView tvHomeWorkName,
      @NonNull TextView tvHomeWorkOrigin, @NonNull TextView tvHomeWorkRate,
      @NonNull TextView tvHomeWorkState, @NonNull TextView tvHomeWorkState1,
      @NonNull TextView tvHomeWorkSubject, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivHomeWorkItem = ivHomeWorkItem;
    this.llHomeWorkInfo = llHomeWorkInfo;
    this.llHomeWorkRate = llHomeWorkRate;
    this.llHomeWorkScore = llHomeWorkScore;
    this.llHomeWorkState = llHomeWorkState;
    this.tvHomeWorkCreateTime = tvHomeWorkCreateTime;
    this.tvHomeWorkDeadline = tvHomeWorkDeadline;
    this.tvHomeWorkHandIn = tvHomeWorkHandIn;
    this.tvHomeWorkName = tvHomeWorkName;
    this.tvHomeWorkOrigin = tvHomeWorkOrigin;
    this.tvHomeWorkRate = tvHomeWorkRate;
    this.tvHomeWorkState = tvHomeWorkState;
    this.tvHomeWorkState1 = tvHomeWorkState1;
    this.tvHomeWorkSubject = tvHomeWorkSubject;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form gives the root no parent and does not attach it. Whoever displays it
    // has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. Passing parent still
    // lets it build fitting layout params, and keeping the add separate keeps the return value the
    // inflated root.
    View root = inflater.inflate(R.layout.item_home_work_new, parent, false);
    // This requires a non-null parent whenever attachToParent is true, since addView is called on
    // it directly. Attaching precedes bind, so if bind throws, the root stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups fixes which id is reported when several are absent. For example, if
    // both tv_home_work_name and tv_score are missing, the first one reached, tv_home_work_name,
    // ends the block, and tv_score is never checked.
    missingId: {
      id = R.id.iv_home_work_item;
      ImageView ivHomeWorkItem = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWorkItem == null) {
        break missingId;
      }

      id = R.id.ll_home_work_info;
      LinearLayout llHomeWorkInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkInfo == null) {
        break missingId;
      }

      id = R.id.ll_home_work_rate;
      LinearLayout llHomeWorkRate = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkRate == null) {
        break missingId;
      }

      id = R.id.ll_home_work_score;
      LinearLayout llHomeWorkScore = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkScore == null) {
        break missingId;
      }

      id = R.id.ll_home_work_state;
      LinearLayout llHomeWorkState = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkState == null) {
        break missingId;
      }

      id = R.id.tv_home_work_create_time;
      TextView tvHomeWorkCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_home_work_deadline;
      TextView tvHomeWorkDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkDeadline == null) {
        break missingId;
      }

      id = R.id.tv_home_work_hand_in;
      TextView tvHomeWorkHandIn = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkHandIn == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
        break missingId;
      }

      id = R.id.tv_home_work_origin;
      TextView tvHomeWorkOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkOrigin == null) {
        break missingId;
      }

      id = R.id.tv_home_work_rate;
      TextView tvHomeWorkRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkRate == null) {
        break missingId;
      }

      id = R.id.tv_home_work_state;
      TextView tvHomeWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkState == null) {
        break missingId;
      }

      id = R.id.tv_home_work_state1;
      TextView tvHomeWorkState1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkState1 == null) {
        break missingId;
      }

      id = R.id.tv_home_work_subject;
      TextView tvHomeWorkSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkSubject == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // This runs only after every lookup returned a view. A root of another class makes this cast
      // throw a ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      return new ItemHomeWorkNewBinding((ConstraintLayout) rootView, clParent, ivHomeWorkItem,
          llHomeWorkInfo, llHomeWorkRate, llHomeWorkScore, llHomeWorkState, tvHomeWorkCreateTime,
          tvHomeWorkDeadline, tvHomeWorkHandIn, tvHomeWorkName, tvHomeWorkOrigin, tvHomeWorkRate,
          tvHomeWorkState, tvHomeWorkState1, tvHomeWorkSubject, tvScore);
    }
    // The numeric id is converted to its full resource name for the message. An id without a name
    // makes getResourceName throw a Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
