/*
 * Holds typed references to the views of the item_report_test_point layout, whose LinearLayout
 * root contains a plain View, a BLLinearLayout, a BLTextView and a TextView. inflate builds the
 * tree and passes it to bind. bind finds each child by id and throws a NullPointerException naming
 * the first one absent. Otherwise it returns a binding whose public fields stay fixed.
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

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemReportTestPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftView;

  @NonNull
  public final BLLinearLayout llItem;

  @NonNull
  public final BLTextView tvGoToSee;

  @NonNull
  public final TextView tvName;

  private ItemReportTestPointBinding(@NonNull LinearLayout rootView, @NonNull View leftView,
      @NonNull BLLinearLayout llItem, @NonNull BLTextView tvGoToSee, @NonNull TextView tvName) {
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
  public static ItemReportTestPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTestPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; addView below attaches the root, and it
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_report_test_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTestPointBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Checked in the order leftView, ll_item, tv_go_to_see, tv_name; the earliest missing id is
      // the one reported.
      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_item;
      // Assigning the lookup result to BLLinearLayout casts it, so a view with this id of another
      // type throws ClassCastException here.
      BLLinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemReportTestPointBinding((LinearLayout) rootView, leftView, llItem, tvGoToSee,
          tvName);
    }
    // Adds the failed id's full package:type/entry resource name to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
