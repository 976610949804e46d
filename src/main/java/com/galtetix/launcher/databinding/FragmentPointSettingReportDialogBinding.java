/*
 * Holds typed references to the views of the fragment_point_setting_report_dialog layout, so
 * callers reach them without their own findViewById calls. Both inflate overloads end in bind.
 * bind is the one place that looks up and checks all 28 child views and passes them, with the
 * root, to the private constructor. A binding therefore only exists once every child ID has been
 * found; a missing one stops construction with a NullPointerException that names it. Every
 * reference is final, so a binding stays tied to the single view tree it was built from.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.CircleProgressView;
import com.galtetix.launcher.widget.KnowledgePieChart;
import com.galtetix.launcher.widget.OverviewItemView;

public final class FragmentPointSettingReportDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, typed as ConstraintLayout because bind casts the given root to that
   * class; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout accuracyLayout;

  @NonNull
  public final CircleProgressView accuracyProgress;

  @NonNull
  public final ImageView bgOverview;

  @NonNull
  public final ImageView bgTable;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  /**
   * A ConstraintLayout Group: the views it references take their visibility from the group, so a
   * visibility set directly on one of them can be overridden by the group's own value.
   */
  @NonNull
  public final Group groupChallenge;

  /**
   * Same Group behaviour as groupChallenge; if a view is referenced by both groups, the two
   * visibility settings apply to the same view.
   */
  @NonNull
  public final Group groupPointSetting;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final KnowledgePieChart knowledgeChart;

  @NonNull
  public final BLLinearLayout llContentInfo;

  @NonNull
  public final LinearLayout llPointDetail;

  @NonNull
  public final LinearLayout llSeq;

  @NonNull
  public final FrameLayout masterLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout overviewLayout;

  @NonNull
  public final OverviewItemView quesCountView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView ryPointDetail;

  @NonNull
  public final RecyclerView ryPointSeq;

  @NonNull
  public final BLLinearLayout tableTitleLayout;

  @NonNull
  public final OverviewItemView timeSpentView;

  @NonNull
  public final TextView tvAnswerInfo;

  @NonNull
  public final BLTextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOverView;

  @NonNull
  public final TextView tvRightBottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   * Several parameters share a type (three RecyclerViews, five TextViews, two OverviewItemViews),
   * so swapping two of them in bind's call would still compile but bind the wrong views.
   */
  private FragmentPointSettingReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout accuracyLayout, @NonNull CircleProgressView accuracyProgress,
      @NonNull ImageView bgOverview, @NonNull ImageView bgTable,
      @NonNull LinearLayout bottomBtnLayout, @NonNull Group groupChallenge,
      @NonNull Group groupPointSetting, @NonNull ImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull KnowledgePieChart knowledgeChart, @NonNull BLLinearLayout llContentInfo,
      @NonNull LinearLayout llPointDetail, @NonNull LinearLayout llSeq,
      @NonNull FrameLayout masterLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout overviewLayout, @NonNull OverviewItemView quesCountView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView ryPointDetail,
      @NonNull RecyclerView ryPointSeq, @NonNull BLLinearLayout tableTitleLayout,
      @NonNull OverviewItemView timeSpentView, @NonNull TextView tvAnswerInfo,
      @NonNull BLTextView tvBack, @NonNull TextView tvContent, @NonNull TextView tvOverView,
      @NonNull TextView tvRightBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accuracyLayout = accuracyLayout;
    this.accuracyProgress = accuracyProgress;
    this.bgOverview = bgOverview;
    this.bgTable = bgTable;
    this.bottomBtnLayout = bottomBtnLayout;
    this.groupChallenge = groupChallenge;
    this.groupPointSetting = groupPointSetting;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.knowledgeChart = knowledgeChart;
    this.llContentInfo = llContentInfo;
    this.llPointDetail = llPointDetail;
    this.llSeq = llSeq;
    this.masterLayout = masterLayout;
    this.nestedScrollView = nestedScrollView;
    this.overviewLayout = overviewLayout;
    this.quesCountView = quesCountView;
    this.recyclerView = recyclerView;
    this.ryPointDetail = ryPointDetail;
    this.ryPointSeq = ryPointSeq;
    this.tableTitleLayout = tableTitleLayout;
    this.timeSpentView = timeSpentView;
    this.tvAnswerInfo = tvAnswerInfo;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvOverView = tvOverView;
    this.tvRightBottom = tvRightBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is inflated without layout params
   * derived from any parent.
   */
  @NonNull
  public static FragmentPointSettingReportDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentPointSettingReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params matching its type, while
    // false keeps it from attaching. Inflating with true would return the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_point_setting_report_dialog, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the root keeps the layout params created above
      // and bind still gets the root itself.
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout missing a required view fails here the same
    // way it would when bind is called directly.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere. rootView must be a ConstraintLayout, or the
   * cast at the end throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static FragmentPointSettingReportDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID that failed. Success returns from
    // inside the block, so the code after it runs only on failure. For example, if ivIcon is
    // absent, id ends as R.id.ivIcon and the checks after it never run.
    missingId: {
      id = R.id.accuracyLayout;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // result is cast to the declared type through generic inference, so a view of another class
      // under this ID throws ClassCastException here rather than a missing-view error.
      FrameLayout accuracyLayout = ViewBindings.findChildViewById(rootView, id);
      if (accuracyLayout == null) {
        break missingId;
      }

      id = R.id.accuracyProgress;
      CircleProgressView accuracyProgress = ViewBindings.findChildViewById(rootView, id);
      if (accuracyProgress == null) {
        break missingId;
      }

      id = R.id.bgOverview;
      ImageView bgOverview = ViewBindings.findChildViewById(rootView, id);
      if (bgOverview == null) {
        break missingId;
      }

      id = R.id.bgTable;
      ImageView bgTable = ViewBindings.findChildViewById(rootView, id);
      if (bgTable == null) {
        break missingId;
      }

      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.groupChallenge;
      Group groupChallenge = ViewBindings.findChildViewById(rootView, id);
      if (groupChallenge == null) {
        break missingId;
      }

      id = R.id.groupPointSetting;
      Group groupPointSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupPointSetting == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.knowledgeChart;
      KnowledgePieChart knowledgeChart = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeChart == null) {
        break missingId;
      }

      id = R.id.llContentInfo;
      BLLinearLayout llContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llContentInfo == null) {
        break missingId;
      }

      id = R.id.llPointDetail;
      LinearLayout llPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPointDetail == null) {
        break missingId;
      }

      id = R.id.llSeq;
      LinearLayout llSeq = ViewBindings.findChildViewById(rootView, id);
      if (llSeq == null) {
        break missingId;
      }

      id = R.id.masterLayout;
      FrameLayout masterLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.overviewLayout;
      LinearLayout overviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewLayout == null) {
        break missingId;
      }

      id = R.id.quesCountView;
      OverviewItemView quesCountView = ViewBindings.findChildViewById(rootView, id);
      if (quesCountView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ryPointDetail;
      RecyclerView ryPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (ryPointDetail == null) {
        break missingId;
      }

      id = R.id.ryPointSeq;
      RecyclerView ryPointSeq = ViewBindings.findChildViewById(rootView, id);
      if (ryPointSeq == null) {
        break missingId;
      }

      id = R.id.tableTitleLayout;
      BLLinearLayout tableTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableTitleLayout == null) {
        break missingId;
      }

      id = R.id.timeSpentView;
      OverviewItemView timeSpentView = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentView == null) {
        break missingId;
      }

      id = R.id.tvAnswerInfo;
      TextView tvAnswerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerInfo == null) {
        break missingId;
      }

      id = R.id.tvBack;
      BLTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOverView;
      TextView tvOverView = ViewBindings.findChildViewById(rootView, id);
      if (tvOverView == null) {
        break missingId;
      }

      id = R.id.tvRightBottom;
      TextView tvRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the argument order must match the
      // constructor's parameter order one for one.
      return new FragmentPointSettingReportDialogBinding((ConstraintLayout) rootView,
          accuracyLayout, accuracyProgress, bgOverview, bgTable, bottomBtnLayout, groupChallenge,
          groupPointSetting, ivBack, ivIcon, knowledgeChart, llContentInfo, llPointDetail, llSeq,
          masterLayout, nestedScrollView, overviewLayout, quesCountView, recyclerView,
          ryPointDetail, ryPointSeq, tableTitleLayout, timeSpentView, tvAnswerInfo, tvBack,
          tvContent, tvOverView, tvRightBottom, tvTitle);
    }
    // Converts the failing int ID back to its resource name, in the form package:id/name, so the
    // message names the view. The lookup runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
