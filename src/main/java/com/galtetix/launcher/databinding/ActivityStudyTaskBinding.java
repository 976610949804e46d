/*
 * Gives typed access to the views of R.layout.activity_study_task. inflate inflates that layout
 * without attaching it, optionally adds it to a parent, and passes the root to bind. bind requires
 * six ids, checked in the order img_back, llBack, mLlHistory, tab_layout, tvTitle, view_pager, and
 * throws a NullPointerException naming the first one that is absent. Nothing in this class links
 * tabLayout to viewPager or sets any listener.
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

public final class ActivityStudyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout mLlHistory;

  /**
   * The Material TabLayout and the ViewPager2 below are simply stored side by side. No adapter,
   * mediator or listener is installed on either one here.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityStudyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llBack, @NonNull LinearLayout mLlHistory, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llBack = llBack;
    this.mLlHistory = mLlHistory;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root, which bind must
    // cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_study_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.mLlHistory;
      LinearLayout mLlHistory = ViewBindings.findChildViewById(rootView, id);
      if (mLlHistory == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is cast to TabLayout at this assignment. A different view class under
      // tab_layout therefore throws ClassCastException instead of reaching the null check.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root is cast to ConstraintLayout here.
      return new ActivityStudyTaskBinding((ConstraintLayout) rootView, imgBack, llBack, mLlHistory,
          tabLayout, tvTitle, viewPager);
    }
    // For example, a layout whose ViewPager2 carries a different id arrives here with id set to
    // R.id.view_pager, the last lookup in order, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
