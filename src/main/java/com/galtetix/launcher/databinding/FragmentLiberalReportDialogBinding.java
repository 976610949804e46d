/*
 * Binds the fragment_liberal_report_dialog layout, rooted at a ConstraintLayout, to 17 final view
 * fields. inflate inflates the layout, optionally adds the root to a parent, and then calls bind.
 * bind looks up each child id in a fixed order, stops at the first one that is absent, and throws
 * a NullPointerException with that id's full resource name; otherwise it passes all the views to
 * the private constructor. getRoot returns the root view that bind was given.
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
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.CircleProgressView;
import com.galtetix.launcher.widget.OverviewItemView;

public final class FragmentLiberalReportDialogBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout only after every lookup succeeds, so a root of
   * another class fails with ClassCastException at the end.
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

  /**
   * The Group draws nothing itself; its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout overviewLayout;

  /**
   * quesNumView, sessionsView and timeSpentView all share the OverviewItemView type, each under
   * its own id.
   */
  @NonNull
  public final OverviewItemView quesNumView;

  /**
   * The binding sets no adapter or layout manager; callers must set them before the list shows
   * anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child scroll view found by id, separate from the ConstraintLayout root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final OverviewItemView sessionsView;

  @NonNull
  public final BLLinearLayout tableTitleLayout;

  @NonNull
  public final OverviewItemView timeSpentView;

  @NonNull
  public final TextView tvAnswerInfo;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; all checking happens in bind.
   */
  private FragmentLiberalReportDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout accuracyLayout, @NonNull CircleProgressView accuracyProgress,
      @NonNull ImageView bgOverview, @NonNull ImageView bgTable, @NonNull Group dataGroup,
      @NonNull ImageView ivBack, @NonNull LinearLayout overviewLayout,
      @NonNull OverviewItemView quesNumView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull OverviewItemView sessionsView,
      @NonNull BLLinearLayout tableTitleLayout, @NonNull OverviewItemView timeSpentView,
      @NonNull TextView tvAnswerInfo, @NonNull TextView tvChapterName, @NonNull TextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accuracyLayout = accuracyLayout;
    this.accuracyProgress = accuracyProgress;
    this.bgOverview = bgOverview;
    this.bgTable = bgTable;
    this.dataGroup = dataGroup;
    this.ivBack = ivBack;
    this.overviewLayout = overviewLayout;
    this.quesNumView = quesNumView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sessionsView = sessionsView;
    this.tableTitleLayout = tableTitleLayout;
    this.timeSpentView = timeSpentView;
    this.tvAnswerInfo = tvAnswerInfo;
    this.tvChapterName = tvChapterName;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiberalReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiberalReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here, since attachToRoot is false;
    // attachment happens below.
    View root = inflater.inflate(R.layout.fragment_liberal_report_dialog, parent, false);
    // attachToParent true with a null parent calls addView on null and throws, so callers must
    // supply a parent whenever they request attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a missing view throws with root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLiberalReportDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error below.
    int id;
    missingId: {
      // The order of checks decides which id is reported: with both accuracyProgress and tvTitle
      // absent, the message names accuracyProgress.
      id = R.id.accuracyLayout;
      FrameLayout accuracyLayout = ViewBindings.findChildViewById(rootView, id);
      if (accuracyLayout == null) {
        break missingId;
      }

      id = R.id.accuracyProgress;
      // The typed local inserts a cast, so a view with this id but another class throws
      // ClassCastException here instead of the missing-view error; the same holds for each typed
      // lookup below.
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

      id = R.id.dataGroup;
      Group dataGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.overviewLayout;
      LinearLayout overviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewLayout == null) {
        break missingId;
      }

      id = R.id.quesNumView;
      OverviewItemView quesNumView = ViewBindings.findChildViewById(rootView, id);
      if (quesNumView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sessionsView;
      OverviewItemView sessionsView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsView == null) {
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

      id = R.id.tvChapterName;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned views.
      return new FragmentLiberalReportDialogBinding((ConstraintLayout) rootView, accuracyLayout,
          accuracyProgress, bgOverview, bgTable, dataGroup, ivBack, overviewLayout, quesNumView,
          recyclerView, scrollView, sessionsView, tableTitleLayout, timeSpentView, tvAnswerInfo,
          tvChapterName, tvSource, tvTitle);
    }
    // The message ends with the full resource name, for example "Missing required view with ID:
    // com.galtetix.launcher:id/tvSource".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
