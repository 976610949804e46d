/*
 * Gives typed access to the four named child views of the item_teacher_point layout, plus its
 * ConstraintLayout root. Either inflate overload builds the tree and calls bind, which finds each
 * child by id in the order written and then builds the binding through the private constructor. If
 * any id is not found, bind throws a NullPointerException that names the first missing id, so
 * callers never receive a partly filled binding.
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

public final class ItemTeacherPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPointDetails;

  @NonNull
  public final LinearLayout llPointDetail;

  /**
   * Despite its name, this view is found by id as a child of the root; it is not the root object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvPointName;

  private ItemTeacherPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPointDetails, @NonNull LinearLayout llPointDetail,
      @NonNull ConstraintLayout rlRoot, @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.ivPointDetails = ivPointDetails;
    this.llPointDetail = llPointDetail;
    this.rlRoot = rlRoot;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherPointBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the item root; attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.item_teacher_point, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherPointBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // These ids use snake_case names, and the exception message reports those names. For example,
    // a layout without iv_point_details fails on the first check and names iv_point_details,
    // whatever else is absent.
    missingId: {
      id = R.id.iv_point_details;
      ImageView ivPointDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivPointDetails == null) {
        break missingId;
      }

      id = R.id.ll_point_detail;
      LinearLayout llPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPointDetail == null) {
        break missingId;
      }

      id = R.id.rl_root;
      ConstraintLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a missing child is reported before
      // any ClassCastException from a wrong root type.
      return new ItemTeacherPointBinding((ConstraintLayout) rootView, ivPointDetails,
          llPointDetail, rlRoot, tvPointName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
