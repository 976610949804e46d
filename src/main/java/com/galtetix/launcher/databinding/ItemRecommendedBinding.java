/*
 * Binds a recommended-item row with a LinearLayout root, giving access to the root, to an inner
 * LinearLayout and to a TextView. bind looks up ll_total_one and tv_point_name in that order, and
 * the first one absent is named in a NullPointerException. getRoot and rlRoot return the same
 * view.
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

import com.galtetix.launcher.R;

public final class ItemRecommendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTotalOne;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvPointName;

  private ItemRecommendedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTotalOne,
      @NonNull LinearLayout rlRoot, @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.llTotalOne = llTotalOne;
    this.rlRoot = rlRoot;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // ll_total_one is checked first, so when both children are missing, the message names
      // ll_total_one.
      id = R.id.ll_total_one;
      LinearLayout llTotalOne = ViewBindings.findChildViewById(rootView, id);
      if (llTotalOne == null) {
        break missingId;
      }

      // rlRoot is the root cast to LinearLayout, not a child found by id, so it adds no failure
      // case. It aliases the private rootView.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once for rlRoot, and both refer to the same
      // object.
      return new ItemRecommendedBinding((LinearLayout) rootView, llTotalOne, rlRoot, tvPointName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
