/*
 * Binds the item_integral_award layout, whose root is a LinearLayout exposed both by getRoot and
 * by the public rlRoot field. inflate creates the views and calls bind. bind finds iv_line,
 * tv_date, tv_integral_award and tv_integral_total by id, in that order, and builds the binding
 * only when all four exist. Otherwise it throws with the missing id's resource name.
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

public final class ItemIntegralAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIntegralAward;

  @NonNull
  public final TextView tvIntegralTotal;

  private ItemIntegralAwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLine,
      @NonNull LinearLayout rlRoot, @NonNull TextView tvDate, @NonNull TextView tvIntegralAward,
      @NonNull TextView tvIntegralTotal) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.rlRoot = rlRoot;
    this.tvDate = tvDate;
    this.tvIntegralAward = tvIntegralAward;
    this.tvIntegralTotal = tvIntegralTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout attributes have nothing to resolve against and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind receives the inflated item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_integral_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // rlRoot is the root itself, taken by a cast instead of a lookup. A root of another type
      // throws ClassCastException here, after iv_line has been found.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_integral_award;
      TextView tvIntegralAward = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralAward == null) {
        break missingId;
      }

      id = R.id.tv_integral_total;
      TextView tvIntegralTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTotal == null) {
        break missingId;
      }

      return new ItemIntegralAwardBinding((LinearLayout) rootView, ivLine, rlRoot, tvDate,
          tvIntegralAward, tvIntegralTotal);
    }
    // For a missing tv_date, the message reads "Missing required view with ID:
    // com.galtetix.launcher:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
