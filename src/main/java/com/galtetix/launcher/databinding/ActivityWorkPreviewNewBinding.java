/*
 * Binds the activity_work_preview_new layout: inflate creates the view tree and bind collects its
 * required children by id into final fields. Two of them, mainImageInclude and sidePanelInclude,
 * are included layouts, so bind wraps each found view in its own nested binding before
 * construction. Lookups run in a fixed order and the first null one ends bind with a
 * NullPointerException naming that id; otherwise the root is stored twice, as root and rootView.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

import org.libpag.PAGView;

@SuppressWarnings("all")
public final class ActivityWorkPreviewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStudyReport;

  @NonNull
  public final ItemWorkPreviewNewPageBinding mainImageInclude;

  /**
   * View from the libpag library, looked up by id like any other child.
   */
  @NonNull
  public final PAGView pagLoading;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemWorkPreviewNewSidePanelBinding sidePanelInclude;

  @NonNull
  public final ConstraintLayout topBar;

  private ActivityWorkPreviewNewBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivStudyReport, @NonNull ItemWorkPreviewNewPageBinding mainImageInclude,
      @NonNull PAGView pagLoading, @NonNull ConstraintLayout rootView,
      @NonNull ItemWorkPreviewNewSidePanelBinding sidePanelInclude,
      @NonNull ConstraintLayout topBar) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivStudyReport = ivStudyReport;
    this.mainImageInclude = mainImageInclude;
    this.pagLoading = pagLoading;
    this.rootView = rootView;
    this.sidePanelInclude = sidePanelInclude;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWorkPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build the right layout params; the manual addView
    // afterwards means a null parent with attachToParent true would fail.
    View root = inflater.inflate(R.layout.activity_work_preview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkPreviewNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivStudyReport;
      ImageView ivStudyReport = ViewBindings.findChildViewById(rootView, id);
      if (ivStudyReport == null) {
        break missingId;
      }

      id = R.id.mainImageInclude;
      View mainImageInclude = ViewBindings.findChildViewById(rootView, id);
      if (mainImageInclude == null) {
        break missingId;
      }
      // The nested binding is built as soon as its include is found, so the include's own bind
      // runs before the remaining lookups here.
      ItemWorkPreviewNewPageBinding binding_mainImageInclude = ItemWorkPreviewNewPageBinding.bind(mainImageInclude);

      id = R.id.pagLoading;
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type stops bind with
      // ClassCastException once the first three views have been found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sidePanelInclude;
      View sidePanelInclude = ViewBindings.findChildViewById(rootView, id);
      if (sidePanelInclude == null) {
        break missingId;
      }
      // Second nested binding, built the same way from the view with id sidePanelInclude.
      ItemWorkPreviewNewSidePanelBinding binding_sidePanelInclude = ItemWorkPreviewNewSidePanelBinding.bind(sidePanelInclude);

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityWorkPreviewNewBinding((ConstraintLayout) rootView, ivBack, ivStudyReport,
          binding_mainImageInclude, pagLoading, rootView_, binding_sidePanelInclude, topBar);
    }
    // Only the first missing id is reported: if both ivStudyReport and topBar were absent, the
    // message names ivStudyReport because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
