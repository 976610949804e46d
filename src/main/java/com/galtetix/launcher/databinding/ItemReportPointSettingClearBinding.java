/*
 * Holds typed references to the views of the item_report_point_setting_clear layout, whose
 * LinearLayout root contains two ImageViews, a LinearLayout, three TextViews and a BLTextView.
 * inflate builds the tree and passes it to bind. bind resolves each child by id in a fixed order
 * and throws a NullPointerException naming the first absent id. Otherwise it returns a binding
 * whose public fields never change. The root is stored both as the private rootView_ behind
 * getRoot and as the public rootView, and both are the same view.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemReportPointSettingClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivAnsweringStatus;

  @NonNull
  public final ImageView ivPassingStatus;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvKnowledge;

  @NonNull
  public final BLTextView tvTimeOut;

  @NonNull
  public final TextView tvTimeSpent;

  private ItemReportPointSettingClearBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivAnsweringStatus, @NonNull ImageView ivPassingStatus,
      @NonNull LinearLayout rootView, @NonNull LinearLayout timeLayout, @NonNull TextView tvIndex,
      @NonNull TextView tvKnowledge, @NonNull BLTextView tvTimeOut,
      @NonNull TextView tvTimeSpent) {
    this.rootView_ = rootView_;
    this.ivAnsweringStatus = ivAnsweringStatus;
    this.ivPassingStatus = ivPassingStatus;
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.tvIndex = tvIndex;
    this.tvKnowledge = tvKnowledge;
    this.tvTimeOut = tvTimeOut;
    this.tvTimeSpent = tvTimeSpent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemReportPointSettingClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPointSettingClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent serves only for layout params, and attaching is
    // done by addView below, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.item_report_point_setting_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPointSettingClearBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Order is ivAnsweringStatus, ivPassingStatus, timeLayout, tvIndex, tvKnowledge, tvTimeOut,
      // tvTimeSpent, and the first one absent is the one reported. If only tvKnowledge and
      // tvTimeSpent are missing, for example, the message names tvKnowledge.
      id = R.id.ivAnsweringStatus;
      ImageView ivAnsweringStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAnsweringStatus == null) {
        break missingId;
      }

      id = R.id.ivPassingStatus;
      ImageView ivPassingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPassingStatus == null) {
        break missingId;
      }

      // Cast after both image views are found but before the rest. A root that is not a
      // LinearLayout therefore throws ClassCastException here even if a later child is missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvKnowledge;
      TextView tvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = R.id.tvTimeOut;
      BLTextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOut == null) {
        break missingId;
      }

      id = R.id.tvTimeSpent;
      TextView tvTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpent == null) {
        break missingId;
      }

      // The same root goes in twice, as rootView_ for getRoot and as the public rootView.
      return new ItemReportPointSettingClearBinding((LinearLayout) rootView, ivAnsweringStatus,
          ivPassingStatus, rootLayout, timeLayout, tvIndex, tvKnowledge, tvTimeOut, tvTimeSpent);
    }
    // Builds the message from the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
