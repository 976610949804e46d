/*
 * Exposes the views of an app-update popup under a ConstraintLayout root. inflate builds
 * R.layout.popup_app_update, and bind looks up twelve children in a fixed order before building
 * the binding. These are a BLConstraintLayout, a LinearLayout, a NestedScrollView, two
 * BLTextViews, six TextViews and a ProgressBar. The binding sets no text, visibility or progress
 * itself; it only holds the references.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blContent;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  /**
   * This ID, tv_this_versionCode, and tv_VersionCode below are different resources that differ
   * partly in letter case, so both must be kept exact when either is edited.
   */
  @NonNull
  public final TextView tvThisVersionCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvUpdate;

  @NonNull
  public final TextView tvUpdateContentTitle;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * The platform clamps setProgress values to the bar's min..max range, with max defaulting to 100
   * unless the layout or a caller changes it.
   */
  @NonNull
  public final ProgressBar updateProgress;

  private PopupAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blContent, @NonNull LinearLayout llBottom,
      @NonNull NestedScrollView scrollViewContent, @NonNull BLTextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvProgress,
      @NonNull TextView tvThisVersionCode, @NonNull TextView tvTitle, @NonNull BLTextView tvUpdate,
      @NonNull TextView tvUpdateContentTitle, @NonNull TextView tvVersionCode,
      @NonNull ProgressBar updateProgress) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.llBottom = llBottom;
    this.scrollViewContent = scrollViewContent;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvThisVersionCode = tvThisVersionCode;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContentTitle = tvUpdateContentTitle;
    this.tvVersionCode = tvVersionCode;
    this.updateProgress = updateProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root proper layout parameters, and false returns the popup root itself
    // rather than the parent. Attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAppUpdateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block and is reported.
    int id;
    // For example, a layout lacking both tv_progress and update_progress fails at tv_progress, the
    // sixth lookup, and update_progress is never checked.
    missingId: {
      id = R.id.bl_content;
      BLConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_this_versionCode;
      TextView tvThisVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvThisVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      BLTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_content_title;
      TextView tvUpdateContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_VersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.update_progress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Reordering one without the other could
      // swap same-typed views, such as the six TextViews, with no compile error.
      return new PopupAppUpdateBinding((ConstraintLayout) rootView, blContent, llBottom,
          scrollViewContent, tvCancel, tvContent, tvProgress, tvThisVersionCode, tvTitle, tvUpdate,
          tvUpdateContentTitle, tvVersionCode, updateProgress);
    }
    // getResourceName returns package:type/entry, so the message ends with something like
    // <package>:id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
