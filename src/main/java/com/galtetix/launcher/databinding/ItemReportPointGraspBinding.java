/*
 * Holds typed references to the views of the item_report_point_grasp layout, whose LinearLayout
 * root contains a plain View, a LinearLayout, a BLTextView and a TextView. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns an instance whose
 * public fields keep the same views for the instance's lifetime.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemReportPointGraspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final BLTextView tvGoToSee;

  @NonNull
  public final TextView tvName;

  private ItemReportPointGraspBinding(@NonNull LinearLayout rootView, @NonNull View leftView,
      @NonNull LinearLayout llItem, @NonNull BLTextView tvGoToSee, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.llItem = llItem;
    this.tvGoToSee = tvGoToSee;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPointGraspBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPointGraspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_report_point_grasp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPointGraspBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Ids are checked in the order leftView, ll_item, tv_go_to_see, tv_name, so when several are
      // absent the error names the earliest of them.
      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_go_to_see;
      BLTextView tvGoToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemReportPointGraspBinding((LinearLayout) rootView, leftView, llItem, tvGoToSee,
          tvName);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
