/*
 * Binds a knowledge-point row of a report with a ConstraintLayout root, giving typed access to two
 * ImageViews, a LinearLayout, a View and two TextViews. bind looks up ivLevel, ivPassingStatus,
 * llCorrectRate, seqBg, tvCorrectRate and tvPointName in that order. The first id not found stops
 * the lookups and is reported by resource name in a NullPointerException. Only a full set of views
 * reaches the private constructor, and getRoot returns the root for use as the row.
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

public final class ItemReportPointDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivPassingStatus;

  @NonNull
  public final LinearLayout llCorrectRate;

  /**
   * Typed as plain View, so any view class under the seqBg id satisfies the lookup. Callers can
   * only use the View API on it without a cast.
   */
  @NonNull
  public final View seqBg;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvPointName;

  private ItemReportPointDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLevel, @NonNull ImageView ivPassingStatus,
      @NonNull LinearLayout llCorrectRate, @NonNull View seqBg, @NonNull TextView tvCorrectRate,
      @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.ivPassingStatus = ivPassingStatus;
    this.llCorrectRate = llCorrectRate;
    this.seqBg = seqBg;
    this.tvCorrectRate = tvCorrectRate;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPointDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order of these six lookups decides which id the message names. With ivLevel and
      // tvPointName both absent, only ivLevel is reported.
      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivPassingStatus;
      ImageView ivPassingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPassingStatus == null) {
        break missingId;
      }

      id = R.id.llCorrectRate;
      LinearLayout llCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (llCorrectRate == null) {
        break missingId;
      }

      id = R.id.seqBg;
      View seqBg = ViewBindings.findChildViewById(rootView, id);
      if (seqBg == null) {
        break missingId;
      }

      id = R.id.tvCorrectRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvPointName;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      // The root cast happens last, so a layout that has every child but a non-ConstraintLayout
      // root fails with ClassCastException, not the missing-view message.
      return new ItemReportPointDetailsBinding((ConstraintLayout) rootView, ivLevel,
          ivPassingStatus, llCorrectRate, seqBg, tvCorrectRate, tvPointName);
    }
    // Example message: Missing required view with ID: com.galtetix.launcher:id/ivPassingStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
