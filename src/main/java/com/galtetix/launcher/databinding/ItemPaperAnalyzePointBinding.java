/*
 * Gives typed access to the views of item_paper_analyze_point: two images, a nested LinearLayout,
 * four text views, and the root itself under two names. bind resolves the children by id in a
 * fixed order, then builds the binding through the private constructor. inflate only creates the
 * tree and delegates to bind. Every field is final and assigned once, so a binding always points
 * at the tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemPaperAnalyzePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llTotalOne;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvScore;

  /**
   * bind passes the same object as rootView and rlRoot, so getRoot() and rlRoot refer to one view.
   */
  private ItemPaperAnalyzePointBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llTotalOne, @NonNull LinearLayout rlRoot,
      @NonNull TextView tvAccuracy, @NonNull TextView tvPointName, @NonNull TextView tvRatio,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivStatus = ivStatus;
    this.llTotalOne = llTotalOne;
    this.rlRoot = rlRoot;
    this.tvAccuracy = tvAccuracy;
    this.tvPointName = tvPointName;
    this.tvRatio = tvRatio;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperAnalyzePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperAnalyzePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the item itself; it is added to parent only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_paper_analyze_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperAnalyzePointBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the view it was looking for.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_total_one;
      LinearLayout llTotalOne = ViewBindings.findChildViewById(rootView, id);
      if (llTotalOne == null) {
        break missingId;
      }

      // rlRoot is the root cast, not a child lookup, so it sets no id and cannot reach the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException here,
      // before the text view lookups run.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_pointName;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ItemPaperAnalyzePointBinding((LinearLayout) rootView, ivArrow, ivStatus,
          llTotalOne, rlRoot, tvAccuracy, tvPointName, tvRatio, tvScore);
    }
    // Reached only through a break. For example, if the tv_ratio lookup failed, id holds
    // R.id.tv_ratio and that entry's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
