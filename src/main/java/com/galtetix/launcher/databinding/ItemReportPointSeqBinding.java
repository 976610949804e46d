/*
 * Holds typed references to the views of the item_report_point_seq layout, whose LinearLayout root
 * contains an ImageView, a LinearLayout, three TextViews and a BLTextView. inflate builds the tree
 * and hands it to bind, which finds each child by id in a fixed order. bind throws a
 * NullPointerException naming the first missing id, and otherwise constructs the binding. The root
 * is kept twice, privately as rootView_ for getRoot and publicly as rootView, and both refer to
 * the same object.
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

public final class ItemReportPointSeqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView ivAnsweringStatus;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvQuesNum;

  @NonNull
  public final BLTextView tvTimeOut;

  @NonNull
  public final TextView tvTrainTime;

  private ItemReportPointSeqBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivAnsweringStatus, @NonNull LinearLayout rootView,
      @NonNull LinearLayout timeLayout, @NonNull TextView tvDegree, @NonNull TextView tvQuesNum,
      @NonNull BLTextView tvTimeOut, @NonNull TextView tvTrainTime) {
    this.rootView_ = rootView_;
    this.ivAnsweringStatus = ivAnsweringStatus;
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.tvDegree = tvDegree;
    this.tvQuesNum = tvQuesNum;
    this.tvTimeOut = tvTimeOut;
    this.tvTrainTime = tvTrainTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemReportPointSeqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout params are not set from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPointSeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_point_seq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPointSeqBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run ivAnsweringStatus, timeLayout, tvDegree, tvQuesNum, tvTimeOut, tvTrainTime;
      // with both tvDegree and tvTrainTime absent, for example, the message names tvDegree.
      id = R.id.ivAnsweringStatus;
      ImageView ivAnsweringStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAnsweringStatus == null) {
        break missingId;
      }

      // This cast runs after ivAnsweringStatus is found but before the other lookups, so a
      // non-LinearLayout root with a later child missing fails with ClassCastException rather than
      // the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvDegree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tvQuesNum;
      TextView tvQuesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesNum == null) {
        break missingId;
      }

      id = R.id.tvTimeOut;
      BLTextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOut == null) {
        break missingId;
      }

      id = R.id.tvTrainTime;
      TextView tvTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTime == null) {
        break missingId;
      }

      return new ItemReportPointSeqBinding((LinearLayout) rootView, ivAnsweringStatus, rootLayout,
          timeLayout, tvDegree, tvQuesNum, tvTimeOut, tvTrainTime);
    }
    // The id still holds whichever lookup failed, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
